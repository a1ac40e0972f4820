/*
 * DataBean carries the income total as the String moneySum and a list of received gifts, each with
 * a name, a creation time and an int price. Unlike most beans here, the inner GiftListBean has
 * setters, so its entries can be built or edited in code as well as read.
 */
package com.fenlavex.bossding.beans;

import java.util.List;

/**
 * Reply of userProfit: the income sum and a page of the gifts received.
 */
public class MyIncomeBean {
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
        private String moneySum;
        private List<GiftListBean> giftList;

        public String getMoneySum() {
            return moneySum;
        }

        public List<GiftListBean> getGiftList() {
            return giftList;
        }

        /**
         * This nested GiftListBean is a different type from the top-level GiftListBean in the same
         * package; inside this file, the simple name refers to the nested one.
         */
        public static class GiftListBean {
            private String giftName;
            private String created_at;
            private int giftPrice;

            public String getGiftName() {
                return giftName;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getGiftPrice() {
                return giftPrice;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setGiftPrice(int giftPrice) {
                this.giftPrice = giftPrice;
            }
        }
    }
}
