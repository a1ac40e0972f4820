/*
 * Daily check-in pairs two independent requests: getCheckList answers through onSuccess/onFail,
 * and onSign answers through signSuccess/signFail, so each result reaches its own callbacks.
 */
package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.DailyCheckBean;
import com.fenlavex.bossding.beans.SignBean;

public interface DailyCheckContract {
    interface View{
        void onSuccess(DailyCheckBean dailyCheckBean);
        void onFail(String msg);
        void signSuccess(SignBean signBean);
        void signFail(String msg);
    }
    interface Presenter{
        void getCheckList();
        void onSign();
    }
}
