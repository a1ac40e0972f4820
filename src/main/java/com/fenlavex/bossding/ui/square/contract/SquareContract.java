package com.fenlavex.bossding.ui.square.contract;

import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.RoomListBean;

/**
 * Square contract: pages the room list by offset and enters a room by its id.
 */
public interface SquareContract{

    interface Presenter {
        void getRoomList(int roomType,int offset);
        void enterRoom(int search_id);
    }

    interface View {

        void onSuccess(RoomListBean roomListBean);

        void onFail(String msg);

        void onEnterSuccess(EnterRoomBean bean);

        void onEnterFail(String msg);

    }
}
