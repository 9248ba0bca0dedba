/*
 * Holds a user health information response: the IotBaseBean part plus one DataBean with personal
 * details, body measures, diet fields and household counts. Every field, including sex, height,
 * weight and the counts, is a String. Callers must parse and null-check before any numeric use or
 * comparison.
 */
package com.ixtero.iot.bean;

/**
 * 用户健康信息
 */
public class IotUserInfoBean extends IotBaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String username;
        private String mobilePhone;
        private String adress;
        private String birthday;
        /**
         * sex is text here, while HabitView.getGender returns an int. Any conversion between the
         * two happens outside this bean.
         */
        private String sex;
        /**
         * height and weight are plain text, and no unit is recorded anywhere in this bean.
         */
        private String height;
        private String weight;
        /**
         * HabitView supplies eat habits as comma-separated ids. This bean keeps the string whole
         * and does no splitting.
         */
        private String eatHabits;
        private String dietTaboo;
        private String disease;
        /**
         * old and child are text here, while HabitView exposes getOldCount and getChildCount as
         * int. Parse these fields before using them as counts.
         */
        private String old;
        private String child;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getAdress() {
            return adress;
        }

        public void setAdress(String adress) {
            this.adress = adress;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getEatHabits() {
            return eatHabits;
        }

        public void setEatHabits(String eatHabits) {
            this.eatHabits = eatHabits;
        }

        public String getDietTaboo() {
            return dietTaboo;
        }

        public void setDietTaboo(String dietTaboo) {
            this.dietTaboo = dietTaboo;
        }

        public String getDisease() {
            return disease;
        }

        public void setDisease(String disease) {
            this.disease = disease;
        }

        public String getOld() {
            return old;
        }

        public void setOld(String old) {
            this.old = old;
        }

        public String getChild() {
            return child;
        }

        public void setChild(String child) {
            this.child = child;
        }
    }
}
