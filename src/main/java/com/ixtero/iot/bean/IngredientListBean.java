/*
 * Shopping-list response: the shared code and msg, plus a data object that wraps a list of
 * entries, each with its own nested items. The classes hold plain fields with getters and setters
 * only; nothing here validates or defaults a value, so any field may be null when it was never
 * set.
 */
package com.ixtero.iot.bean;

import java.util.List;

/**
 * 采购清单
 */
public class IngredientListBean extends IotBaseBean {
    /**
     * Wraps the list one level down rather than holding it directly.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The entries; a null or empty list is not handled here.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the list: a name, an id and a cookId, together with its major items.
         */
        public static class ListBean {
            private String name;
            private String cookId;
            /**
             * Items that belong to this entry.
             */
            private List<MajorBean> major;
            private String id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCookId() {
                return cookId;
            }

            public void setCookId(String cookId) {
                this.cookId = cookId;
            }

            public List<MajorBean> getMajor() {
                return major;
            }

            public void setMajor(List<MajorBean> major) {
                this.major = major;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * One item with a title, a note and a status; status is kept as a string, and no set
             * of allowed values is checked here.
             */
            public static class MajorBean {
                private String title;
                private String note;
                private String status;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getNote() {
                    return note;
                }

                public void setNote(String note) {
                    this.note = note;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }
        }
    }
}
