/*
 * Asks the server to enter the room of the given uid and reports the outcome to
 * HostStatusContract.View. The parameter map joins the requested uid with the logged-in user's
 * token and id. The request runs on the io scheduler and its callbacks run on the main thread. A
 * non-null EnterRoomBean goes to onEnterSuccess. A failure is mapped by
 * ExceptionCode.getExceptionType and goes to onEnterFail, after which the stored subscription is
 * disposed.
 */
package com.fenlavex.bossding.ui.mine.presenter;

import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.contract.HostStatusContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 描述：主播状态
 */
public class HostStatusPresenter implements HostStatusContract.Presenter {

    private HostStatusContract.View mView;

    public HostStatusPresenter(HostStatusContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void enterRoom(int uid) {
        // Every call sends room_pass with an empty value; no password comes from the caller.
        HashMap<String, Object> params = new HashMap<>();
        params.put("room_pass", "");
        params.put("token", UserManager.getUser().getToken());
        // uid is the argument passed in, while user_id comes from the logged-in user. Both are
        // sent as boxed Integers.
        params.put("uid", uid);
        params.put("user_id", UserManager.getUser().getUser_id());
        RetrofitManager.getInstance().getServer()
                .enterRoom(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<EnterRoomBean>() {
                    // Captured in onSubscribe so that it can be released in onError or onComplete.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                            disposable = d;
                    }

                    @Override
                    public void onNext(EnterRoomBean enterRoomBean) {
                        if (enterRoomBean != null) {
                            // onEnterSuccess is called only when the server response produced a
                            // bean.
                            mView.onEnterSuccess(enterRoomBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure callback runs before disposal, and disposal is skipped when
                        // the handle is null or already disposed.
                        mView.onEnterFail(ExceptionCode.getExceptionType(e));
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
