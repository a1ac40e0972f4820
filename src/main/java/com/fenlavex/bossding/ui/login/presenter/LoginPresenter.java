/*
 * Logs a user in either by phone and password or by a one-click login token, and reports the
 * outcome to the view. Both entry points only build their form map and pass the service's
 * Observable to login, which owns the threading and the callbacks.
 */
package com.fenlavex.bossding.ui.login.presenter;

import com.fenlavex.bossding.beans.LoginBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.login.contract.LoginContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Presenter for logging in.
 */
public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.View mView;

    public LoginPresenter(LoginContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onLogin(String phone, String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        // Login is the service method name as it stands; its reply goes through the same login
        // pipeline as oneClickLogin.
        login(RetrofitManager.getInstance().getServer().Login(map));
    }

    @Override
    public void oneClickLogin(String loginToken) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginToken", loginToken);
        login(RetrofitManager.getInstance().getServer().oneClickLogin(map));
    }

    /**
     * Subscribes on the io scheduler and observes on the main thread; a LoginBean goes to
     * LoginSuccess, and any error goes to LoginFail as an ExceptionCode type.
     */
    private void login(Observable<LoginBean> request) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LoginBean value) {
                        mView.LoginSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.LoginFail(ExceptionCode.getExceptionType(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
