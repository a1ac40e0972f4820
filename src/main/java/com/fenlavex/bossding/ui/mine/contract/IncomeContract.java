/*
 * Profit records are loaded one page at a time with getUserProfit, and the result comes back as a
 * MyIncomeBean or a failure message.
 */
package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.MyIncomeBean;

public interface IncomeContract {
    interface View{
        void onSuccess(MyIncomeBean myIncomeBean);
        void onFail(String msg);
    }
    interface Presenter{
        void getUserProfit(int page);
    }
}
