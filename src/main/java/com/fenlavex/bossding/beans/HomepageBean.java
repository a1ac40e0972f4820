/*
 * DataBean gathers everything the page shows. It holds the profile in UserInfoBean, the fan and
 * review counts, the star rating, qualification images, reviews and followers. It also holds two
 * lists of OtherActiveBean, one for courses and one for dynamics. Most profile and review values
 * arrive as Strings and are returned unparsed.
 */
package com.fenlavex.bossding.beans;

import com.fenlavex.bossding.quan.bean.OtherActiveBean;

import java.util.List;

/**
 * Reply of user_home_page: a user's page.
 */
public class HomepageBean {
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
        private UserInfoBean userInfo;
        private int fans_num;
        /**
         * star is a String, not a number, so a caller that needs a rating value must parse it.
         */
        private String star;
        private int comment_sum;
        private List<AptitudelistBean> aptitudelist;
        /**
         * comment holds the reviews embedded in the page; comment_sum is a separate field and is
         * not computed from this list's size.
         */
        private List<CommentBean> comment;
        private List<FollowInfoBean> followInfo;
        /**
         * courses and dynamics are public and have no getters, unlike the private fields above, so
         * callers read them directly.
         */
        public List<OtherActiveBean> courses;
        public List<OtherActiveBean> dynamics;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public int getFans_num() {
            return fans_num;
        }

        public String getStar() {
            return star;
        }

        public int getComment_sum() {
            return comment_sum;
        }

        public List<AptitudelistBean> getAptitudelist() {
            return aptitudelist;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public List<FollowInfoBean> getFollowInfo() {
            return followInfo;
        }

        public static class UserInfoBean {
            private String headimgurl;
            private String nickname;
            private String occupation;
            private String working_time;
            private String be_good;
            private String field;
            private String context;
            /**
             * is_follow is a String here, unlike the int flags in other replies such as is_mykeep,
             * so any check must compare strings.
             */
            private String is_follow;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getNickname() {
                return nickname;
            }

            public String getOccupation() {
                return occupation;
            }

            public String getWorking_time() {
                return working_time;
            }

            public String getBe_good() {
                return be_good;
            }

            public String getField() {
                return field;
            }

            public String getContext() {
                return context;
            }

            public String getIs_follow() {
                return is_follow;
            }
        }

        /**
         * Each qualification entry holds only an image string.
         */
        public static class AptitudelistBean {
            private String img;

            public String getImg() {
                return img;
            }
        }

        /**
         * Static, so it can be named from outside as HomepageBean.DataBean.CommentBean, which is
         * how CommentListBean declares its list type.
         */
        public static class CommentBean {
            private String headimgurl;
            private String nickname;
            private String create_at;
            private String star;
            private String content;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCreate_at() {
                return create_at;
            }

            public String getStar() {
                return star;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * Followers carry only an avatar and a nickname, with no id.
         */
        public static class FollowInfoBean {
            private String headimgurl;
            private String nickname;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
