/*
 * A comment list is loaded page by page for a given from_uid, and the result comes back as a
 * CommentListBean or a failure message.
 */
package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.CommentListBean;

public interface CommentsDetailContract {
    interface View{
        void onSuccess(CommentListBean commentListBean);
        void onFail(String msg);
    }
    interface Presenter{
        void getCommentList(int from_uid,int page);
    }
}
