package com.fenlavex.bossding.beans;

import java.util.List;

/**
 * Reply of getAllComment: a page of a host's reviews.
 */
public class CommentListBean {
    private int code;
    private String message;
    /**
     * Reuses HomepageBean's CommentBean, so changing that class changes this reply too.
     */
    private List<HomepageBean.DataBean.CommentBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<HomepageBean.DataBean.CommentBean> getData() {
        return data;
    }
}
