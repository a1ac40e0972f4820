/*
 * Pairs the forgot-password screen with its presenter. getCode asks for an SMS code for a phone,
 * and modify sends the account, the code and the new password. Each request answers through its
 * own success or fail View method.
 */
package com.fenlavex.bossding.ui.login.contract;

import com.fenlavex.bossding.beans.CodeBean;

/**
 * Reset a forgotten password with an SMS code.
 */
public interface ForgetPasswordContract {
    interface View {
        void modifyFail(String message);
        void modifySuccess(CodeBean bean);
        void getCodeSuccess(CodeBean bean);
        void getCodeFail(String message);
    }
    interface Presenter {
        void getCode(String phone);
        void modify(String account, String code, String password);
    }
}
