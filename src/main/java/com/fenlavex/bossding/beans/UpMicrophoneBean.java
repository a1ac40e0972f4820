/*
 * Read-only view of the seat reply shared by two endpoints: data names the user by id and nickname
 * and gives endtime as an int.
 */
package com.fenlavex.bossding.beans;

/**
 * Reply of up_microphone and go_microphone: who took or left a seat, and the link's length.
 */
public class UpMicrophoneBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;
        /**
         * Kept as the raw int from the reply; no unit or clock conversion happens here, and a
         * missing key reads 0.
         */
        private int endtime;

        public UserBean getUser() {
            return user;
        }

        public int getEndtime() {
            return endtime;
        }

        public static class UserBean {
            private int id;
            private String nickname;

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
