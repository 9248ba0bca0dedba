/*
 * Device-list response: data is a list of device entries, each holding one device's display text,
 * image, versions, state and H5 fields. The classes hold plain fields with accessors only; nothing
 * here checks or defaults a value, so the list and any string may be null when never set.
 */
package com.ixtero.iot.bean;

import java.util.List;

/**
 * 设备列表
 */
public class IotDeviceListBean extends IotBaseBean {
    /**
     * A list held directly, unlike IngredientListBean, whose data wraps its list in an object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One device as the list response describes it.
     */
    public static class DataBean {
        private String deviceExplain;
        private String orgName;
        /**
         * softWareVersion and version are kept as separate strings; nothing here relates or
         * compares them.
         */
        private String softWareVersion;
        private String img;
        /**
         * h5Name and h5File are plain strings; nothing here opens or checks them.
         */
        private String h5Name;
        private String deviceId;
        private String deviceName;
        /**
         * A primitive boolean, so it reads false until set.
         */
        private boolean menu;
        /**
         * An int code with no meaning defined here; it reads 0 until set.
         */
        private int state;
        private String version;
        private String h5File;

        public String getDeviceExplain() {
            return deviceExplain;
        }

        public void setDeviceExplain(String deviceExplain) {
            this.deviceExplain = deviceExplain;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getSoftWareVersion() {
            return softWareVersion;
        }

        public void setSoftWareVersion(String softWareVersion) {
            this.softWareVersion = softWareVersion;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getH5Name() {
            return h5Name;
        }

        public void setH5Name(String h5Name) {
            this.h5Name = h5Name;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public boolean isMenu() {
            return menu;
        }

        public void setMenu(boolean menu) {
            this.menu = menu;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getH5File() {
            return h5File;
        }

        public void setH5File(String h5File) {
            this.h5File = h5File;
        }
    }
}
