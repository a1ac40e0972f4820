/*
 * Loads one page of comments for a chosen user and passes it to the view. getCommentList sends
 * token, from_uid and page, subscribes on the io scheduler and observes on the main thread. Each
 * result arrives through onNext and goes straight to onSuccess, while errors are converted to a
 * message for onFail.
 */
package com.fenlavex.bossding.ui.mine.presenter;

import com.fenlavex.bossding.beans.CommentListBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.contract.CommentsDetailContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CommentsDetailPresenter implements CommentsDetailContract.Presenter {

    private CommentsDetailContract.View mView;

    public CommentsDetailPresenter(CommentsDetailContract.View view) {
        this.mView = view;
    }

    @Override
    public void getCommentList(int from_uid,int page) {
        HashMap<String, Object> map = new HashMap<>();
        // No user_id is sent; only the caller's token, plus the from_uid and page arguments, go
        // into the request.
        map.put("token", UserManager.getUser().getToken());
        map.put("from_uid",from_uid);
        // page is passed through unchanged with no range check, so the caller decides where
        // numbering starts.
        map.put("page",page);
        // Here subscribeOn comes before observeOn, and the threading is the same as in the
        // presenters that put them in the reverse order.
        Observable<CommentListBean> observable = RetrofitManager.getInstance().getServer().getAllComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Observer<CommentListBean>() {
            // Per-request handle, so paging quickly with overlapping calls keeps each subscription
            // separate.
            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(CommentListBean value) {
                if (value != null) {
                    // Each emitted page reaches the view immediately rather than waiting for
                    // completion.
                    mView.onSuccess(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error message reaches the view before the handle is released.
                mView.onFail(ExceptionCode.getExceptionType(e));
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }

            @Override
            public void onComplete() {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        });
    }
}
