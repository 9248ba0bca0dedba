/*
 * Holds one page of comments on a discover article inside the ResultBean wrapper. DataBean carries
 * the comment records and a total count. The classes have only getters and setters, so every field
 * stays null or 0 until it is set. Setters store the list reference they are given, not a copy.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 发现文章的评论列表
 */
public class DiscCommentBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * total is stored separately from records, so a page of 10 records can arrive with a total of
     * 57. Code that pages through comments has to compare against total, not against
     * records.size().
     */
    public static class DataBean {
        private List<RecordsBean> records;
        private int total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * addTime is a String here, unlike the long times in the other beans, so the caller shows
         * or parses it as text.
         */
        public static class RecordsBean {
            private String path;
            private String evaluateDesc;
            /**
             * praise is a plain int that reads 0 when it is not set, so an unset value looks the
             * same as no praise.
             */
            private int praise;
            private String id;
            private String trueName;
            private String userName;
            private String addTime;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getEvaluateDesc() {
                return evaluateDesc;
            }

            public void setEvaluateDesc(String evaluateDesc) {
                this.evaluateDesc = evaluateDesc;
            }

            public int getPraise() {
                return praise;
            }

            public void setPraise(int praise) {
                this.praise = praise;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTrueName() {
                return trueName;
            }

            public void setTrueName(String trueName) {
                this.trueName = trueName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }
        }
    }
}
