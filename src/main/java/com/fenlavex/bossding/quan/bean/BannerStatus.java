package com.fenlavex.bossding.quan.bean;

/**
 * A single flag; see status.
 */
public class BannerStatus {
    /** 1: show the ad banner. */
    public int status;
}
