/*
 * Holds a single count, kept as a string rather than a number.
 */
package com.fenlavex.bossding.quan.bean;

public class ZanBean {
    public String num;
}
