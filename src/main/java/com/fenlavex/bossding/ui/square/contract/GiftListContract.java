/*
 * Contract for loading a gift list by id and giving a gift; each request has its own success and
 * fail callbacks in View.
 */
package com.fenlavex.bossding.ui.square.contract;

import com.fenlavex.bossding.beans.GiftListBean;
import com.fenlavex.bossding.beans.GiveGiftBean;

public interface GiftListContract{

    interface Presenter {
        void getGiftList(int id);
        void giveGift(int giftId,int id,int num);
    }

    interface View {

        void getSuccess(GiftListBean bean);

        void getFail(String msg);

        void giveSuccess(GiveGiftBean bean);

        void giveFail(String msg);

    }
}
