/*
 * Adds update details in a nested DataBean to what ResultBean carries; getData returns null until
 * setData is called, so callers must check it before reading the URL or version.
 */
package com.ixtero.gplus.bean;

/**
 * 版本更新信息
 */
public class AppUpdateBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;
        /**
         * Kept as a String, so nothing here parses version numbers or compares them.
         */
        private String version_no;
        /**
         * Reads false when never set; its getter is named isForced_flag, not getForced_flag.
         */
        private boolean forced_flag;
        private String introduce;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVersion_no() {
            return version_no;
        }

        public void setVersion_no(String version_no) {
            this.version_no = version_no;
        }

        public boolean isForced_flag() {
            return forced_flag;
        }

        public void setForced_flag(boolean forced_flag) {
            this.forced_flag = forced_flag;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }
}
