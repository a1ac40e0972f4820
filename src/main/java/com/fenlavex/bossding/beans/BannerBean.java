/*
 * Carries a code, a message and a list of DataBean entries, each holding one image string; the
 * fields have getters and no setters.
 */
package com.fenlavex.bossding.beans;

import java.util.List;

/**
 * Reply of carousel: the banner images.
 */
public class BannerBean {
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
        private String img;

        public String getImg() {
            return img;
        }
    }
}
