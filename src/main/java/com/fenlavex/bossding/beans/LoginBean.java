/*
 * DataBean holds one signed-in user. It has profile fields (avatar, nickname, sex, birthday, age,
 * phone, context) and the ry_uid and ry_token pair. It also has the session token with its
 * createtime, expiretime and expires_in, and the flags is_teenagers and is_reg. id and user_id are
 * two separate ints, and nothing here links them.
 */
package com.fenlavex.bossding.beans;

/**
 * Reply of login, oneClicklogin and OtherLogin: the signed-in user.
 */
public class LoginBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String headimgurl;
        private String nickname;
        private int sex;
        private String birthday;
        private String phone;
        private String ry_uid;
        private String ry_token;
        private String context;
        private int is_teenagers;
        /**
         * token is returned exactly as the reply gave it; this class does not check it against
         * expiretime.
         */
        private String token;
        private int user_id;
        /**
         * The three time values are longs, so values beyond the int range still fit; their unit is
         * not stated in this class.
         */
        private long createtime;
        private long expiretime;
        private long expires_in;
        private int age;
        /**
         * is_reg and is_teenagers are int flags, and a missing value reads as 0.
         */
        private int is_reg;

        public int getId() {
            return id;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPhone() {
            return phone;
        }

        public String getRy_uid() {
            return ry_uid;
        }

        public String getRy_token() {
            return ry_token;
        }

        public String getContext() {
            return context;
        }

        public int getIs_teenagers() {
            return is_teenagers;
        }

        public String getToken() {
            return token;
        }

        public int getUser_id() {
            return user_id;
        }

        public long getCreatetime() {
            return createtime;
        }

        public long getExpiretime() {
            return expiretime;
        }

        public long getExpires_in() {
            return expires_in;
        }

        public int getAge() {
            return age;
        }

        public int getIs_reg() {
            return is_reg;
        }
    }
}
