/*
 * Loads a page of the signed-in user's friend list and enters a chosen user's room, reporting each
 * outcome to one view. Both methods read the token and user_id from UserManager, send a fresh map
 * to RetrofitManager's server, run the request on the IO scheduler and deliver the result on the
 * main thread. getUserFriend reports through onSuccess and onFail, and enterRoom through
 * onEnterSuccess and onEnterFail, so the view can tell the two results apart.
 */
package com.fenlavex.bossding.ui.mine.presenter;

import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.UserFriendBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.contract.MyFollowContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MyFollowPresenter implements MyFollowContract.Presenter {

    private MyFollowContract.View mView;

    public MyFollowPresenter(MyFollowContract.View mView) {
        this.mView = mView;
    }

    /**
     * type and page are passed through as given; this presenter keeps no paging state, so the
     * caller must track which page to ask for next.
     */
    @Override
    public void getUserFriend( int type, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserManager.getUser().getToken());
        map.put("user_id", UserManager.getUser().getUser_id());
        map.put("type",type);
        map.put("page",page);
        RetrofitManager.getInstance().getServer()
                .getUserFriend(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserFriendBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(UserFriendBean value) {
                        // A null response is dropped and the view gets no callback for that
                        // request.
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
     * uid names the user whose room is entered, while user_id is always the signed-in user.
     */
    @Override
    public void enterRoom(int uid) {
        HashMap<String, Object> map=new HashMap<>();
        // room_pass is always sent as an empty string, and this method has no parameter that could
        // change it.
        map.put("room_pass","");
        map.put("token",UserManager.getUser().getToken());
        map.put("uid",uid);
        map.put("user_id",UserManager.getUser().getUser_id());

        // observeOn is listed before subscribeOn, yet the request still runs on the IO scheduler
        // and the callbacks run on the main thread.
        RetrofitManager.getInstance().getServer()
                .enterRoom(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<EnterRoomBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable=d;
                    }

                    @Override
                    public void onNext(EnterRoomBean value) {
                        if (value!=null){
                            mView.onEnterSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the type from ExceptionCode.getExceptionType reaches the view; the
                        // subscription is released afterwards.
                        mView.onEnterFail(ExceptionCode.getExceptionType(e));
                        if (disposable!=null && !disposable.isDisposed())
                            disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        if (disposable!=null && !disposable.isDisposed())
                            disposable.dispose();
                    }
                });
    }
}
