/*
 * Saves edits to the signed-in user's room and reloads that room's details, reporting both to one
 * view. editRoomInfo sends the new name, intro, cover and background together with the user's
 * token and id. getRoomInfo sends only the token and id. Each request runs on the IO scheduler
 * with its result on the main thread, and failures reach the view as ExceptionCode types.
 */
package com.fenlavex.bossding.ui.mine.presenter;

import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.RoomInfoBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.contract.RoomSettingContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RoomSettingPresenter implements RoomSettingContract.Presenter {

    private RoomSettingContract.View mView;

    public RoomSettingPresenter(RoomSettingContract.View mView) {
        this.mView = mView;
    }

    /**
     * Every call sends all four room fields at once; this method offers no way to send only some
     * of them.
     */
    @Override
    public void editRoomInfo(String roomName, String roomIntro, String cover,int roomBackground) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("token",UserManager.getUser().getToken());
        // The room is addressed by the signed-in user's own id under uid, so only that user's room
        // is edited.
        map.put("uid",UserManager.getUser().getUser_id());
        map.put("cover",cover);
        map.put("room_name",roomName);
        map.put("room_intro",roomIntro);
        map.put("room_background",roomBackground);
        // The edit's reply is parsed as an EnterRoomBean and reported through onEnterSuccess and
        // onEnterFail, so in this view those callbacks carry the result of the edit.
        RetrofitManager.getInstance().getServer()
                .editRoomInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EnterRoomBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable=d;
                    }

                    @Override
                    public void onNext(EnterRoomBean value) {
                        // A null reply produces no view callback.
                        if (value!=null){
                            mView.onEnterSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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

    /**
     * Independent of editRoomInfo: calling it right after an edit starts a second request, which
     * may finish before or after the edit's.
     */
    @Override
    public void getRoomInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserManager.getUser().getToken());
        map.put("uid", UserManager.getUser().getUser_id());
        RetrofitManager.getInstance().getServer()
                .getRoomInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RoomInfoBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable= d;
                    }

                    @Override
                    public void onNext(RoomInfoBean value) {
                        if (value!=null){
                            mView.onSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error reaches the view only as the type from
                        // ExceptionCode.getExceptionType.
                        mView.onFail(ExceptionCode.getExceptionType(e));
                        if (disposable!=null && !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable!=null && !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }
                });
    }
}
