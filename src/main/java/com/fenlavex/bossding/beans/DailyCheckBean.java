/*
 * Works on two levels. DataBean carries a title, today's is_sign flag and the list of days. Each
 * ListBean repeats is_sign for its own day, along with the day label, an image string and a name.
 */
package com.fenlavex.bossding.beans;

import java.util.List;

/**
 * Reply of show_sign: the check-in days and whether today is checked in.
 */
public class DailyCheckBean {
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
        private String title;
        /**
         * is_sign is an int, not a boolean, and an absent value reads as 0.
         */
        private int is_sign;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int is_sign;
            /**
             * day is kept as a String, not a number, so any date arithmetic needs parsing first.
             */
            private String day;
            private String img;
            private String name;

            public int getIs_sign() {
                return is_sign;
            }

            public String getDay() {
                return day;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }
        }
    }
}
