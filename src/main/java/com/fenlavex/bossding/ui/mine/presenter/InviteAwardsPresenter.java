/*
 * Requests invite data for the logged-in user and passes the resulting InviteCodeBean to
 * InviteAwardsContract.View. The map carries only the token and user_id from UserManager and is
 * sent through the server's getInviteUrl call. The request runs on the io scheduler and the
 * callbacks run on the main thread. A non-null bean goes to onSuccess, and an error goes to onFail
 * via ExceptionCode.getExceptionType, followed by disposal of the stored handle.
 */
package com.fenlavex.bossding.ui.mine.presenter;

import com.fenlavex.bossding.beans.InviteCodeBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.contract.InviteAwardsContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 描述：邀请奖励
 */
public class InviteAwardsPresenter implements InviteAwardsContract.Presenter {
    private InviteAwardsContract.View mView;

    public InviteAwardsPresenter(InviteAwardsContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getInviteCode() {
        // No argument is taken: the request is identified only by the current user's token and id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getUser().getToken());
        params.put("user_id", UserManager.getUser().getUser_id());
        // The server method used here is getInviteUrl, and its result type is InviteCodeBean.
        RetrofitManager.getInstance().getServer()
                .getInviteUrl(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<InviteCodeBean>() {
                    // Kept from onSubscribe so that onError and onComplete can dispose of it.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(InviteCodeBean inviteCodeBean) {
                        if (inviteCodeBean != null) {
                            // onSuccess is called only for a bean that is actually present.
                            mView.onSuccess(inviteCodeBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
