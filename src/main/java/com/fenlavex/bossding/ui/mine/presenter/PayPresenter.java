/*
 * Places an order for a goods item through either WeChat Pay or Alipay and hands the server's
 * response to the view. Both methods send the same keys: user_id, token, goods_id, price, mizuan
 * and a fixed type. They differ only in that type value, in the server call and in the response
 * class. Requests run on the IO scheduler and results arrive on the main thread. A non-null
 * response goes to the matching success callback, and an error goes to the matching fail callback
 * as an ExceptionCode type.
 */
package com.fenlavex.bossding.ui.mine.presenter;

import com.fenlavex.bossding.beans.AliPayBean;
import com.fenlavex.bossding.beans.WeChatPayBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.mine.contract.PayContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PayPresenter implements PayContract.Presenter {

    private PayContract.View mView;

    public PayPresenter(PayContract.View mView) {
        this.mView = mView;
    }

    /**
     * price and mizuan are boxed as Double and sent exactly as given; no rounding or range check
     * happens here, so the caller is responsible for their values.
     */
    @Override
    public void WeChatPay(int goodsId, double price, double mizuan) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("user_id",UserManager.getUser().getUser_id());
        map.put("token",UserManager.getUser().getToken());
        map.put("goods_id",goodsId);
        map.put("price",price);
        map.put("mizuan",mizuan);
        // Fixed at 2 for the WeChat request, while aliPay sends 1 with otherwise identical keys.
        map.put("type",2);
        RetrofitManager.getInstance().getServer()
                .wechatPay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeChatPayBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable=d;
                    }

                    @Override
                    public void onNext(WeChatPayBean value) {
                        // A null WeChatPayBean ends the request without any callback to the view.
                        if (value!=null){
                            mView.WeChatSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view learns of the failure first; the subscription is released
                        // afterwards.
                        mView.WeChatFail(ExceptionCode.getExceptionType(e));
                        if (disposable!=null && !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable!=null && !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }
                });
    }

    /**
     * Takes the same inputs as WeChatPay; goodsId is boxed as Integer, and price and mizuan are
     * boxed as Double.
     */
    @Override
    public void aliPay(int goodsId, double price, double mizuan) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("user_id",UserManager.getUser().getUser_id());
        map.put("token",UserManager.getUser().getToken());
        map.put("goods_id",goodsId);
        map.put("price",price);
        map.put("mizuan",mizuan);
        // Fixed at 1 for Alipay, against 2 in WeChatPay.
        map.put("type",1);
        RetrofitManager.getInstance().getServer()
                .aliPay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AliPayBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable=d;
                    }

                    @Override
                    public void onNext(AliPayBean value) {
                        if (value!=null){
                            // Only a non-null AliPayBean reaches aliSuccess; a null one produces
                            // no callback.
                            mView.aliSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.aliFail(ExceptionCode.getExceptionType(e));
                        if (disposable!=null && !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable!=null && !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }
                });
    }
}
