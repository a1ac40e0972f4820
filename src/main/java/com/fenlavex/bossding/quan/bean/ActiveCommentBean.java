package com.fenlavex.bossding.quan.bean;

/**
 * A comment of a dynamic or course.
 */
public class ActiveCommentBean {
    /**
     * Handed to OnDeleteClickListener when its delete is tapped.
     */
    public String id;
    /**
     * Compared with the current user's id to show delete.
     */
    public int userId;
    public String nickName;
    public String handImg;
    /** Base64 text. */
    public String comment;
    public long createTime;
}
