/*
 * Sends requests for the signed-in user's friend list and for following or unfollowing a user,
 * then reports each outcome to the view it was built with. Every method builds a fresh HashMap
 * with the token and user_id taken from UserManager and passes it to the matching call on
 * RetrofitManager's server. The request runs on the IO scheduler and its result is delivered on
 * the Android main thread. A non-null response goes to the view's success callback. An error is
 * first turned into a type by ExceptionCode.getExceptionType and then passed to the failure
 * callback. The only state the calls share is the view, so requests may overlap and each result
 * arrives on its own.
 */
package com.fenlavex.bossding.ui.mine.presenter;

import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.beans.UserFriendBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.contract.MyFansContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MyFansPresenter implements MyFansContract.Presenter {

    /**
     * The only view this presenter reports to; it is set once in the constructor, and every
     * callback from every request goes to it.
     */
    private MyFansContract.View mView;

    public MyFansPresenter(MyFansContract.View mView) {
        this.mView = mView;
    }

    /**
     * type and page are sent unchanged, so this method serves whatever list kind and page number
     * the server accepts; no range check happens here.
     */
    @Override
    public void getUserFriend( int type, int page) {
        // A new map for each call keeps the type and page of one request from carrying into the
        // next.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserManager.getUser().getToken());
        map.put("user_id", UserManager.getUser().getUser_id());
        map.put("type",type);
        map.put("page",page);
        RetrofitManager.getInstance().getServer()
                .getUserFriend(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserFriendBean>() {
                    // Holds only this one subscription and is not reachable from the presenter, so
                    // nothing here can stop a request once it has started.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(UserFriendBean value) {
                        // A null response calls neither onSuccess nor onFail, so the view gets no
                        // callback at all for that request.
                        if (value != null) {
                            mView.onSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is told about the failure before the subscription is released,
                        // and it receives only the type that ExceptionCode.getExceptionType
                        // returns, not the Throwable.
                        mView.onFail(ExceptionCode.getExceptionType(e));
                        if (disposable != null && !disposable.isDisposed())
                            disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // The check avoids disposing twice.
                        if (disposable != null && !disposable.isDisposed())
                            disposable.dispose();
                    }
                });
    }

    /**
     * follow and cancelFollow send the same three keys and differ only in the server call and in
     * which pair of view callbacks they use.
     */
    @Override
    public void follow(int followedUserId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserManager.getUser().getToken());
        map.put("user_id", UserManager.getUser().getUser_id());
        map.put("followed_user_id", followedUserId);
        RetrofitManager.getInstance().getServer()
                .follow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CodeBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(CodeBean value) {
                        if (value != null) {
                            mView.followSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.followFail(ExceptionCode.getExceptionType(e));
                        if (disposable != null && !disposable.isDisposed())
                            disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && !disposable.isDisposed())
                            disposable.dispose();
                    }
                });
    }

    @Override
    public void cancelFollow(int followedUserId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserManager.getUser().getToken());
        map.put("user_id", UserManager.getUser().getUser_id());
        map.put("followed_user_id", followedUserId);
        // Here observeOn comes before subscribeOn; subscribeOn still moves the request onto the IO
        // scheduler and observeOn still delivers results on the main thread, so callbacks run
        // there as in the other methods.
        RetrofitManager.getInstance().getServer()
                .cancel_follow(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CodeBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(CodeBean value) {
                        if (value != null) {
                            mView.cancelSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cancelFail(ExceptionCode.getExceptionType(e));
                        if (disposable != null && !disposable.isDisposed())
                            disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && !disposable.isDisposed())
                            disposable.dispose();
                    }
                });
    }
}
