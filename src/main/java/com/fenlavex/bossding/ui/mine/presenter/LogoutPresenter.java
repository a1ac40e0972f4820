/*
 * Sends a logout request carrying the logged-in user's token and reports the result to
 * LogoutContract.View. The request runs on the io scheduler and its callbacks run on the main
 * thread. A non-null CodeBean goes to onSuccess. Errors are mapped by
 * ExceptionCode.getExceptionType and go to onFail. After either terminal event the stored
 * subscription handle is disposed.
 */
package com.fenlavex.bossding.ui.mine.presenter;

import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.contract.LogoutContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LogoutPresenter implements LogoutContract.Presenter {

    private LogoutContract.View mView;

    public LogoutPresenter(LogoutContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void logout() {
        // The token is the only parameter, read from UserManager at the moment of the call.
        HashMap<String,Object> map = new HashMap<>();
        map.put("token",UserManager.getUser().getToken());
        RetrofitManager.getInstance().getServer()
                .logout(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CodeBean>() {
                    // Captured in onSubscribe so that it can be released once the request
                    // finishes.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                            disposable = d;
                    }

                    @Override
                    public void onNext(CodeBean codeBean) {
                        if (codeBean != null) {
                            // onSuccess gets the raw CodeBean. This method makes no check on the
                            // bean's contents, so any such check is left to the view.
                            mView.onSuccess(codeBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is notified first, and then the subscription is disposed if it
                        // is still live.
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
