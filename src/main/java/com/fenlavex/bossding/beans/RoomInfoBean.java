/*
 * The room arrives as a list of DataBean, each with an int uid, a name, an intro, a cover string
 * and a list of BackgroundsBean choices. Unlike EnterRoomBean, only the inner BackgroundsBean is
 * Serializable here. A single background can therefore be passed in an Intent or Bundle, but
 * DataBean itself cannot.
 */
package com.fenlavex.bossding.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getRoomInfo: the user's room.
 */
public class RoomInfoBean {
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
        private String room_name;
        private String room_intro;
        private String room_cover;
        private List<BackgroundsBean> backgrounds;

        public int getUid() {
            return uid;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getRoom_intro() {
            return room_intro;
        }

        public String getRoom_cover() {
            return room_cover;
        }

        public List<BackgroundsBean> getBackgrounds() {
            return backgrounds;
        }

        public static class BackgroundsBean implements Serializable {
            private int id;
            private String img;
            /**
             * is_check is an int flag on each background; nothing here enforces that only one
             * entry carries a given value.
             */
            private int is_check;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public int getIs_check() {
                return is_check;
            }
        }
    }
}
