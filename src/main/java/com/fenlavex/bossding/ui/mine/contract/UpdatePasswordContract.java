/*
 * Password change takes the current password, the new password and a confirmation, and the outcome
 * comes back as a CodeBean through editSuccess or a message through editFail.
 */
package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.CodeBean;

public interface UpdatePasswordContract {
    interface View{
        void editSuccess(CodeBean codeBean);
        void editFail(String msg);
    }
    interface Presenter{
        void editPassword(String password, String new_password, String confirm_password);
    }
}
