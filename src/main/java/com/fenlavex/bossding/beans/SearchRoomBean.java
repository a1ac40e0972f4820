/*
 * Read-only view of the room search reply: each element of data describes one found room by uid,
 * room_cover, headimgurl, room_name and an is_popular int, all filled reflectively from the JSON.
 */
package com.fenlavex.bossding.beans;

import java.util.List;

/**
 * Reply of search_all: the rooms found.
 */
public class SearchRoomBean {
    private int code;
    private String message;
    /**
     * Unlike most replies here, data is the list itself and not an object wrapping one, so the
     * reply's data must be a JSON array.
     */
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
        private String uid;
        private String room_cover;
        private String headimgurl;
        private String room_name;
        private int is_popular;

        public String getUid() {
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

        public int getIs_popular() {
            return is_popular;
        }
    }
}
