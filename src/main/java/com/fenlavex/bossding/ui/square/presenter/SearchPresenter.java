/*
 * Serves the search screen with three requests: the user's search history, a paged room search by
 * keyword, and entering a room by its owner's id. Each request builds a map with the current
 * user's token and user id, runs on the io scheduler and delivers on the Android main thread.
 * Non-null replies go to the matching success method of the view. Errors go to the matching fail
 * method after ExceptionCode maps them. Each observer keeps its own disposable and releases it
 * when its stream ends, and no method here cancels a request early.
 */
package com.fenlavex.bossding.ui.square.presenter;

import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.SearchHistoryBean;
import com.fenlavex.bossding.beans.SearchRoomBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.square.contract.SearchContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SearchPresenter implements SearchContract.Presenter {

   private SearchContract.View mView;

   public SearchPresenter(SearchContract.View view) {
      this.mView = view;
   }

   @Override
   public void getSearchHistory() {
      HashMap<String,Object> map = new HashMap<>();
      // A user must be logged in, because UserManager.getUser() is dereferenced here directly.
      map.put("token",UserManager.getUser().getToken());
      map.put("user_id",UserManager.getUser().getUser_id());
      // The request still runs on io despite the order of the operators, because subscribeOn acts
      // upstream wherever it sits.
      RetrofitManager.getInstance().getServer().getSearchHistory(map)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new Observer<SearchHistoryBean>() {
         // Each call has its own handle, so a new history request does not affect one still
         // running.
         private Disposable disposable;

         @Override
         public void onSubscribe(Disposable d) {
            disposable = d;
         }

         @Override
         public void onNext(SearchHistoryBean searchHistoryBean) {

            if (searchHistoryBean != null){
               mView.onSuccess(searchHistoryBean);
            }
         }

         @Override
         public void onError(Throwable e) {
            // The view is told first, and then this request's subscription is released once.
            mView.onFail(ExceptionCode.getExceptionType(e));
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
   public void search(String keyWords, int page) {
      HashMap<String,Object> map = new HashMap<>();
      map.put("token",UserManager.getUser().getToken());
      map.put("user_id",UserManager.getUser().getUser_id());
      // "type" is always "room", so every search sends the same type value; keyWords and page are
      // passed as given, with no check on range or emptiness.
      map.put("type","room");
      map.put("keywords",keyWords);
      map.put("page",page);
      RetrofitManager.getInstance().getServer().getSearchResult(map)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Observer<SearchRoomBean>() {
      // This handle is scoped to one search, so paging through results starts a separate
      // subscription for each page.
      private Disposable disposable;

      @Override
      public void onSubscribe(Disposable d) {
         disposable = d;
      }

      @Override
      public void onNext(SearchRoomBean searchRoomBean) {
         if (searchRoomBean != null){
            mView.onSearchSuccess(searchRoomBean);
         }
      }

      @Override
      public void onError(Throwable e) {
         // The search failure goes to its own fail method, so the view can tell it apart from
         // history and enter failures.
         mView.onSearchFail(ExceptionCode.getExceptionType(e));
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
   public void enterRoom(int uid) {
      HashMap<String,Object> map = new HashMap<>();
      map.put("room_pass","");  //房间密码（如果房间加密则需要传递房间密码，否则传空）
      map.put("token",UserManager.getUser().getToken());
      map.put("uid",uid);   //房主id
      map.put("user_id",UserManager.getUser().getUser_id());
      // This does the same as SquarePresenter.enterRoom, but the subscription is not tracked, so
      // nothing can cancel it from outside.
      RetrofitManager.getInstance().getServer().enterRoom(map)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new Observer<EnterRoomBean>() {
      private Disposable disposable;

      @Override
      public void onSubscribe(Disposable d) {
         disposable = d;
      }

      @Override
      public void onNext(EnterRoomBean enterRoomBean) {
         if (enterRoomBean != null){
            mView.onEnterSuccess(enterRoomBean);
         }
      }

      @Override
      public void onError(Throwable e) {
         // The view gets the mapped error, and the subscription is released if it is still open.
         mView.onEnterFail(ExceptionCode.getExceptionType(e));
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
}
