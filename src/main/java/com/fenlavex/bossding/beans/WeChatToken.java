package com.fenlavex.bossding.beans;

/**
 * WeChat OAuth access token reply.
 */
public class WeChatToken {
    /**
     * The field names match the OAuth reply's keys.
     */
    private String access_token;
    private String openid;
}
