/*
 * Read-only view of one page of balance history: code and message beside data, whose list holds
 * one entry per change with its time, kind and amount.
 */
package com.fenlavex.bossding.beans;

import java.util.List;

/**
 * Reply of getStoreLog: a page of the balance's changes.
 */
public class StoreLogListBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * addtime and get_type stay strings exactly as sent; only get_nums is read as an int.
             */
            private String addtime;
            private String get_type;
            private int get_nums;

            public String getAddtime() {
                return addtime;
            }

            public String getGet_type() {
                return get_type;
            }

            public int getGet_nums() {
                return get_nums;
            }
        }
    }
}
