/*
 * Shows the state of the host application passed in the "isIDCard" extra and offers the next step.
 * A passed host can enter their room: enterRoom is requested for the current user and the reply
 * opens the chat room. The refused state sends the user back to the certification form and closes
 * this screen.
 */
package com.fenlavex.bossding.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity;
import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.ui.mine.contract.HostStatusContract;
import com.fenlavex.bossding.ui.mine.presenter.HostStatusPresenter;
import com.fenlavex.bossding.ui.square.ChatRoomActivity;
import com.fenlavex.bossding.utils.ToastUtil;

/**
 * The host application's state ("isIDCard": 1 under review, 2 refused, 3 passed). A passed host enters their own
 * room; a refused one applies again with the form filled back.
 */
public class HostStatusActivity extends BaseActivity implements HostStatusContract.View {
    private HostStatusPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_host_status;
    }

    @Override
    protected String setTitle() {
        return "主播认证";
    }

    @Override
    public void initView() {
        // A missing extra counts as 1, under review, which hides the action button.
        int state = getIntent().getIntExtra("isIDCard", 1);
        TextView status = findViewById(R.id.tv_status);
        TextView action = findViewById(R.id.tv_action);
        // Any value other than 2 or 3 shows the under-review text.
        status.setText(state == 3 ? "认证已通过，快去开播吧" : state == 2 ? "认证未通过，请重新认证" : "认证审核中，请耐心等待");
        action.setText(state == 3 ? "进入我的房间" : "重新认证");
        action.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
        action.setOnClickListener(v -> {
            if (state == 3) {
                dialog.show();
                presenter.enterRoom(UserManager.getUser().getUser_id());
            } else {
                // type 2 is passed to the form as it stands; finishing here keeps this screen out
                // of the back stack.
                startActivity(new Intent(this, HostCertificationActivity.class).putExtra("type", 2));
                finish();
            }
        });
    }

    @Override
    public void initData() {
        presenter = new HostStatusPresenter(this);
    }

    @Override
    public void onEnterSuccess(EnterRoomBean bean) {
        dialog.dismiss();
        if (bean.getCode() == 1) {
            // Relies on the reply holding at least one room; the first one is passed on as
            // "dataBean".
            startActivity(new Intent(this, ChatRoomActivity.class).putExtra("dataBean", bean.getData().get(0)));
            finish();
        } else {
            ToastUtil.showToast(bean.getMessage(), this);
        }
    }

    @Override
    public void onEnterFail(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(msg, this);
    }
}
