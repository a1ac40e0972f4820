/*
 * Payload of the comment add and delete replies: one count.
 */
package com.fenlavex.bossding.quan.bean;

public class CommentNum {
    public int count;
}
