/*
 * Holds what is read from a device QR code: a deviceId string and a nested UserBean with address,
 * mobile and real name. Only plain accessors exist, so user stays null until set and must be
 * checked before its fields are read.
 */
package com.ixtero.iot.bean;

/**
 * 扫描设备二维码得到的内容
 */
public class ScanResultBean {
    private UserBean user;
    private String deviceId;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public static class UserBean {
        private String adress;
        private String mobile;
        private String trueName;

        public String getAdress() {
            return adress;
        }

        public void setAdress(String adress) {
            this.adress = adress;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTrueName() {
            return trueName;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }
    }
}
