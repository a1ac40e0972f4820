package com.fenlavex.bossding.beans;

/**
 * Reply of rechargePay (type 1): the Alipay order string.
 */
public class AliPayBean {
    private int code;
    private String message;
    /**
     * data is the order string itself, not an object. As in the other replies, code 1 marks
     * success.
     */
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
