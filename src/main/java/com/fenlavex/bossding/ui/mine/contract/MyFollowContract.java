/*
 * Follow-list screen contract: getUserFriend loads a page of a given type, and enterRoom joins a
 * room by room_id. The two requests report through separate callback pairs.
 */
package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.UserFriendBean;

public interface MyFollowContract {
    interface View{
        void onSuccess(UserFriendBean userFriendBean);
        void onFail(String msg);
        void onEnterSuccess(EnterRoomBean enterRoomBean);
        void onEnterFail(String msg);
    }
    interface Presenter{
        void getUserFriend(int type, int page);
        void enterRoom(int room_id);
    }
}
