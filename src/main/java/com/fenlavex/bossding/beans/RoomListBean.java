/*
 * Holds a code, a message and a page of DataBean rooms. Each room has an int uid, a cover, an
 * avatar, a room name, a nickname and an int is_popular flag. DataBean has setters for every field
 * except nickname, so code can build or change entries, but nickname cannot be set this way.
 */
package com.fenlavex.bossding.beans;

import java.util.List;

/**
 * Reply of getRoomList: a page of rooms.
 */
public class RoomListBean {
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

    public static class DataBean {
        private int uid;
        private String room_cover;
        private String headimgurl;
        private String room_name;
        private String nickname;
        /**
         * is_popular is an int rather than a boolean, and an absent value reads as 0.
         */
        private int is_popular;

        public int getUid() {
            return uid;
        }

        public String getRoom_cover() {
            return room_cover;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getNickname() {
            return nickname;
        }

        public int getIs_popular() {
            return is_popular;
        }

        /**
         * Each setter overwrites one field with no checks, so null or any int is accepted.
         */
        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setRoom_cover(String room_cover) {
            this.room_cover = room_cover;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public void setIs_popular(int is_popular) {
            this.is_popular = is_popular;
        }
    }
}
