/*
 * Holds the reply's status code, its message and one DataBean. The DataBean carries the host's
 * name, phone, ID number and three ID image strings. All fields are private and have getters only.
 */
package com.fenlavex.bossding.beans;

/**
 * Reply of getAnchorAuthInfo: the host application sent before.
 */
public class AuthInfo {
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

    /**
     * Each getter returns the stored String as is, and a field absent from the reply stays null.
     */
    public static class DataBean {
        private String name;
        private String phone;
        private String idno;
        private String idno_head_img;
        private String idno_back_img;
        private String hand_idno_head_img;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdno() {
            return idno;
        }

        public String getIdno_head_img() {
            return idno_head_img;
        }

        public String getIdno_back_img() {
            return idno_back_img;
        }

        public String getHand_idno_head_img() {
            return hand_idno_head_img;
        }
    }
}
