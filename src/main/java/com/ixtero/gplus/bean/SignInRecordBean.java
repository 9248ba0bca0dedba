/*
 * Sign-in history response: data is a list of entries, and each entry carries only addTime.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 签到记录
 */
public class SignInRecordBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as a string and never parsed into a date here, so any ordering or comparison is up
         * to the reader.
         */
        private String addTime;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }
}
