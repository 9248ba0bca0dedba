/*
 * Carries a login reply on top of ResultBean: data bundles a token string with a UserBean that
 * describes the account. The token and the user are separate fields, so one can be set while the
 * other is null. Every field is a plain value with a getter and a setter and no checks.
 */
package com.ixtero.gplus.bean;

/**
 * 登录结果
 */
public class LoginResultBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        /**
         * user can be null even when token is set, so check it before reading any account field.
         */
        private UserBean user;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {
            /**
             * nickName and trueName are separate fields; nothing here fills one from the other
             * when it is missing.
             */
            private String nickName;
            private String email;
            /**
             * id is the only numeric field; as a primitive int it reads 0 when unset, while every
             * other user field stays null.
             */
            private int id;
            private String mobile;
            private String trueName;
            /**
             * wxOpenid and qqOpenid are independent strings, so one user may have either, both or
             * neither set.
             */
            private String wxOpenid;
            private String qqOpenid;
            private String path;
            private String password;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getTrueName() {
                return trueName;
            }

            public void setTrueName(String trueName) {
                this.trueName = trueName;
            }

            public String getWxOpenid() {
                return wxOpenid;
            }

            public void setWxOpenid(String wxOpenid) {
                this.wxOpenid = wxOpenid;
            }

            public String getQqOpenid() {
                return qqOpenid;
            }

            public void setQqOpenid(String qqOpenid) {
                this.qqOpenid = qqOpenid;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }
        }
    }
}
