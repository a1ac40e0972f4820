/*
 * Runs the mine tab's three server requests. Each builds a map with the stored user's token and
 * user_id, sends it on the IO scheduler, and hands the result or an error message to the view on
 * the main thread. Each request answers through its own pair of View methods.
 */
package com.fenlavex.bossding.ui.homepage.presenter;

import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.UpMicrophoneBean;
import com.fenlavex.bossding.beans.UserInfoBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.homepage.contract.MineContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Presenter of the mine tab.
 */
public class MinePresenter implements MineContract.Presenter {

    private MineContract.View mView;

    public MinePresenter(MineContract.View mView) {
        this.mView = mView;
    }

    /**
     * Requires a logged-in user: UserManager.getUser() must return non-null here. Each call builds
     * a fresh map, so keys added by one request do not leak into another.
     */
    private HashMap<String, Object> session() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserManager.getUser().getToken());
        map.put("user_id", UserManager.getUser().getUser_id());
        return map;
    }

    @Override
    public void getUserInfo() {
        // ExceptionCode.getExceptionType turns any error into the message passed to onFail.
        RetrofitManager.getInstance().getServer().getUserInfo(session())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((UserInfoBean bean) -> mView.onSuccess(bean), e -> mView.onFail(ExceptionCode.getExceptionType(e)));
    }

    @Override
    public void enterRoom(int uid) {
        HashMap<String, Object> map = session();
        // The request carries an empty room password, the room's uid and the session fields.
        map.put("room_pass", "");
        map.put("uid", uid);
        RetrofitManager.getInstance().getServer().enterRoom(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((EnterRoomBean bean) -> mView.onEnterSuccess(bean), e -> mView.onEnterFail(ExceptionCode.getExceptionType(e)));
    }

    @Override
    public void goMicrophone(int uid) {
        HashMap<String, Object> map = session();
        // Unlike enterRoom, no room_pass is added; only the session fields and uid are sent.
        map.put("uid", uid);
        RetrofitManager.getInstance().getServer().goMicrophone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((UpMicrophoneBean bean) -> mView.goSuccess(bean), e -> mView.goFail(ExceptionCode.getExceptionType(e)));
    }
}
