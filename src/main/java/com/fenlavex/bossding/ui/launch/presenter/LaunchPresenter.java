/*
 * Fetches the splash banner with an empty parameter map off the main thread, and passes the result
 * or an error message to the view on the main thread. The Disposable received in onSubscribe is
 * kept, so disposable() can cancel the request.
 */
package com.fenlavex.bossding.ui.launch.presenter;

import com.fenlavex.bossding.beans.BannerBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.launch.contract.LaunchContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Presenter for the splash banner (carousel).
 */
public class LaunchPresenter implements LaunchContract.Presenter {

    private LaunchContract.View mView;

    /**
     * Holds only the latest request: calling getBannerImage again replaces it, and disposable()
     * then cancels only that one.
     */
    private Disposable disposable;

    public LaunchPresenter(LaunchContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getBannerImage() {
        RetrofitManager.getInstance().getServer()
                .getBannerImage(new HashMap<String, String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BannerBean value) {
                        mView.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onFail(ExceptionCode.getExceptionType(e));
                    }

                    // Nothing more happens on completion; the result was already handed over in
                    // onNext.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** Drops a request still running, so that no result reaches a closed screen. */
    public void disposable() {
        // The null check covers a getBannerImage that was never called, and isDisposed makes a
        // second call do nothing.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }
}
