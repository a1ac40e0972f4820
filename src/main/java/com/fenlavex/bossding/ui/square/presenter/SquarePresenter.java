/*
 * Loads a page of rooms by type and enters a room, delivering results to the view on the Android
 * main thread. Both requests send the current user's token and user id and run on the io
 * scheduler. Each request registers its subscription in one shared CompositeDisposable as soon as
 * it starts. Calling detach disposes that container, which cancels every request still running.
 * Non-null replies go to the view's success methods, and errors go to its fail methods after
 * ExceptionCode maps them.
 */
package com.fenlavex.bossding.ui.square.presenter;

import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.RoomListBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.square.contract.SquareContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SquarePresenter implements SquareContract.Presenter {
   private SquareContract.View mView;
   /** The requests on their way, which detach drops. */
   private final CompositeDisposable requests = new CompositeDisposable();

   public SquarePresenter(SquareContract.View view){
      mView = view;
   }

   /** Drops the requests on their way, whose replies would reach a view that is gone. */
   public void detach() {
      // After dispose, the container disposes anything added to it at once, so a request started
      // after detach is cancelled as it subscribes; the presenter cannot be used again.
      requests.dispose();
   }

   @Override
   public void getRoomList(int type, int page) {
      HashMap<String,Object> map = new HashMap<>();
      // type and page are passed as given, with no range check.
      map.put("type",type);
      map.put("page",page);
      map.put("token",UserManager.getUser().getToken());
      map.put("user_id",UserManager.getUser().getUser_id());
      RetrofitManager.getInstance().getServer().getRoomList(map)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new Observer<RoomListBean>() {
         private Disposable disposable;

         @Override
         public void onSubscribe(Disposable d) {
            disposable = d;
            // It is added in onSubscribe, before any reply can arrive, so detach can cancel the
            // request at any point while it runs.
            requests.add(d);
         }

         @Override
         public void onNext(RoomListBean roomListBean) {

            if (roomListBean != null){
               mView.onSuccess(roomListBean);
            }
         }

         @Override
         public void onError(Throwable e) {
            // The view is told before the subscription is released; isDisposed stops a second
            // dispose.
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
   public void enterRoom(int uid) {
      HashMap<String,Object> map = new HashMap<>();
      map.put("room_pass","");  //房间密码（如果房间加密则需要传递房间密码，否则传空）
      map.put("token",UserManager.getUser().getToken());
      map.put("uid",uid);   //房主id
      map.put("user_id",UserManager.getUser().getUser_id());
      RetrofitManager.getInstance().getServer().enterRoom(map)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new Observer<EnterRoomBean>() {
      private Disposable disposable;

      @Override
      public void onSubscribe(Disposable d) {
         disposable = d;
         // It is registered in the same container as the room list request, so one detach cancels
         // both.
         requests.add(d);
      }

      @Override
      public void onNext(EnterRoomBean enterRoomBean) {
         if (enterRoomBean != null){
            mView.onEnterSuccess(enterRoomBean);
         }
      }

      @Override
      public void onError(Throwable e) {
         // The enter failure goes to its own fail method, separate from room list failures, with
         // the mapped error value.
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
