/*
 * Store-list response: data holds a total count and a list of store records, each with name,
 * province, prefectureLevel, street and address strings.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 门店列表
 */
public class StoresResult extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * total is set separately from result, and nothing here keeps it equal to result.size().
         */
        private int total;
        /**
         * Inside DataBean, the simple name ResultBean resolves to the nested class declared below,
         * not to the ResultBean that StoresResult extends, so this list holds store records.
         */
        private List<ResultBean> result;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * Shares its simple name with the supertype of StoresResult, so outside this class refer
         * to it as StoresResult.DataBean.ResultBean to avoid picking up the wrong type.
         */
        public static class ResultBean {
            private String nameOfDot;
            private String province;
            private String prefectureLevel;
            private String street;
            private String address;

            public String getNameOfDot() {
                return nameOfDot;
            }

            public void setNameOfDot(String nameOfDot) {
                this.nameOfDot = nameOfDot;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getPrefectureLevel() {
                return prefectureLevel;
            }

            public void setPrefectureLevel(String prefectureLevel) {
                this.prefectureLevel = prefectureLevel;
            }

            public String getStreet() {
                return street;
            }

            public void setStreet(String street) {
                this.street = street;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
