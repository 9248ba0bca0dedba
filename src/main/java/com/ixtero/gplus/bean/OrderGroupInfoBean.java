/*
 * Models the group information for an order: a ResultBean holding a DataBean with member entries,
 * a status string, a count and a TimeMapBean of three long times. DataBean and both nested beans
 * implement Serializable, so the whole payload can be put in an Intent extra or Bundle.
 */
package com.ixtero.gplus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单的拼团信息
 */
public class OrderGroupInfoBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Java serialization writes every non-transient field, so each nested bean must also be
     * Serializable. The concrete userList at runtime must be a serializable List such as
     * ArrayList, or writing throws NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private List<UserListBean> userList;
        /**
         * groupStatus is a string and groupCount an int; nothing here compares the count with
         * userList's size.
         */
        private String groupStatus;
        private int groupCount;
        private TimeMapBean timeMap;

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        public String getGroupStatus() {
            return groupStatus;
        }

        public void setGroupStatus(String groupStatus) {
            this.groupStatus = groupStatus;
        }

        public int getGroupCount() {
            return groupCount;
        }

        public void setGroupCount(int groupCount) {
            this.groupCount = groupCount;
        }

        public TimeMapBean getTimeMap() {
            return timeMap;
        }

        public void setTimeMap(TimeMapBean timeMap) {
            this.timeMap = timeMap;
        }

        public static class TimeMapBean implements Serializable {
            /**
             * Three longs from one payload, so remaining time can be taken as endTime minus
             * systemTime without the device clock.
             */
            private long beginTime;
            private long endTime;
            private long systemTime;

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
        }

        public static class UserListBean implements Serializable {
            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
