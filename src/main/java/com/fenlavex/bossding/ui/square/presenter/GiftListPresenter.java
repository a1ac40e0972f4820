/*
 * Loads the gifts for a user and sends a gift, handing each outcome to the view given to the
 * constructor. Both calls build a parameter map from the current user's token and user id plus the
 * caller's values. Each request runs on the io scheduler and delivers on the Android main thread.
 * A non-null reply goes to the view's success method, and an error goes to its fail method after
 * ExceptionCode maps it. A successful gift is also reported as a purchase to three analytics
 * libraries before the view hears of it.
 */
package com.fenlavex.bossding.ui.square.presenter;

import com.baidu.mobads.action.BaiduAction;
import com.fenlavex.bossding.beans.GiftListBean;
import com.fenlavex.bossding.beans.GiveGiftBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.square.contract.GiftListContract;
import com.bytedance.applog.GameReportHelper;
import com.qq.gdt.action.GDTAction;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class GiftListPresenter implements GiftListContract.Presenter {

   /**
    * No method here releases this view, so a reply reaches it for as long as a request is running.
    */
   private GiftListContract.View mView;

   public GiftListPresenter(GiftListContract.View view) {
      mView = view;
   }

   @Override
   public void getGiftList(int uid) {
      // UserManager.getUser() is called once per value, so a user must be logged in before this
      // runs.
      HashMap<String, Object> map = new HashMap<>();
      map.put("token", UserManager.getUser().getToken());
      map.put("user_id", UserManager.getUser().getUser_id());
      map.put("uid", uid);
      RetrofitManager.getInstance().getServer().getGiftList(map)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Observer<GiftListBean>() {
                 // Each observer has its own handle, so overlapping calls each dispose only their
                 // own subscription.
                 private Disposable disposable;

                 @Override
                 public void onSubscribe(Disposable d) {
                    disposable = d;
                 }

                 @Override
                 public void onNext(GiftListBean giftListBean) {
                    if (giftListBean != null) {
                       mView.getSuccess(giftListBean);
                    }
                 }

                 @Override
                 public void onError(Throwable e) {
                    // The view hears of the failure first, and then the subscription is released;
                    // the isDisposed check keeps it from being disposed twice.
                    mView.getFail(ExceptionCode.getExceptionType(e));
                    if (disposable != null && !disposable.isDisposed()) {
                       disposable.dispose();
                    }
                 }

                 @Override
                 public void onComplete() {
                    // The stream has ended, so disposing here only marks the subscription as
                    // finished.
                    if (disposable != null && !disposable.isDisposed()) {
                       disposable.dispose();
                    }
                 }
              });
   }

   @Override
   public void giveGift(int giftId, int uid, int num) {
      HashMap<String, Object> map = new HashMap<>();
      map.put("token", UserManager.getUser().getToken());
      map.put("user_id", UserManager.getUser().getUser_id());
      map.put("id", giftId);
      map.put("uid", uid);
      // Both "uid" and "fromUid" take the caller's uid.
      map.put("fromUid", uid);
      map.put("num", num);
      map.put("type", 0);

      // The request still runs on the io scheduler even though subscribeOn follows observeOn,
      // because subscribeOn acts on the upstream wherever it sits in the chain.
      RetrofitManager.getInstance().getServer().giveGift(map)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new Observer<GiveGiftBean>() {
                 private Disposable disposable;

                 @Override
                 public void onSubscribe(Disposable d) {
                    disposable = d;
                 }

                 @Override
                 public void onNext(GiveGiftBean giveGiftBean) {
                    if (giveGiftBean != null) {
                       // 记录购买行为
                       BaiduAction.logAction("PURCHASE");
                       GDTAction.logAction("PURCHASE");
                       // giftId becomes a string by appending an empty string; every other
                       // argument is a constant and does not change with num.
                       GameReportHelper.onEventPurchase("gift",
                               "flower",
                               giftId+"",
                               1,
                               "",
                               "¥",
                               true,
                               99);
                       // The view is told of success only after all three analytics calls return.
                       mView.giveSuccess(giveGiftBean);
                    }
                 }

                 @Override
                 public void onError(Throwable e) {
                    // The fail method gets the value ExceptionCode maps the error to, not the
                    // Throwable.
                    mView.giveFail(ExceptionCode.getExceptionType(e));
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
