/*
 * Drives the daily check-in screen with two independent requests, both sending the current user's
 * token and user_id. getCheckList loads the check-in list and onSign performs the sign action.
 * Each one buffers its result in its own field during onNext and delivers it on completion through
 * its own callback pair. Subscription happens on the io scheduler and callbacks run on the main
 * thread.
 */
package com.fenlavex.bossding.ui.mine.presenter;

import com.fenlavex.bossding.beans.DailyCheckBean;
import com.fenlavex.bossding.beans.SignBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.contract.DailyCheckContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class DailyCheckPresenter implements DailyCheckContract.Presenter {

    private DailyCheckContract.View mView;
    /**
     * Buffer for getCheckList, filled in onNext and read in onComplete; it is not reset between
     * calls.
     */
    private DailyCheckBean mDailyCheckBean;
    /**
     * Buffer for onSign; keeping it apart from mDailyCheckBean lets both requests run at once
     * without overwriting each other.
     */
    private SignBean mSignBean;

    public DailyCheckPresenter(DailyCheckContract.View view) {
        this.mView = view;
    }

    @Override
    public void getCheckList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserManager.getUser().getToken());
        map.put("user_id", UserManager.getUser().getUser_id());
        // With observeOn placed before subscribeOn, callbacks still land on the main thread and
        // subscription still starts on io.
        Observable<DailyCheckBean> observable = RetrofitManager.getInstance().getServer().getCheckList(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
        observable.subscribe(new Observer<DailyCheckBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DailyCheckBean value) {
                // Stored only; onSuccess is delayed until the stream completes.
                mDailyCheckBean = value;
            }

            @Override
            public void onError(Throwable e) {
                // After an error onComplete is not called, so a stored list is not delivered for
                // this request.
                mView.onFail(ExceptionCode.getExceptionType(e));
            }

            @Override
            public void onComplete() {
                // If nothing has ever been stored, completion stays silent and the view receives
                // neither callback.
                if (mDailyCheckBean != null) {
                    mView.onSuccess(mDailyCheckBean);
                }
            }
        });
    }

    @Override
    public void onSign() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserManager.getUser().getToken());
        map.put("user_id", UserManager.getUser().getUser_id());
        // Sends the same token and user_id pair as getCheckList, with no extra arguments.
        Observable<SignBean> observable = RetrofitManager.getInstance().getServer().onSign(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
        observable.subscribe(new Observer<SignBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SignBean value) {
                // Stored only; signSuccess waits for completion, in the same way as the list
                // request.
                mSignBean = value;
            }

            @Override
            public void onError(Throwable e) {
                // Sign errors go to signFail, not onFail, so the view can tell which request
                // failed.
                mView.signFail(ExceptionCode.getExceptionType(e));
            }

            @Override
            public void onComplete() {
                // Delivers the stored sign result, which may be left over from an earlier sign
                // call if this one emitted nothing.
                if (mSignBean != null) {
                    mView.signSuccess(mSignBean);
                }
            }
        });

    }
}
