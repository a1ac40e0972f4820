/*
 * Fetches the customer-service problems for a given type and hands them to KeFuContract.View.
 * Unlike the other presenters, the received bean is first stored in a field and reaches the view
 * only when the stream completes. Errors are mapped through ExceptionCode.getExceptionType and go
 * to onFail. No subscription handle is kept.
 */
package com.fenlavex.bossding.ui.mine.presenter;

import com.fenlavex.bossding.beans.ProblemsBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.contract.KeFuContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述：客服问题，分类获取
 */
public class KeFuPresenter implements KeFuContract.Presenter {

    private KeFuContract.View mView;
    /**
     * Holds the last bean that onNext received. It is not cleared when getProblem starts, so it
     * lasts across calls and is what onComplete delivers.
     */
    private ProblemsBean mProblemsBean;

    public KeFuPresenter(KeFuContract.View mView){
        this.mView = mView;
    }

    @Override
    public void getProblem(int type) {
        // type and the token are passed as separate arguments, not as a map.
        RetrofitManager.getInstance().getServer()
                .getProblem(type, UserManager.getUser().getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ProblemsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ProblemsBean problemsBean) {
                        // This only stores the bean; the view is not told until onComplete.
                        mProblemsBean = problemsBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete does not follow an error, so on failure the view gets only
                        // onFail.
                        mView.onFail(ExceptionCode.getExceptionType(e));
                    }

                    @Override
                    public void onComplete() {
                        // Success is skipped only if no bean has ever been stored.
                        if(null!=mProblemsBean){
                            mView.onSuccess(mProblemsBean);
                        }
                    }
                });
    }
}
