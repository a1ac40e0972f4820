/*
 * The room arrives as a list of DataBean rather than as one object, so a reader must pick an
 * entry, and an empty or null list means there is no room data. Only DataBean is Serializable, so
 * a single entry can be put into an Intent or Bundle while the outer reply cannot.
 */
package com.fenlavex.bossding.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of enter_room and edit_room: the room entered.
 */
public class EnterRoomBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int uid;
        private String room_name;
        private String room_intro;
        private String room_welcome;
        private String back_img;
        private String headimgurl;
        private String nickname;
        /**
         * is_mykeep is an int flag, and a missing value reads as 0.
         */
        private int is_mykeep;

        public int getUid() {
            return uid;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getRoom_intro() {
            return room_intro;
        }

        public String getRoom_welcome() {
            return room_welcome;
        }

        public String getBack_img() {
            return back_img;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public int getIs_mykeep() {
            return is_mykeep;
        }
    }
}
