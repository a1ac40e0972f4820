/*
 * Read-only view of the search-history reply: code and message beside data, whose histor list
 * holds one search string per past query. Fields are only filled reflectively from the JSON.
 */
package com.fenlavex.bossding.beans;

import java.util.List;

/**
 * Reply of searhList: the user's searches.
 */
public class SearchHistoryBean {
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
        private List<HistorBean> histor;

        public List<HistorBean> getHistor() {
            return histor;
        }

        public static class HistorBean {
            private String search;

            public String getSearch() {
                return search;
            }
        }
    }
}
