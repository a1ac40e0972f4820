/*
 * Loads homepage data for a given user id and hands it to HomepageContract.View. The request map
 * combines the logged-in user's id and token from UserManager with the requested id. The call runs
 * on the io scheduler and its results arrive on the main thread. A non-null HomepageBean goes to
 * onSuccess, and errors go to onFail as the value of ExceptionCode.getExceptionType, after which
 * the subscription handle is disposed.
 */
package com.fenlavex.bossding.ui.mine.presenter;

import com.fenlavex.bossding.beans.HomepageBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.contract.HomepageContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 描述：个人主页获取信息
 */
public class HomepagePresenter implements HomepageContract.Presenter {

    private HomepageContract.View mView;

    public HomepagePresenter(HomepageContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getUserHomepage(int user_id) {
        // The names cross over here. The logged-in user's own id goes under user_id, while the
        // method's user_id argument goes under from_uid.
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", UserManager.getUser().getUser_id());
        params.put("token", UserManager.getUser().getToken());
        params.put("from_uid", user_id);
        // subscribeOn comes before observeOn in this chain. The effect matches the other
        // presenters: the request runs on io and the callbacks run on main.
        RetrofitManager.getInstance().getServer()
                .getUserHomepage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomepageBean>() {
                    // Kept in onSubscribe so that the terminal callbacks can dispose of it.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(HomepageBean homepageBean) {
                        if (homepageBean != null) {
                            mView.onSuccess(homepageBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are reduced to whatever ExceptionCode.getExceptionType returns,
                        // so the view never sees the raw Throwable.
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
