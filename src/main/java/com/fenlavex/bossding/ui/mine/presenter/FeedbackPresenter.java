/*
 * Submits the user's feedback text, together with the logged-in user's token, and reports the
 * outcome to FeedbackContract.View. The request runs on the io scheduler and its callbacks run on
 * the main thread. A non-null CodeBean goes to onSuccess. An error is mapped by
 * ExceptionCode.getExceptionType and passed to onFail, after which the stored subscription is
 * disposed.
 */
package com.fenlavex.bossding.ui.mine.presenter;

import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.contract.FeedbackContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 描述：意见反馈
 */
public class FeedbackPresenter implements FeedbackContract.Presenter {
    private FeedbackContract.View mView;

    public FeedbackPresenter(FeedbackContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void submitFeedback(String content) {
        // No check is made on content: whatever string is passed goes into the map under the
        // content key.
        HashMap<String,Object> params = new HashMap<>();
        params.put("token", UserManager.getUser().getToken());
        params.put("content",content);
        // observeOn comes first here, but subscribeOn still moves the request onto the io thread,
        // and every callback lands on the main thread.
        RetrofitManager.getInstance().getServer()
                .feedback(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CodeBean>() {
                    // Captured in onSubscribe so that onError and onComplete can release the
                    // subscription.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(CodeBean codeBean) {
                        // The view hears about success only when a bean actually arrives.
                        if (codeBean != null) {
                            mView.onSuccess(codeBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is notified before the subscription is released, so the fail
                        // message does not depend on disposal.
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
