/*
 * Loads one page of the logged-in user's store log and passes it to MyBalanceContract.View. The
 * request map combines token and user_id from UserManager with a fixed type of 1 and the requested
 * page. The call runs on the io scheduler and the results arrive on the main thread. A non-null
 * StoreLogListBean goes to onSuccess, and errors go to onFail through
 * ExceptionCode.getExceptionType, after which the subscription is disposed.
 */
package com.fenlavex.bossding.ui.mine.presenter;

import com.fenlavex.bossding.beans.StoreLogListBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.contract.MyBalanceContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 描述：我的余额/金币列表
 */
public class MyBalancePresenter implements MyBalanceContract.Presenter{

    private MyBalanceContract.View mView;

    public MyBalancePresenter(MyBalanceContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getStoreLogList(int page) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("token", UserManager.getUser().getToken());
        params.put("user_id", UserManager.getUser().getUser_id());
        // type is always 1 here; callers cannot change it through this method.
        params.put("type",1);
        // page is forwarded as given, with no range check.
        params.put("page",page);
        // subscribeOn comes before observeOn here, which gives the same threading as the other
        // presenters.
        RetrofitManager.getInstance().getServer()
                .getStoreLog(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StoreLogListBean>() {
                    // Stored in onSubscribe so that the terminal callbacks can dispose of it.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(StoreLogListBean storeLogListBean) {
                        if (storeLogListBean != null) {
                            mView.onSuccess(storeLogListBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the mapped exception type reaches the view.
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
