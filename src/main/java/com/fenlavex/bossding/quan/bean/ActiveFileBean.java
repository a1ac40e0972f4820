package com.fenlavex.bossding.quan.bean;

import java.io.Serializable;

/**
 * A file (image, or video when t_file_type is 1) of a dynamic or course.
 */
public class ActiveFileBean implements Serializable {
    /**
     * Sent as fileId to file_pay.
     */
    public int fileId;
    /**
     * 1 is a video, shown through t_cover_img_url.
     */
    public int t_file_type;
    public String t_file_url;
    public String t_cover_img_url;
    public String t_video_time;
    /** The price of a locked file; 0 is free. */
    public int t_gold;
    /** 0: the user has not bought it. */
    public int isConsume;
}
