/*
 * Payload of the comment list reply: the comments and a total.
 */
package com.fenlavex.bossding.quan.bean;

import java.util.List;

public class CommentList {
    public List<ActiveCommentBean> list;
    public int total;
}
