/*
 * Read-only view of one page of a user's relation list: data.list holds one entry per person with
 * id, head image, nickname, sex, age, context text and status flags, filled reflectively from the
 * JSON. Both list kinds share this shape, so nothing here tells which type was asked for.
 */
package com.fenlavex.bossding.beans;

import java.util.List;

/**
 * Reply of userFriend: a page of follows (type 2) or fans (type 3).
 */
public class UserFriendBean {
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
        /**
         * Null when the page carries no list key.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String headimgurl;
            private String nickname;
            private int sex;
            private int age;
            private String context;
            private int is_sign;
            private int is_follow;
            /**
             * Unlike is_sign and is_follow, is_afk is a String, so callers compare text rather
             * than numbers.
             */
            private String is_afk;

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

            public int getAge() {
                return age;
            }

            public String getContext() {
                return context;
            }

            public int getIs_sign() {
                return is_sign;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public String getIs_afk() {
                return is_afk;
            }
        }
    }
}
