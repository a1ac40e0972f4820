/*
 * Fetches the logged-in user's charge list and hands it to the view. getChargeList sends token and
 * user_id through the RetrofitManager server. It subscribes on the io scheduler and delivers the
 * result on the main thread, either as the ChargeBean through onSuccess or as a converted error
 * message through onFail.
 */
package com.fenlavex.bossding.ui.mine.presenter;

import com.fenlavex.bossding.beans.ChargeBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.contract.ChargeContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Loads the charge list for the logged-in user; each request keeps its own subscription handle.
 */
public class ChargePresenter implements ChargeContract.Presenter {

    /**
     * Target of both callbacks; set only in the constructor.
     */
    private ChargeContract.View mView;

    public ChargePresenter(ChargeContract.View view) {
        this.mView = view;
    }

    @Override
    public void getChargeList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserManager.getUser().getToken());
        map.put("user_id", UserManager.getUser().getUser_id());
        // subscribeOn(io) applies no matter where it sits in the chain, while
        // observeOn(mainThread) moves onNext, onError and onComplete to the UI thread.
        Observable<ChargeBean> observable = RetrofitManager.getInstance().getServer().getChargeList(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
        observable.subscribe(new Observer<ChargeBean>() {
            // Captured in onSubscribe so the terminal callbacks can release this request's
            // subscription.
            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(ChargeBean value) {
                if (value != null) {
                    // The bean is passed to the view as received, without changes.
                    mView.onSuccess(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                // ExceptionCode turns the throwable into the message string the view shows; after
                // an error, onSuccess is not reached for this request.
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
