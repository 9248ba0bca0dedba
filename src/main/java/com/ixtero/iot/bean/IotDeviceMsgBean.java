/*
 * Holds a device message list response: whatever IotBaseBean contributes, plus a data object whose
 * list carries one entry per message. The nested beans only have getters and setters and no logic.
 * Every reference field stays null until something fills it, so callers must check data and list
 * before iterating.
 */
package com.ixtero.iot.bean;

import java.util.List;

/**
 * 设备消息列表
 */
public class IotDeviceMsgBean extends IotBaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String alert;
            private String content;
            /**
             * timestamp is text, so parse it before comparing or sorting, because string order
             * need not match time order.
             */
            private String timestamp;
            private String id;
            /**
             * Primitive boolean, so it reads false when never set and, unlike the other fields,
             * can never be null.
             */
            private boolean select;
            /**
             * Read state is kept as a String, not a boolean, so compare it as text and allow for
             * null.
             */
            private String isRead;

            public String getAlert() {
                return alert;
            }

            public void setAlert(String alert) {
                this.alert = alert;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getIsRead() {
                return isRead;
            }

            public void setIsRead(String isRead) {
                this.isRead = isRead;
            }
        }
    }
}
