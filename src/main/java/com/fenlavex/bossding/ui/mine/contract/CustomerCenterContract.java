/*
 * The customer center asks for the problem list with getProblemList, and the presenter answers
 * through onSuccess with the bean or through onFail.
 */
package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.CustomerCenterBean;

public interface CustomerCenterContract {
    interface View{
        void onSuccess(CustomerCenterBean customerCenterBean);
        void onFail(String msg);
    }
    interface Presenter{
        void getProblemList();
    }
}
