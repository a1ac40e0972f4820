package com.fenlavex.bossding.beans;

/**
 * WeChat user info reply.
 */
public class WeChatUserInfo {
    /**
     * The field names match the user info reply's keys.
     */
    private String openid;
    private String nickname;
    private String headimgurl;
}
