/*
 * DataBean pairs the user's balance, mizuan as a String, with the gift list. Each GiftsBean has an
 * int id and an int type, plus name, image and price as Strings.
 */
package com.fenlavex.bossding.beans;

import java.util.List;

/**
 * Reply of gift_list: the gifts and the user's balance.
 */
public class GiftListBean {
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
        private String mizuan;
        private List<GiftsBean> gifts;

        public String getMizuan() {
            return mizuan;
        }

        public List<GiftsBean> getGifts() {
            return gifts;
        }

        public static class GiftsBean {
            private int id;
            private String name;
            private String img;
            /**
             * price is a String, not a number, just like mizuan above, so any comparison or
             * arithmetic between them needs both parsed first.
             */
            private String price;
            /**
             * type is an int whose values are not defined in this class, and an absent value reads
             * as 0.
             */
            private int type;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getPrice() {
                return price;
            }

            public int getType() {
                return type;
            }
        }
    }
}
