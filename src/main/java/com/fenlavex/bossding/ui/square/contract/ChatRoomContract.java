/*
 * Declares the chat room's twelve requests and the view callbacks that answer them. Each request
 * has its own success and fail pair in View: the success side takes a response bean and the fail
 * side takes a message string.
 */
package com.fenlavex.bossding.ui.square.contract;

import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.beans.GiveGiftBean;
import com.fenlavex.bossding.beans.MicrophoneStatusBean;
import com.fenlavex.bossding.beans.RoomRankBean;
import com.fenlavex.bossding.beans.SetCommentBean;
import com.fenlavex.bossding.beans.UpMicrophoneBean;
import com.fenlavex.bossding.beans.UserCardBean;

public interface ChatRoomContract {

    /**
     * Ids are plain ints. giveGift takes a gift id, a user id and a count in that order, and
     * setComment's star is a float.
     */
    interface Presenter {
        void getRoomRank(int roomId);
        void getUserCardInfo(int user_id);
        void upMicrophone(int user_id, int position);
        void goMicrophone(int user_id);
        void queryRoomStatus(int user_id);
        void setComment(int user_id,String content,float star);
        void giveGift(int id,int uid,int num);
        void quitRoom(int id);
        void follow(int user_id);
        void cancelFollow(int user_id);
        void keep(int user_id);
        void removeKeep(int user_id);
    }

    /**
     * upSuccess and goSuccess share UpMicrophoneBean. The quit, follow, cancel, keep and remove
     * results all arrive as CodeBean.
     */
    interface View {

        void onRankSuccess(RoomRankBean bean);

        void onRankFail(String msg);

        /**
         * onSuccess and onFail answer only the user card request, despite their general names.
         */
        void onSuccess(UserCardBean userCard);

        void onFail(String msg);

        void upSuccess(UpMicrophoneBean bean);

        void upFail(String msg);

        void goSuccess(UpMicrophoneBean bean);

        void goFail(String msg);

        void querySuccess(MicrophoneStatusBean bean);

        void queryFail(String msg);

        void giveSuccess(GiveGiftBean bean);

        void giveFail(String msg);

        void quitSuccess(CodeBean bean);

        void quitFail(String msg);

        void followSuccess(CodeBean bean);

        void followFail(String msg);

        void cancelSuccess(CodeBean bean);

        void cancelFail(String msg);

        void setSuccess(SetCommentBean bean);

        void setFail(String msg);

        void keepSuccess(CodeBean bean);

        void keepFail(String msg);

        void removeSuccess(CodeBean bean);

        void removeFail(String msg);

    }

}
