/*
 * Fetches the signed-in user's own room details and enters a room by its owner's user id,
 * reporting both results to the view. Each method builds a fresh map from UserManager's token and
 * user id and calls RetrofitManager's server. The request runs on the IO scheduler and the result
 * arrives on the main thread. Room info comes back through onSuccess and onFail, and room entry
 * through onEnterSuccess and onEnterFail.
 */
package com.fenlavex.bossding.ui.mine.presenter;

import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.RoomInfoBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.contract.MyRoomContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MyRoomPresenter implements MyRoomContract.Presenter {
    /**
     * Set once in the constructor; it receives every callback from both requests.
     */
    private MyRoomContract.View mView;

    public MyRoomPresenter(MyRoomContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getRoomInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserManager.getUser().getToken());
        // The signed-in user's own id is sent under uid, so this always asks for the current
        // user's room; no other id can be passed in.
        map.put("uid", UserManager.getUser().getUser_id());
        RetrofitManager.getInstance().getServer()
                .getRoomInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RoomInfoBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(RoomInfoBean value) {
                        // A null RoomInfoBean produces neither onSuccess nor onFail.
                        if (value != null) {
                            mView.onSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onFail(ExceptionCode.getExceptionType(e));
                        if (disposable != null && !disposable.isDisposed())
                            disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && !disposable.isDisposed())
                            disposable.dispose();
                    }
                });
    }

    /**
     * Unlike in getRoomInfo, uid here comes from the caller and the current user goes under
     * user_id; room_pass is always sent empty.
     */
    @Override
    public void enterRoom(int uid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_pass", "");
        map.put("token", UserManager.getUser().getToken());
        map.put("uid", uid);
        map.put("user_id", UserManager.getUser().getUser_id());

        // observeOn comes before subscribeOn, yet the request still runs on the IO scheduler and
        // the callbacks run on the main thread.
        RetrofitManager.getInstance().getServer()
                .enterRoom(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<EnterRoomBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(EnterRoomBean value) {
                        if (value != null) {
                            mView.onEnterSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the error type from ExceptionCode.getExceptionType reaches the
                        // view, after which the subscription is released.
                        mView.onEnterFail(ExceptionCode.getExceptionType(e));
                        if (disposable != null && !disposable.isDisposed())
                            disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && !disposable.isDisposed())
                            disposable.dispose();
                    }
                });
    }
}
