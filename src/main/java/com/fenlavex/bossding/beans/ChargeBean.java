/*
 * Nests the charge packages in DataBean. Its mizuan is the balance as a String, while each
 * GoodsBean has its own int mizuan amount, an int id and a double price.
 */
package com.fenlavex.bossding.beans;

import java.util.List;

/**
 * Reply of androidGoodsList: the balance and the charge packages.
 */
public class ChargeBean {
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
        private List<GoodsBean> goods;

        public String getMizuan() {
            return mizuan;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {
            private int id;
            private int mizuan;
            /**
             * Price is a double, so an amount such as 0.1 is held as a binary floating-point value
             * rather than an exact decimal.
             */
            private double price;

            public int getId() {
                return id;
            }

            public int getMizuan() {
                return mizuan;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
