/*
 * Adds today's sign-in state to ResultBean: a day count and a sign-in flag.
 */
package com.ixtero.gplus.bean;

/**
 * 今日签到状态
 */
public class IsSignInBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int signInDays;
        /**
         * The flag is a String, not a boolean, so callers compare its text and must allow for
         * null; the int day count reads 0 when unset.
         */
        private String isSignIn;

        public int getSignInDays() {
            return signInDays;
        }

        public void setSignInDays(int signInDays) {
            this.signInDays = signInDays;
        }

        public String getIsSignIn() {
            return isSignIn;
        }

        public void setIsSignIn(String isSignIn) {
            this.isSignIn = isSignIn;
        }
    }
}
