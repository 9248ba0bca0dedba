/*
 * Response shape for removing a favourite: ResultBean fields plus a data object. Gson reads the
 * favorite part into a raw JsonElement tree, so no element type is fixed for it.
 */
package com.ixtero.gplus.bean;

import com.google.gson.JsonElement;

public class FavoriteDeleteBean extends ResultBean {


    /**
     * rsp : succ
     * res : null
     * msg :
     * msg_code : null
     * msg_detail : null
     */

    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {
        /**
         * favorite : []
         * site_b2c_remember : null
         */

        private JsonElement favorite;
        /**
         * Typed as Object, so Gson fills it with whatever generic value the JSON holds; the
         * example has null.
         */
        private Object site_b2c_remember;
        private String defaultImage;


        /**
         * Null when the key was missing. Otherwise check isJsonArray or isJsonObject before
         * walking it; an empty list arrives as a JsonArray of size 0.
         */
        public JsonElement getFavorite() {
            return favorite;
        }

        public void setFavorite(JsonElement favorite) {
            this.favorite = favorite;
        }

        public Object getSite_b2c_remember() {
            return site_b2c_remember;
        }

        public void setSite_b2c_remember(Object site_b2c_remember) {
            this.site_b2c_remember = site_b2c_remember;
        }

        public String getDefaultImage() {
            return defaultImage;
        }

        public void setDefaultImage(String defaultImage) {
            this.defaultImage = defaultImage;
        }

    }
}
