/*
 * Contract for searching rooms: load history, search by text and room type, enter a room by a
 * result's id, each with a success and fail callback.
 */
package com.fenlavex.bossding.ui.square.contract;

import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.SearchHistoryBean;
import com.fenlavex.bossding.beans.SearchRoomBean;

public interface SearchContract {

    interface Presenter {
        void getSearchHistory();
        void search(String content,int roomType);
        void enterRoom(int search_id);
    }

    interface View {

        void onSuccess(SearchHistoryBean bean);

        void onFail(String msg);

        void onSearchSuccess(SearchRoomBean bean);

        void onSearchFail(String msg);

        void onEnterSuccess(EnterRoomBean bean);

        void onEnterFail(String msg);
    }
}
