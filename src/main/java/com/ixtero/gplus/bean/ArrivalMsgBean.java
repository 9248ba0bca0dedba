/*
 * Wraps a list of message entries under data and inherits code and msg from BaseBean. Each entry
 * holds an arrival time, notice text, goods URL and goods id, all plain strings with no parsing or
 * validation.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 消息列表（到货、优惠券、物流、促销通知）
 */
public class ArrivalMsgBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The only level between the response and the list; getData().getList() needs both data and
     * list to be non-null before it is used.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Stays a String exactly as set; no date parsing or time zone handling happens here.
             */
            private String arrivalTime;
            private String notifyText;
            private String goodsUrl;
            private String goodsId;

            public String getArrivalTime() {
                return arrivalTime;
            }

            public void setArrivalTime(String arrivalTime) {
                this.arrivalTime = arrivalTime;
            }

            public String getNotifyText() {
                return notifyText;
            }

            public void setNotifyText(String notifyText) {
                this.notifyText = notifyText;
            }

            public String getGoodsUrl() {
                return goodsUrl;
            }

            public void setGoodsUrl(String goodsUrl) {
                this.goodsUrl = goodsUrl;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }
        }
    }
}
