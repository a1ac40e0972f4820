/*
 * Store log entries are loaded one page at a time with getStoreLogList, and the result comes back
 * as a StoreLogListBean or a failure message.
 */
package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.StoreLogListBean;

public interface MyBalanceContract {
    interface View{
        void onSuccess(StoreLogListBean storeLogListBean);
        void onFail(String msg);
    }
    interface Presenter{
        void getStoreLogList(int page);
    }
}
