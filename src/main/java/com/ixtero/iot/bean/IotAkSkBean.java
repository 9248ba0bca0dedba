/*
 * Response carrying a device's cloud access parameters: identifiers, policy name, region and
 * endpoint. The aksk field stays encoded, and IotAksKDecoBean.decoData turns it into the key pair.
 */
package com.ixtero.iot.bean;

/**
 * 设备接入云平台的参数
 */
public class IotAkSkBean extends IotBaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String deviceId;
        private String thingName;
        /**
         * The snake_case field names and their accessors mirror the response keys exactly.
         */
        private String policy_name;
        private String region;
        private String end_point;
        /**
         * Still encoded; pass it to IotAksKDecoBean.decoData to get access_key and secret_key.
         */
        private String aksk;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getThingName() {
            return thingName;
        }

        public void setThingName(String thingName) {
            this.thingName = thingName;
        }

        public String getPolicy_name() {
            return policy_name;
        }

        public void setPolicy_name(String policy_name) {
            this.policy_name = policy_name;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getEnd_point() {
            return end_point;
        }

        public void setEnd_point(String end_point) {
            this.end_point = end_point;
        }

        public String getAksk() {
            return aksk;
        }

        public void setAksk(String aksk) {
            this.aksk = aksk;
        }
    }
}
