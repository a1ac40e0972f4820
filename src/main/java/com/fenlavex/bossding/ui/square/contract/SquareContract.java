package com.fenlavex.bossding.ui.square.contract;

import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.RoomListBean;

/**
 * Square contract: pages the room list and enters a room by its host's id.
 */
public interface SquareContract{

    interface Presenter {
        void getRoomList(int roomType,int page);
        void enterRoom(int uid);
    }

    interface View {

        void onSuccess(RoomListBean roomListBean);

        void onFail(String msg);

        void onEnterSuccess(EnterRoomBean bean);

        void onEnterFail(String msg);

    }
}
