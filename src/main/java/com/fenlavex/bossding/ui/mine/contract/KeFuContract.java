/*
 * Problems are loaded for one category_id with getProblem, and the result comes back as a
 * ProblemsBean or a failure message.
 */
package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.ProblemsBean;

public interface KeFuContract {
    interface View{
        void onSuccess(ProblemsBean problemsBean);
        void onFail(String msg);
    }
    interface Presenter{
        void getProblem(int category_id);
    }
}
