package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.RoomInfoBean;

/**
 * Room settings pair: loading room info and submitting the name, intro, cover and background.
 */
public interface RoomSettingContract {
    interface View{
        void onSuccess(RoomInfoBean roomInfoBean);
        void onFail(String msg);
        void onEnterSuccess(EnterRoomBean enterRoomBean);
        void onEnterFail(String msg);
    }
    interface Presenter{
        void getRoomInfo();
        void editRoomInfo(String roomName,String roomIntro,String cover,int roomBackground);
    }


}
