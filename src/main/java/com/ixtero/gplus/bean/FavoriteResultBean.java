/*
 * Response shape for the favourites list: ResultBean fields plus a data object. The data object
 * carries page settings, paging info, a delete address string and the favourites themselves as a
 * raw Gson JsonElement. Gson fills the nested static classes from matching JSON objects, so each
 * field name must equal its JSON key, for example current_page.
 */
package com.ixtero.gplus.bean;

import com.google.gson.JsonElement;

public class FavoriteResultBean extends ResultBean {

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
         * setting : {"buytarget":"_blank"}
         * current_page : 1
         * site_b2c_remember : null
         * favorite : []
         */

        private SettingBean setting;
        /**
         * Page number at the data level; PagerBean.current carries a page number too, and the
         * example shows 1 for both.
         */
        private int current_page;
        /**
         * Kept exactly as received; nothing here builds or checks it.
         */
        private String fav_ajax_del_goods_url;
        private PagerBean pager;
        /**
         * Object, so Gson stores a generic map, list, string, number or boolean here, or null as
         * in the example.
         */
        private Object site_b2c_remember;
        private String defaultImage;
        /**
         * Raw JSON tree rather than a typed list, so the caller decides how to read it; an empty
         * list arrives as an empty JsonArray.
         */
        private JsonElement favorite;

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
        public PagerBean getPager() {
            return pager;
        }

        public void setPager(PagerBean pager) {
            this.pager = pager;
        }

        public String getDefaultImage() {
            return defaultImage;
        }

        public void setDefaultImage(String defaultImage) {
            this.defaultImage = defaultImage;
        }

        public SettingBean getSetting() {
            return setting;
        }

        public void setSetting(SettingBean setting) {
            this.setting = setting;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public String getFav_ajax_del_goods_url() {
            return fav_ajax_del_goods_url;
        }

        public void setFav_ajax_del_goods_url(String fav_ajax_del_goods_url) {
            this.fav_ajax_del_goods_url = fav_ajax_del_goods_url;
        }

        public static class SettingBean {
            /**
             * buytarget : _blank
             */

            private String buytarget;

            public String getBuytarget() {
                return buytarget;
            }

            public void setBuytarget(String buytarget) {
                this.buytarget = buytarget;
            }
        }

        /**
         * Besides current and total, holds link text and an int token; the ints read 0 and link
         * reads null when their keys are missing.
         */
        public static class PagerBean {
            /**
             * current : 1
             * total : 1
             */

            private int current;
            private String link;
            /**
             * Held as an int, so token values must be whole numbers no larger than 2,147,483,647.
             */
            private int token;

            public int getCurrent() {
                return current;
            }

            public void setCurrent(int current) {
                this.current = current;
            }

            /**
             * Reads total, which is declared further down; Java lets members refer to a field
             * wherever it is declared in the class.
             */
            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            private int total;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public int getToken() {
                return token;
            }

            public void setToken(int token) {
                this.token = token;
            }
        }
    }
}
