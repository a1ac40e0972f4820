/*
 * Fetches the room ranking for a user, room class and type and passes a non-null reply or a mapped
 * failure to the view. The request runs on the io scheduler and answers on the Android main
 * thread. Its disposable is kept in a field so that detach can cancel it.
 */
package com.fenlavex.bossding.ui.square.presenter;

import com.fenlavex.bossding.beans.RankingBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.square.contract.RankContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RankPresenter implements RankContract.Presenter {
   /**
    * Each getRoomRank call overwrites this field, so it holds the subscription of the latest
    * request.
    */
   private Disposable disposable;
   private RankContract.View mView;

   public RankPresenter(RankContract.View view) {
      this.mView = view;
   }

   /** Drops the request on its way, whose reply would reach a view that is gone. */
   public void detach() {
      // The null check covers a detach that comes before any request has subscribed.
      if (disposable != null) disposable.dispose();
   }

   @Override
   public void getRoomRank(int uid, int roomClass, int type) {
      HashMap<String,Object> map = new HashMap<>();
      map.put("token", UserManager.getUser().getToken());
      map.put("uid", uid);
      map.put("class", roomClass);
      map.put("type",type);
      RetrofitManager.getInstance().getServer().getRanking(map).observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new Observer<RankingBean>() {
         @Override
         public void onSubscribe(Disposable d) {
            // It is stored before any reply can arrive, so detach can cancel the request at any
            // point while it runs.
            disposable = d;
         }

         @Override
         public void onNext(RankingBean rankingBean) {

            if (rankingBean != null){
               mView.onRankSuccess(rankingBean);
            }
         }

         @Override
         public void onError(Throwable e) {
            // The view is told before the subscription is released, and the isDisposed check stops
            // a second dispose.
            mView.onRankFail(ExceptionCode.getExceptionType(e));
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
