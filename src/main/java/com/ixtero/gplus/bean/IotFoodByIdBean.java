/*
 * Holds one page of foods for a category: data wraps the food list together with a total count.
 * Unlike most beans here it does not extend ResultBean, so data is the only field it carries.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 按分类查询的食材列表
 */
public class IotFoodByIdBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<FoodListBean> foodList;
        /**
         * totalCount is text and is set independently of foodList, so it can read "42" while the
         * list holds 10 items; parse it before comparing it with a list size.
         */
        private String totalCount;

        public List<FoodListBean> getFoodList() {
            return foodList;
        }

        public void setFoodList(List<FoodListBean> foodList) {
            this.foodList = foodList;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public static class FoodListBean {
            private String foodName;
            /**
             * fresh is a primitive int, so a food with no value set reads 0, not null.
             */
            private int fresh;
            private String img;
            private String id;

            public String getFoodName() {
                return foodName;
            }

            public void setFoodName(String foodName) {
                this.foodName = foodName;
            }

            public int getFresh() {
                return fresh;
            }

            public void setFresh(int fresh) {
                this.fresh = fresh;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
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
