/*
 * Holds one menu's detail. data carries flags, tips, image, name and a click figure. It also holds
 * an ordered list of cooking steps (CookstepBean, each an image and text) and a list of MajorBean
 * entries with title and note. It does not extend IotBaseBean. Everything is a plain accessor, so
 * the booleans read false and other fields null until set.
 */
package com.ixtero.iot.bean;

import java.util.List;

/**
 * 菜谱详情
 */
public class MenuDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean isFavout;
        private String favoConts;
        private String id;
        private String tips;
        private boolean isOrder;
        /**
         * Steps are held in list order. Nothing here sorts or numbers them, so the display order
         * is the order in which they were stored.
         */
        private List<CookstepBean> cookstep;
        private String img;
        private String name;
        private List<MajorBean> major;
        /**
         * clicks is text, so parse it before any arithmetic.
         */
        private String clicks;

        /**
         * The is-prefixed boolean fields get doubled getters, isIsFavout and isIsOrder. Under
         * JavaBeans naming these map back to properties called isFavout and isOrder.
         */
        public boolean isIsFavout() {
            return isFavout;
        }

        public void setIsFavout(boolean isFavout) {
            this.isFavout = isFavout;
        }

        public String getFavoConts() {
            return favoConts;
        }

        public void setFavoConts(String favoConts) {
            this.favoConts = favoConts;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public boolean isIsOrder() {
            return isOrder;
        }

        public void setIsOrder(boolean isOrder) {
            this.isOrder = isOrder;
        }

        public List<CookstepBean> getCookstep() {
            return cookstep;
        }

        public void setCookstep(List<CookstepBean> cookstep) {
            this.cookstep = cookstep;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<MajorBean> getMajor() {
            return major;
        }

        public void setMajor(List<MajorBean> major) {
            this.major = major;
        }

        public String getClicks() {
            return clicks;
        }

        public void setClicks(String clicks) {
            this.clicks = clicks;
        }

        /**
         * Differs from IotMenuListBean's MajorBean by also carrying note. The two nested types are
         * distinct and neither can be assigned to the other.
         */
        public static class MajorBean {
            private String title;
            private String note;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }
        }

        public static class CookstepBean {
            /**
             * The step picture field is named image here, whereas the other beans in this package
             * use img.
             */
            private String image;
            private String content;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
