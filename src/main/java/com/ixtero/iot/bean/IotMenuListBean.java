/*
 * Holds one page of a menu list response. data wraps the list of menu entries and a total count,
 * and each entry nests its own list of MajorBean titles. It does not extend IotBaseBean. All
 * members are plain accessors, so callers must null-check data, list and major before use.
 */
package com.ixtero.iot.bean;

import java.util.List;

/**
 * 菜谱列表
 */
public class IotMenuListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * totalCount is text, so parse it before comparing it with the list size, and guard
         * against null or non-numeric values.
         */
        private String totalCount;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public static class ListBean {
            private String id;
            private boolean isFavout;
            /**
             * Kept as text, not a number, so parse it before any arithmetic.
             */
            private String favoConts;
            private String img;
            private String name;
            private List<MajorBean> major;
            private String nickname;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Under JavaBeans naming, the getter isIsFavout maps to a property called isFavout,
             * which matches the field. Renaming the field or either accessor changes that property
             * name.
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

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            /**
             * This MajorBean has only title. MenuDetailBean declares its own MajorBean that also
             * has note, and the two nested types are separate and not interchangeable.
             */
            public static class MajorBean {
                private String title;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
