/*
 * Declares two parallel payment requests, aliPay and WeChatPay. Both take the same order_type, num
 * and charge arguments, and each is answered by its own success/fail pair on the view.
 */
package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.AliPayBean;
import com.fenlavex.bossding.beans.WeChatPayBean;

public interface PayContract {
    interface View{
        void aliSuccess(AliPayBean aliPayBean);
        void aliFail(String msg);
        void WeChatSuccess(WeChatPayBean weChatPayBean);
        void WeChatFail(String msg);
    }
    interface Presenter{
        void aliPay(int order_type, double num,double charge);
        void WeChatPay(int order_type, double num,double charge);
    }
}
