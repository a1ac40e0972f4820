/*
 * Sends a password change for the signed-in user and reports the server's reply to the view.
 * editPassword puts the token and the three password strings into a map, calls RetrofitManager's
 * updatePassword on the IO scheduler and delivers the result on the main thread. A non-null reply
 * goes to editSuccess and a failure goes to editFail.
 */
package com.fenlavex.bossding.ui.mine.presenter;

import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.contract.UpdatePasswordContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class UpdatePasswordPresenter implements UpdatePasswordContract.Presenter {

    private UpdatePasswordContract.View mView;

    public UpdatePasswordPresenter(UpdatePasswordContract.View mView) {
        this.mView = mView;
    }

    /**
     * The old, new and repeated passwords go to the server as given; this method does not compare
     * newPass with rePass or check for empty values.
     */
    @Override
    public void editPassword(String oldPass, String newPass, String rePass) {
        HashMap<String,Object> map=new HashMap<>();
        // Only the token identifies the user here; unlike the other requests in these presenters,
        // no user_id is sent.
        map.put("token", UserManager.getUser().getToken());
        map.put("old_pass",oldPass);
        map.put("new_pass",newPass);
        map.put("re_pass",rePass);
        // observeOn comes before subscribeOn, yet the request still runs on the IO scheduler and
        // the callbacks run on the main thread.
        RetrofitManager.getInstance().getServer()
                .updatePassword(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CodeBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable=d;
                    }

                    @Override
                    public void onNext(CodeBean value) {
                        // A null CodeBean results in no callback to the view.
                        if (value!=null){
                            mView.editSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.editFail(ExceptionCode.getExceptionType(e));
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
}
