/*
 * Carries a list of area entries, each pairing a display areaName with a String id; data is null
 * until set.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 省市区查询结果
 */
public class AddressInfoQueryResultBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String areaName;
        /**
         * Kept as a String, so ids are compared with equals, not ==.
         */
        private String id;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
