/*
 * Shows the package's price and coin amount from the intent and pays it with WeChat Pay or Alipay.
 * A tap asks PayPresenter for an order; the reply is either turned into a WeChat PayReq and handed
 * to the WeChat app, or given to the Alipay PayTask on a background thread. Only the Alipay path
 * and a failed WeChat hand-off update the result label here.
 */
package com.fenlavex.bossding.ui.mine;

import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity;
import com.fenlavex.bossding.beans.AliPayBean;
import com.fenlavex.bossding.beans.WeChatPayBean;
import com.fenlavex.bossding.ui.mine.contract.PayContract;
import com.fenlavex.bossding.ui.mine.presenter.PayPresenter;
import com.fenlavex.bossding.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pays a charge package ("goods_id", "price", "mizuan") with WeChat Pay or Alipay: the backend makes the order
 * (rechargePay), the payment service takes it, and the screen tells whether it was paid.
 */
public class PayActivity extends BaseActivity implements PayContract.View {
    /**
     * Label that showResult writes the paid or unpaid text into.
     */
    private TextView result;
    private PayPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected String setTitle() {
        return "支付";
    }

    @Override
    public void initView() {
        result = findViewById(R.id.tv_pay_result);
        ((TextView) findViewById(R.id.tv_pay_price)).setText("¥" + getIntent().getDoubleExtra("price", 0));
        ((TextView) findViewById(R.id.tv_pay_mizuan)).setText(getIntent().getIntExtra("mizuan", 0) + "铜板");
        findViewById(R.id.tv_wechat_pay).setOnClickListener(v -> pay(true));
        findViewById(R.id.tv_ali_pay).setOnClickListener(v -> pay(false));
    }

    @Override
    public void initData() {
        presenter = new PayPresenter(this);
    }

    private void pay(boolean weChat) {
        dialog.show();
        // The extras are read again on each tap, so the order uses the values the screen was
        // opened with; missing extras send 0.
        int goodsId = getIntent().getIntExtra("goods_id", 0);
        double price = getIntent().getDoubleExtra("price", 0);
        int mizuan = getIntent().getIntExtra("mizuan", 0);
        if (weChat) presenter.WeChatPay(goodsId, price, mizuan);
        else presenter.aliPay(goodsId, price, mizuan);
    }

    @Override
    public void WeChatSuccess(WeChatPayBean bean) {
        dialog.dismiss();
        if (bean.getCode() != 1) {
            ToastUtil.showToast(bean.getMessage(), this);
            return;
        }
        WeChatPayBean.DataBean order = bean.getData();
        IWXAPI api = WXAPIFactory.createWXAPI(this, order.getAppid());
        PayReq req = new PayReq();
        req.appId = order.getAppid();
        req.partnerId = order.getPartnerid();
        req.prepayId = order.getPrepayid();
        // The fixed package string the WeChat SDK expects for app payments; the other fields come
        // from the server's order.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = order.getNoncestr();
        req.timeStamp = order.getTimestamp();
        req.sign = order.getSign();
        // If WeChat is not installed the request is not sent; that or a refused send shows the
        // unpaid text, while a sent request leaves the label unchanged here.
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            showResult(false);
        }
    }

    @Override
    public void aliSuccess(AliPayBean bean) {
        dialog.dismiss();
        if (bean.getCode() != 1) {
            ToastUtil.showToast(bean.getMessage(), this);
            return;
        }
        // payV2 blocks until the user finishes in Alipay, so it runs on the io scheduler and the
        // result map is read back on the main thread; only a resultStatus of "9000" is shown as
        // paid.
        Observable.fromCallable(() -> new PayTask(this).payV2(bean.getData(), true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> showResult("9000".equals(map.get("resultStatus"))));
    }

    private void showResult(boolean paid) {
        result.setText(paid ? "支付成功" : "支付未完成");
        ToastUtil.showToast(paid ? "支付成功" : "支付未完成", this);
    }

    /**
     * Shares aliFail's handling: close the dialog and toast the message.
     */
    @Override
    public void WeChatFail(String msg) {
        aliFail(msg);
    }

    @Override
    public void aliFail(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(msg, this);
    }
}
