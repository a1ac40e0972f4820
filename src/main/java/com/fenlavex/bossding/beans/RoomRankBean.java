/*
 * Read-only view of the ranking reply: code and message beside data, whose top list holds one img
 * string per entry. Nothing here sets a field, so only a reflective JSON mapper fills them.
 */
package com.fenlavex.bossding.beans;

import java.util.List;

/**
 * Reply of room_ranking: the room's top three.
 */
public class RoomRankBean {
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
        private List<TopBean> top;

        public List<TopBean> getTop() {
            return top;
        }

        public static class TopBean {
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
