/*
 * Holds the list of food categories; each entry pairs a foodName with an id. It does not extend
 * ResultBean, so data is its only field.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 食材分类列表
 */
public class IotFoodTypeListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<FoodTypeListBean> foodTypeList;

        public List<FoodTypeListBean> getFoodTypeList() {
            return foodTypeList;
        }

        public void setFoodTypeList(List<FoodTypeListBean> foodTypeList) {
            this.foodTypeList = foodTypeList;
        }

        /**
         * Both fields are Strings that stay null when unset, so ids are compared with equals and
         * either one has to be null-checked before use.
         */
        public static class FoodTypeListBean {
            private String foodName;
            private String id;

            public String getFoodName() {
                return foodName;
            }

            public void setFoodName(String foodName) {
                this.foodName = foodName;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
