/*
 * A charge screen asks for the charge list with getChargeList, and the presenter answers with a
 * ChargeBean or a failure message.
 */
package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.ChargeBean;

public interface ChargeContract {
    interface View{
        void onSuccess(ChargeBean recordBean);
        void onFail(String msg);
    }
    interface Presenter{
        void getChargeList();
    }
}
