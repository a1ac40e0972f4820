/*
 * Own-room screen contract: getRoomInfo takes no arguments and answers through onSuccess/onFail,
 * and enterRoom by room_id answers through onEnterSuccess/onEnterFail.
 */
package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.RoomInfoBean;

public interface MyRoomContract {
    interface View{
        void onSuccess(RoomInfoBean roomInfoBean);
        void onFail(String msg);
        void onEnterSuccess(EnterRoomBean enterRoomBean);
        void onEnterFail(String msg);
    }
    interface Presenter{
        void getRoomInfo();
        void enterRoom(int room_id);
    }

}
