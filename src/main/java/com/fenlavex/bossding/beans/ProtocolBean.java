package com.fenlavex.bossding.beans;

/**
 * Reply of one_page: a protocol page (user agreement, privacy policy, charge agreement).
 */
public class ProtocolBean {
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
         * BaseWebActivity loads this with loadDataWithBaseURL as text/html.
         */
        private String content;

        public String getContent() {
            return content;
        }
    }
}
