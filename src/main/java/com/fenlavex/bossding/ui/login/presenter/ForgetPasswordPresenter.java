/*
 * Sends the two password-reset requests, the SMS code for a phone number and the new password with
 * that code, and hands each reply to the view. Both build a form map, run the call on the io
 * scheduler and deliver on the Android main thread, so the view callbacks may touch widgets.
 * Errors are turned into a message by ExceptionCode before they reach the view.
 */
package com.fenlavex.bossding.ui.login.presenter;

import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.login.contract.ForgetPasswordContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Presenter for the SMS code and the password reset.
 */
public class ForgetPasswordPresenter implements ForgetPasswordContract.Presenter {

    /**
     * Held for the presenter's whole life and called on the main thread after each request ends;
     * it is never cleared here.
     */
    private ForgetPasswordContract.View mView;

    public ForgetPasswordPresenter(ForgetPasswordContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getCode(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        RetrofitManager.getInstance().getServer().getVerificationCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CodeBean>() {
                    @Override
                    public void accept(CodeBean bean) {
                        mView.getCodeSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Only the error type string from ExceptionCode reaches the view, not the
                        // Throwable itself.
                        mView.getCodeFail(ExceptionCode.getExceptionType(e));
                    }
                });
    }

    @Override
    public void modify(String account, String code, String password) {
        HashMap<String, Object> map = new HashMap<>();
        // The account goes under the key "phone", the same key getCode uses for the number.
        map.put("phone", account);
        map.put("code", code);
        map.put("password", password);
        RetrofitManager.getInstance().getServer().forgetPassword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CodeBean>() {
                    @Override
                    public void accept(CodeBean bean) {
                        mView.modifySuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        mView.modifyFail(ExceptionCode.getExceptionType(e));
                    }
                });
    }
}
