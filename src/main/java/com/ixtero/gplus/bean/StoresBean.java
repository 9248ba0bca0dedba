/*
 * Store item holder: StoresBean and DataBean have no fields, so all data sits in ListBean, reached
 * as StoresBean.DataBean.ListBean.
 */
package com.ixtero.gplus.bean;

/**
 * 门店
 */
public class StoresBean {
    public static class DataBean {
        public static class ListBean {
            private String imgUrl;
            private String name;
            /**
             * distance is a string as given, not a number, so it must be parsed before sorting by
             * it.
             */
            private String distance;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }
        }
    }
}
