package com.fenlavex.bossding.ui.square.contract;

import com.fenlavex.bossding.beans.RankingBean;

/**
 * Ranking contract; the class and type are passed straight through to the request.
 */
public interface RankContract{

    interface Presenter {
        void getRoomRank(int uid,int roomClass,int type);
    }

    interface View {

        void onRankSuccess(RankingBean bean);

        void onRankFail(String msg);

    }
}
