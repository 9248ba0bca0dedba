/*
 * Holds a device user list response: the IotBaseBean part plus data, which here is a list directly
 * rather than an object wrapping a list. Each entry describes one user. Only plain accessors
 * exist, so unset fields stay null.
 */
package com.ixtero.iot.bean;

import java.util.List;

/**
 * 设备用户列表
 */
public class IotDeviceUserBean extends IotBaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String userId;
        private String img;
        private String username;
        /**
         * isAdmin is a String, so compare it as text and expect null when it was never set.
         */
        private String isAdmin;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getIsAdmin() {
            return isAdmin;
        }

        public void setIsAdmin(String isAdmin) {
            this.isAdmin = isAdmin;
        }
    }
}
