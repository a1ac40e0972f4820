/*
 * Turns certification requests into network calls and routes their results to the view. Each
 * method builds a parameter map from the current user's user_id and token plus its own arguments,
 * sends it through the server object from RetrofitManager, and subscribes with an anonymous
 * Observer. That Observer forwards the outcome to one of the view's two success/fail pairs.
 * Subscription starts on the io scheduler and callbacks arrive on the Android main thread, so the
 * view can update widgets directly.
 */
package com.fenlavex.bossding.ui.mine.presenter;

import com.fenlavex.bossding.beans.AuthInfo;
import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.contract.CertificationContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Runs certification requests for the view. Each call keeps its own subscription, so one call
 * ending does not end the other.
 */
public class CertificationPresenter implements CertificationContract.Presenter {

    /**
     * Receives every callback from both requests; it is set only in the constructor.
     */
    private CertificationContract.View mView;

    public CertificationPresenter(CertificationContract.View view) {
        this.mView = view;
    }

    @Override
    public void hostCertification(String name, String phone, String idno, String idno_head_img, String idno_back_img, String hand_idno_head_img) {
        // user_id and token are read from UserManager at each call rather than cached, so a change
        // of user between calls is picked up.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", UserManager.getUser().getUser_id());
        map.put("token", UserManager.getUser().getToken());
        map.put("name", name);
        map.put("idno", idno);
        map.put("phone", phone);
        map.put("idno_head_img", idno_head_img);
        map.put("idno_back_img", idno_back_img);
        map.put("hand_idno_head_img", hand_idno_head_img);
        // observeOn(mainThread) decides where the Observer callbacks run; subscribeOn(io) takes
        // effect wherever it sits in the chain. This order therefore behaves the same as the
        // subscribeOn-first order used in other presenters.
        Observable<CodeBean> observable = RetrofitManager.getInstance().getServer().hostCertification(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
        observable.subscribe(new Observer<CodeBean>() {
            // Handle for this one subscription, captured in onSubscribe so that onError and
            // onComplete can release it.
            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(CodeBean value) {
                if (value != null) {
                    mView.onSuccess(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The throwable is converted to a display string first; on this path onSuccess is
                // not called for the request.
                mView.onFail(ExceptionCode.getExceptionType(e));
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }

            @Override
            public void onComplete() {
                // Both terminal paths run the same check, so the handle is released once whichever
                // way the stream ends.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        });
    }

    @Override
    public void getAnchorAuthInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", UserManager.getUser().getUser_id());
        map.put("token", UserManager.getUser().getToken());
        // Only the user's identity is sent here; unlike hostCertification, no form fields are
        // added.
        Observable<AuthInfo> observable = RetrofitManager.getInstance().getServer().getAnchorAuthInfo(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
        observable.subscribe(new Observer<AuthInfo>() {
            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(AuthInfo value) {
                if (value != null) {
                    // Auth info goes to getSuccess rather than onSuccess, so the view can tell
                    // this reply apart from the certification result.
                    mView.getSuccess(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are reported through getFail, which keeps them separate from onFail
                // used by hostCertification.
                mView.getFail(ExceptionCode.getExceptionType(e));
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
