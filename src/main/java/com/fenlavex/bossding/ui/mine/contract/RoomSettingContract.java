package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.RoomInfoBean;

/**
 * Room settings pair: loading room info and submitting cover, notice, area and tag edits.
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
        void editRoomInfo(String room_cover,String room_notice,String area,int user_tag_id);
    }


}
