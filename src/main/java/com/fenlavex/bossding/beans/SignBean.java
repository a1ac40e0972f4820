/*
 * Read-only view of the check-in reply: code and message beside data, whose list holds the award
 * entries, each giving only a title.
 */
package com.fenlavex.bossding.beans;

import java.util.List;

/**
 * Reply of sign: the award of today's check-in.
 */
public class SignBean {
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
         * Null when the reply has no list key, so callers check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
