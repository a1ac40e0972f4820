package com.fenlavex.bossding.quan.bean;

import java.util.List;

/**
 * A dynamic or a course of the moments feed, with its files (T).
 */
public class ActiveBean<T> {
    /** The author. */
    public int t_id;
    public String t_handImg;
    public String t_nickName;
    public int t_sex;
    /** 0: the author is not live. */
    public int live_status;
    /** Seconds since the epoch. */
    public long t_create_time;
    public String t_address;
    /** Base64 text. */
    public String t_content;
    public int praiseCount;
    /** 1: liked by the user. */
    public int isPraise;
    public int commentCount;
    /**
     * Sent as id to delDynamic and as active_id to the comment screen.
     */
    public int dynamicId;
    public int course_id;
    /** 0: a course the user has not paid. */
    public int is_pay;
    public int price;
    /**
     * Handed whole to PhotoViewActivity as a Serializable.
     */
    public List<T> dynamicFiles;
}
