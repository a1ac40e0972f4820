/*
 * The invite code is fetched with getInviteCode, and the result comes back as an InviteCodeBean or
 * a failure message.
 */
package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.InviteCodeBean;

public interface InviteAwardsContract {
    interface View{
        void onSuccess(InviteCodeBean inviteCodeBean);
        void onFail(String msg);
    }
    interface Presenter{
        void getInviteCode();
    }
}
