/*
 * Read-only view of the own-profile reply. Only DataBean is Serializable, so the profile itself,
 * not the code and message wrapper, can be handed on where a Serializable is needed, such as an
 * Intent extra; its fields are all ints and Strings, which keeps that serialization working.
 */
package com.fenlavex.bossding.beans;

import java.io.Serializable;

/**
 * Reply of get_user_info: the user's own profile.
 */
public class UserInfoBean {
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

    public static class DataBean implements Serializable {
        private int id;
        private String headimgurl;
        private String nickname;
        private int sex;
        /**
         * birthday is a String and age a separate int; nothing here derives one from the other, so
         * both come as sent.
         */
        private String birthday;
        private int age;
        private String context;
        private int fans_num;
        private int follows_num;
        private int wealth;
        private int charm;
        private int is_idcard;
        private int is_sign;
        private int mic_uid;
        private int mic_timeout;
        /**
         * download_url also exists in LoginData, which UserManager.save leaves unset.
         */
        private String download_url;
        private String occupation;
        private String working_time;
        private String field;
        private String be_good;
        /**
         * activeNum and courseNum are public and have no getters, so other code may read or write
         * them directly; as non-transient fields they travel with the rest when DataBean is
         * serialized.
         */
        public int activeNum;
        public int courseNum;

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

        public int getAge() {
            return age;
        }

        public String getContext() {
            return context;
        }

        public int getFans_num() {
            return fans_num;
        }

        public int getFollows_num() {
            return follows_num;
        }

        public int getWealth() {
            return wealth;
        }

        public int getCharm() {
            return charm;
        }

        public int getIs_idcard() {
            return is_idcard;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public int getMic_uid() {
            return mic_uid;
        }

        public int getMic_timeout() {
            return mic_timeout;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getWorking_time() {
            return working_time;
        }

        public String getField() {
            return field;
        }

        public String getBe_good() {
            return be_good;
        }
    }
}
