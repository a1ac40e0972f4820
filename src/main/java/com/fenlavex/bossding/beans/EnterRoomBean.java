package com.fenlavex.bossding.beans;

/**
 * Reply of the backend: code (1 = success) and message.
 */
public class EnterRoomBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
