/*
 * Connects the certification screen with its presenter. hostCertification submits name, phone,
 * idno and three image strings, and reports through onSuccess/onFail. getAnchorAuthInfo loads
 * stored data and reports through getSuccess/getFail.
 */
package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.AuthInfo;
import com.fenlavex.bossding.beans.CodeBean;

public interface CertificationContract {
    interface View{
        void onSuccess(CodeBean codeBean);
        void onFail(String msg);
        void getSuccess(AuthInfo authInfo);
        void getFail(String msg);
    }
    interface Presenter{
        void hostCertification(String name, String phone, String idno, String idno_head_img, String idno_back_img, String hand_idno_head_img);
        void getAnchorAuthInfo();
    }
}
