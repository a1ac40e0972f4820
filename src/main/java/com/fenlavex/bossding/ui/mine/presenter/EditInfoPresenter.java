/*
 * Sends the edited profile fields to the server and also loads the field list for the same screen,
 * reporting each result to the EditInfoContract.View. Both methods build a HashMap that starts
 * with the logged-in user's token from UserManager and pass it to the shared Retrofit server. The
 * request runs on the io scheduler and the results arrive on the Android main thread. A non-null
 * bean goes to the success callback, and any error is mapped through
 * ExceptionCode.getExceptionType before it reaches the fail callback. The presenter keeps no
 * request state besides the view, so the two calls can be made in any order.
 */
package com.fenlavex.bossding.ui.mine.presenter;

import com.fenlavex.bossding.beans.EditInfoBean;
import com.fenlavex.bossding.beans.FieldListBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.contract.EditInfoContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 编辑信息
 */

public class EditInfoPresenter implements EditInfoContract.Presenter {

    /**
     * Every callback below goes to this view. It is set once in the constructor and is only called
     * on the main thread.
     */
    private EditInfoContract.View mView;

    public EditInfoPresenter(EditInfoContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void editUserInfo(String img, String nickname, int sex, String birthday,
                             String context, String occupation,String workingTime, String
                                     beGood,String field,List<String> imgList) {
        // The keys are the form names the server call receives. workingTime and beGood go under
        // snake_case keys, and sex goes in as a boxed Integer.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserManager.getUser().getToken());
        map.put("img", img);
        map.put("nickname", nickname);
        map.put("sex", sex);
        map.put("birthday", birthday);
        map.put("context", context);
        map.put("occupation", occupation);
        map.put("working_time", workingTime);
        map.put("be_good", beGood);
        map.put("field", field);
        // Images get numbered keys that start at 1, in list order: a list of two gives
        // aptitude_img1 and aptitude_img2. An empty list adds no keys, and a null list throws
        // NullPointerException before any request starts.
        for(int i =1;i<=imgList.size();i++){
            map.put("aptitude_img"+i, imgList.get(i-1));
        }
        // subscribeOn takes effect wherever it sits in the chain. The request therefore still runs
        // on the io scheduler, while observeOn moves every callback below onto the main thread.
        RetrofitManager.getInstance().getServer()
                .editUserInfo(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<EditInfoBean>() {
                    // Stored in onSubscribe so that the terminal callbacks can release the
                    // subscription.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(EditInfoBean editInfoBean) {
                        if (editInfoBean != null) {
                            mView.editSuccess(editInfoBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.editFail(ExceptionCode.getExceptionType(e));
                        // The view is told about the error first, and only then is the handle
                        // released. The null and isDisposed checks skip disposal if no handle was
                        // stored or it is already released.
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

    @Override
    public void getFieldList() {
        // The field list request carries only the token.
        HashMap<String,Object> map = new HashMap<>();
        map.put("token",UserManager.getUser().getToken());
        RetrofitManager.getInstance().getServer()
                .getFieldList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<FieldListBean>() {
                    // Same pattern as the edit request: the handle kept here is released once
                    // onError or onComplete arrives.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(FieldListBean fieldListBean) {
                        if (fieldListBean != null) {
                            mView.getSuccess(fieldListBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same ExceptionCode mapping is used, but this failure goes to
                        // getFail, so the view can tell it apart from editFail.
                        mView.getFail(ExceptionCode.getExceptionType(e));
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
