/*
 * Read-only view of a user-card reply. The card sits two levels down, at data.userInfo, and
 * carries identity, fan and follow counts, two levels and the is_follow and is_sign ints; every
 * field is filled reflectively from the JSON, with no setters.
 */
package com.fenlavex.bossding.beans;

/**
 * Reply of getUserInfoCard: a user's card in a room.
 */
public class UserCardBean {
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
         * Null when the reply has no userInfo, so getData().getUserInfo() needs a null check at
         * both levels.
         */
        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {
            private int id;
            private String nickname;
            private String headimgurl;
            private int sex;
            private int age;
            private int fans_num;
            private int follows_num;
            /**
             * Levels, counts, sex and age all arrive as ints; any mapping to labels or icons is
             * left to callers.
             */
            private int gold_level;
            private int star_level;
            /**
             * is_follow and is_sign are plain ints with no boolean getter, so callers compare the
             * value themselves.
             */
            private int is_follow;
            private int is_sign;

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public int getSex() {
                return sex;
            }

            public int getAge() {
                return age;
            }

            public int getFans_num() {
                return fans_num;
            }

            public int getFollows_num() {
                return follows_num;
            }

            public int getGold_level() {
                return gold_level;
            }

            public int getStar_level() {
                return star_level;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public int getIs_sign() {
                return is_sign;
            }
        }
    }
}
