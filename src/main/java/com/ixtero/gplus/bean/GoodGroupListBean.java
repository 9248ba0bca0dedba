/*
 * Describes a product's group buys inside the ResultBean wrapper. DataBean carries the group size,
 * begin, end and system times, and the list of groups. Each group has a trueName, path, count and
 * batch_num. There are only getters and setters, so unset numbers read 0 and unset objects read
 * null.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 商品拼团列表
 */
public class GoodGroupListBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * groupSize is a String while each group's count is an int. Comparing the two means
         * parsing groupSize first, and Integer.parseInt throws NumberFormatException for null or
         * non-numeric text.
         */
        private String groupSize;
        /**
         * beginTime, endTime and systemTime are all longs. A value such as endTime - systemTime,
         * for example 5000 - 2000 = 3000, is measured against the one clock carried in the data;
         * this class fixes no unit.
         */
        private long beginTime;
        private long endTime;
        private long systemTime;
        private List<AllGroupListBean> allGroupList;

        public String getGroupSize() {
            return groupSize;
        }

        public void setGroupSize(String groupSize) {
            this.groupSize = groupSize;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getSystemTime() {
            return systemTime;
        }

        public void setSystemTime(long systemTime) {
            this.systemTime = systemTime;
        }

        public List<AllGroupListBean> getAllGroupList() {
            return allGroupList;
        }

        public void setAllGroupList(List<AllGroupListBean> allGroupList) {
            this.allGroupList = allGroupList;
        }

        public static class AllGroupListBean {
            private String trueName;
            private String path;
            private int count;
            private String batch_num;

            public String getTrueName() {
                return trueName;
            }

            public void setTrueName(String trueName) {
                this.trueName = trueName;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getBatch_num() {
                return batch_num;
            }

            public void setBatch_num(String batch_num) {
                this.batch_num = batch_num;
            }
        }
    }
}
