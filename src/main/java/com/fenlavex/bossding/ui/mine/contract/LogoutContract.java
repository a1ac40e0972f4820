/*
 * logout sends a single request, and the outcome comes back as a CodeBean or a failure message.
 */
package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.CodeBean;

public interface LogoutContract {
    interface View{
        void onSuccess(CodeBean codeBean);
        void onFail(String msg);
    }
    interface Presenter{
        void logout();
    }
}
