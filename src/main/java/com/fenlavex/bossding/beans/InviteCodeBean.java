/*
 * The invite details sit in DataBean. Its String code is the invite code and is separate from the
 * outer int code, which is the reply status.
 */
package com.fenlavex.bossding.beans;

/**
 * Reply of getInviteUrl: the user's invite code and link.
 */
public class InviteCodeBean {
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
        private String code;
        private String url;

        public String getCode() {
            return code;
        }

        public String getUrl() {
            return url;
        }
    }
}
