/*
 * Fan-list screen contract with three independent requests: getUserFriend loads a page of a given
 * type, and follow and cancelFollow act on one follow_uid. Each request has its own success/fail
 * pair, so list, follow and unfollow results never share callbacks.
 */
package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.beans.UserFriendBean;

public interface MyFansContract {
    interface View{
        void onSuccess(UserFriendBean userFriendBean);
        void onFail(String msg);
        void followSuccess(CodeBean codeBean);
        void followFail(String msg);
        void cancelSuccess(CodeBean codeBean);
        void cancelFail(String msg);
    }
    interface Presenter{
        void getUserFriend(int type, int page);
        void follow(int follow_uid);
        void cancelFollow(int follow_uid);

    }
}
