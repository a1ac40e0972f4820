package com.fenlavex.bossding.quan.bean;

/**
 * Reply of the moments endpoints: code 1 is success, data the payload.
 */
public class BaseResponse<T> {
    /**
     * Any other code is a failure; message holds the server's text.
     */
    public int code;
    public String message;
    public T data;
}
