/*
 * Holds a code, a message and a list of DataBean entries, each a problem title with its answer
 * text in content.
 */
package com.fenlavex.bossding.beans;

import java.util.List;

/**
 * Reply of problems: the problems of one category and their answers.
 */
public class ProblemsBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * content is the answer text, returned exactly as the reply gave it.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
