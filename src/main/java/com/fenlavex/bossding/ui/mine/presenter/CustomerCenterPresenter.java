/*
 * Fetches the customer-center problem list with only the user's token and hands it to the view.
 * The result is buffered in a field during onNext and delivered in onComplete, so the view sees it
 * only after the stream finishes normally. An error goes to onFail, and onSuccess is then skipped
 * for that request.
 */
package com.fenlavex.bossding.ui.mine.presenter;

import com.fenlavex.bossding.beans.CustomerCenterBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.contract.CustomerCenterContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CustomerCenterPresenter implements CustomerCenterContract.Presenter {

    private CustomerCenterContract.View mView;
    /**
     * Holds the latest value from onNext until onComplete delivers it. It is not cleared between
     * calls, so it keeps whatever an earlier request stored.
     */
    private CustomerCenterBean mCustomerCenterBean;

    public CustomerCenterPresenter(CustomerCenterContract.View view) {
        this.mView = view;
    }

    @Override
    public void getProblemList() {
        HashMap<String, Object> map = new HashMap<>();
        // The request carries only the token and no user_id.
        map.put("token", UserManager.getUser().getToken());
        Observable<CustomerCenterBean> observable = RetrofitManager.getInstance().getServer().getProblemList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Observer<CustomerCenterBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CustomerCenterBean value) {
                // Only stored here; the view is not told until completion.
                mCustomerCenterBean = value;
            }

            @Override
            public void onError(Throwable e) {
                // On this path onComplete does not follow, so the stored value is not delivered.
                mView.onFail(ExceptionCode.getExceptionType(e));
            }

            @Override
            public void onComplete() {
                // If no value has ever been stored, onComplete ends without telling the view
                // anything.
                if (mCustomerCenterBean != null) {
                    mView.onSuccess(mCustomerCenterBean);
                }
            }
        });
    }
}
