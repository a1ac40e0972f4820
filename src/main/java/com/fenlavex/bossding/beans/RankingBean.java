/*
 * DataBean holds two lists of the same OtherBean type, top and other, so both parts of the ranking
 * share one shape: an int user_id, a nickname, an avatar and an int exp.
 */
package com.fenlavex.bossding.beans;

import java.util.List;

/**
 * Reply of ranking: the top three and the rest of a room's wealth or charm ranking.
 */
public class RankingBean {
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
        private List<OtherBean> top;
        /**
         * Nothing here enforces a size for top; each list holds what the reply sends, in that
         * order.
         */
        private List<OtherBean> other;

        public List<OtherBean> getTop() {
            return top;
        }

        public List<OtherBean> getOther() {
            return other;
        }

        public static class OtherBean {
            private int user_id;
            private String nickname;
            private String headimgurl;
            /**
             * exp is an int, and an absent value reads as 0.
             */
            private int exp;

            public int getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public int getExp() {
                return exp;
            }
        }
    }
}
