package com.fenlavex.bossding.ui.homepage.contract;

import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.UpMicrophoneBean;
import com.fenlavex.bossding.beans.UserInfoBean;

/**
 * The mine tab: the user's profile, re-entering a room with an unfinished link, and leaving that link.
 */
public interface MineContract {
    /**
     * Each request has its own success and fail pair: profile, room entry, and leaving the link.
     */
    interface View {
        /**
         * Fail callbacks get a readable message, not the exception.
         */
        void onFail(String msg);
        void onSuccess(UserInfoBean userInfoBean);
        void onEnterFail(String msg);
        void onEnterSuccess(EnterRoomBean enterRoomBean);
        void goFail(String msg);
        void goSuccess(UpMicrophoneBean upMicrophoneBean);
    }
    interface Presenter {
        void getUserInfo();
        void enterRoom(int uid);
        void goMicrophone(int uid);
    }
}
