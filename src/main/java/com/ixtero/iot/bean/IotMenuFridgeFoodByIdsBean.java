/*
 * Holds a fridge food lookup response as data, then list, then one entry per food with id, name
 * and image. Unlike the device beans it does not extend IotBaseBean, so it inherits no fields.
 * Every accessor is a plain getter or setter, and unset fields stay null.
 */
package com.ixtero.iot.bean;

import java.util.List;

/**
 * 冰箱食材
 */
public class IotMenuFridgeFoodByIdsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * id is a String, so ids from this list match only by exact text.
             */
            private String id;
            private String foodName;
            private String img;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFoodName() {
                return foodName;
            }

            public void setFoodName(String foodName) {
                this.foodName = foodName;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
