/*
 * Fetches the user's invite code and link when the screen opens and shows them, or shows the
 * server's message if the code is not 1.
 */
package com.fenlavex.bossding.ui.mine;

import android.widget.TextView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity;
import com.fenlavex.bossding.beans.InviteCodeBean;
import com.fenlavex.bossding.ui.mine.contract.InviteAwardsContract;
import com.fenlavex.bossding.ui.mine.presenter.InviteAwardsPresenter;
import com.fenlavex.bossding.utils.ToastUtil;

/**
 * The user's invite code and link (getInviteUrl).
 */
public class InviteAwardsActivity extends BaseActivity implements InviteAwardsContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_awards;
    }

    @Override
    protected String setTitle() {
        return "邀请有奖";
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The loading dialog is closed in both callbacks, so every outcome of the request
        // dismisses it.
        dialog.show();
        new InviteAwardsPresenter(this).getInviteCode();
    }

    @Override
    public void onSuccess(InviteCodeBean bean) {
        dialog.dismiss();
        // The two text views are looked up only here, on success; initView binds nothing.
        if (bean.getCode() == 1) {
            ((TextView) findViewById(R.id.tv_invite_code)).setText(bean.getData().getCode());
            ((TextView) findViewById(R.id.tv_invite_url)).setText(bean.getData().getUrl());
        } else {
            ToastUtil.showToast(bean.getMessage(), this);
        }
    }

    @Override
    public void onFail(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(msg, this);
    }
}
