/*
 * A user's homepage is loaded by from_uid, and the result comes back as a HomepageBean or a
 * failure message.
 */
package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.HomepageBean;

public interface HomepageContract {
    interface View{
        void onSuccess(HomepageBean homepageBean);
        void onFail(String msg);
    }
    interface Presenter{
        void getUserHomepage(int from_uid);
    }
}
