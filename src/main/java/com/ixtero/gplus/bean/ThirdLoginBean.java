/*
 * Third-party login response: besides the inherited result fields it carries s, PHPSESSID and a
 * data object holding refresh_token, all strings that are only stored and returned here.
 */
package com.ixtero.gplus.bean;

/**
 * 第三方登录结果
 */
public class ThirdLoginBean extends ResultBean {
    private String s;
    /**
     * The field and its accessors keep the upper-case name, so the getter is getPHPSESSID rather
     * than a camel-case form.
     */
    private String PHPSESSID;
    private DataBean data;

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getPHPSESSID() {
        return PHPSESSID;
    }

    public void setPHPSESSID(String PHPSESSID) {
        this.PHPSESSID = PHPSESSID;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String refresh_token;

        public String getRefresh_token() {
            return refresh_token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }
    }
}
