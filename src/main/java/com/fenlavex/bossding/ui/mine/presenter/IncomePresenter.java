/*
 * Fetches one page of the logged-in user's profit records and hands it to IncomeContract.View.
 * Each call builds a map of token, user_id and the requested page. The request runs on the io
 * scheduler and the results arrive on the main thread. A non-null MyIncomeBean goes to onSuccess,
 * and errors go to onFail as mapped by ExceptionCode.getExceptionType, after which the
 * subscription is disposed.
 */
package com.fenlavex.bossding.ui.mine.presenter;

import com.fenlavex.bossding.beans.MyIncomeBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.contract.IncomeContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 描述：我的收益
 */
public class IncomePresenter implements IncomeContract.Presenter {
    private IncomeContract.View mView;

    public IncomePresenter(IncomeContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getUserProfit(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getUser().getToken());
        params.put("user_id", UserManager.getUser().getUser_id());
        // page is forwarded unchanged and no bounds check is made here, so the caller decides the
        // page numbering.
        params.put("page", page);
        // Each call starts an independent request. Two quick calls with different pages can
        // therefore both report back, in whatever order they finish.
        RetrofitManager.getInstance().getServer()
                .getUserProfit(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<MyIncomeBean>() {
                    // Stored in onSubscribe so that the terminal callbacks can release the
                    // subscription.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(MyIncomeBean myIncomeBean) {
                        if (myIncomeBean != null) {
                            mView.onSuccess(myIncomeBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are passed to the view only as the mapped exception type.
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
