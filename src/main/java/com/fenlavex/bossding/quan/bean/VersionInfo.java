/*
 * Describes whether an app update exists, what it changes and where to download it.
 */
package com.fenlavex.bossding.quan.bean;

public class VersionInfo {
    /** 1: a newer version exists. */
    public int need_update;
    public String update_description;
    public String current_version;
    public String down_url;
}
