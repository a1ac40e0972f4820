package com.fenlavex.bossding.ui.login.contract;

import com.fenlavex.bossding.beans.LoginBean;

/**
 * Login with phone and password, or with the one-click token of the verify SDK.
 */
public interface LoginContract {
    interface View {
        void LoginSuccess(LoginBean bean);
        void LoginFail(String message);
    }
    interface Presenter {
        void onLogin(String phone, String password);
        /**
         * loginToken is the content that loginAuth returns with code 6000.
         */
        void oneClickLogin(String loginToken);
    }
}
