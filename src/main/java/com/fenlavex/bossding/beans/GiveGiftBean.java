/*
 * DataBean splits the reply in two: users holds only mic_timeout, the link time, and gifts
 * identifies the gift given by its id, name and image.
 */
package com.fenlavex.bossding.beans;

/**
 * Reply of gift_queue_six: the gift given and the link time it bought.
 */
public class GiveGiftBean {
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
        private UsersBean users;
        private GiftsBean gifts;

        public UsersBean getUsers() {
            return users;
        }

        public GiftsBean getGifts() {
            return gifts;
        }

        public static class UsersBean {
            /**
             * An int. If users is missing, getUsers returns null, and reading this field through
             * it throws a NullPointerException.
             */
            private int mic_timeout;

            public int getMic_timeout() {
                return mic_timeout;
            }
        }

        /**
         * A nested GiftsBean that is distinct from GiftListBean.DataBean.GiftsBean and carries no
         * price or type.
         */
        public static class GiftsBean {
            private int id;
            private String name;
            private String img;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
