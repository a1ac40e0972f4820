/*
 * A room is entered by room_id, and the view receives an EnterRoomBean through onEnterSuccess or a
 * message through onEnterFail.
 */
package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.EnterRoomBean;

public interface HostStatusContract {
    interface View{
        void onEnterSuccess(EnterRoomBean enterRoomBean);
        void onEnterFail(String msg);
    }
    interface Presenter{
        void enterRoom(int room_id);
    }
}
