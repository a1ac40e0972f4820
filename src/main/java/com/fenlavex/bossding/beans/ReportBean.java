/*
 * Holds a code, a message and a list of DataBean categories, each with an int id and a display
 * name, read through getters only.
 */
package com.fenlavex.bossding.beans;

import java.util.List;

/**
 * Reply of report: the report categories.
 */
public class ReportBean {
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
        /**
         * A missing id reads as 0, the int default.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
