/*
 * Fetches the report options and submits a report, forwarding each result to the view on the
 * Android main thread. Both requests carry the current user's token from UserManager. Sending also
 * adds the user id, fixed "img" and "type" values, and the caller's target, report type and
 * content. Non-null replies go to the view's success methods, and errors go to its fail methods
 * after ExceptionCode maps them. Nothing here cancels a request early, so replies keep reaching
 * the view while it runs.
 */
package com.fenlavex.bossding.ui.square.presenter;

import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.beans.ReportBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.square.contract.ReportContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Handles both loading the report options and sending a report, each request with its own
 * disposable.
 */
public class ReportPresenter implements ReportContract.Presenter {

   private ReportContract.View mView;

   public ReportPresenter(ReportContract.View view) {
      mView = view;
   }

   @Override
   public void getReport() {
      HashMap<String, Object> rquery = new HashMap<String, Object>();
      rquery.put("token", UserManager.getUser().getToken());
      // This entry is sent as written, next to the token.
      rquery.put("xx", "xx");
      RetrofitManager.getInstance().getServer().report(rquery)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Observer<ReportBean>() {
                 private Disposable disposable;

                 @Override
                 public void onSubscribe(Disposable d) {
                    // It is kept only so that onError and onComplete can release this request's
                    // subscription.
                    disposable = d;
                 }

                 @Override
                 public void onNext(ReportBean reportBean) {
                    if (reportBean != null ) {
                       mView.getSuccess(reportBean);
                    }
                 }

                 @Override
                 public void onError(Throwable e) {
                    // The view gets the value ExceptionCode maps the error to, before the
                    // subscription is disposed.
                    mView.getFail(ExceptionCode.getExceptionType(e));
                    if (disposable != null && !disposable.isDisposed()){
                       disposable.dispose();
                    }
                 }

                 @Override
                 public void onComplete() {
                    if (disposable != null && !disposable.isDisposed()){
                       disposable.dispose();
                    }
                 }
              });
   }

   @Override
   public void sendReport(int target, int reportType, String content) {
      HashMap<String, Object> rquery = new HashMap<String, Object>();
      rquery.put("token", UserManager.getUser().getToken());
      rquery.put("user_id", UserManager.getUser().getUser_id());
      rquery.put("img", "");
      // "type" goes in as the string "2", while target and reportType go in as Integers, so the
      // map holds values of mixed types.
      rquery.put("type", "2");
      rquery.put("target", target);
      rquery.put("report_type", reportType);
      // The content is stored unchanged; a null content becomes a null map value, which HashMap
      // permits.
      rquery.put("content", content);
      // The request still runs on io even though subscribeOn comes after observeOn, because
      // subscribeOn applies upstream wherever it is placed.
      RetrofitManager.getInstance().getServer().send_report(rquery)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new Observer<CodeBean>() {
                 private Disposable disposable;

                 @Override
                 public void onSubscribe(Disposable d) {
                    disposable = d;
                 }

                 @Override
                 public void onNext(CodeBean codeBean) {
                    if (codeBean != null){
                       mView.sendSuccess(codeBean);
                    }
                 }

                 @Override
                 public void onError(Throwable e) {
                    // The fail method receives the mapped value, and then the subscription is
                    // released if it is still open.
                    mView.sendFail(ExceptionCode.getExceptionType(e));
                    if (disposable != null && !disposable.isDisposed()){
                       disposable.dispose();
                    }
                 }

                 @Override
                 public void onComplete() {
                    // This runs after the stream ends; the isDisposed check stops a second
                    // dispose.
                    if (disposable != null && !disposable.isDisposed()){
                       disposable.dispose();
                    }
                 }
              });
   }

}
