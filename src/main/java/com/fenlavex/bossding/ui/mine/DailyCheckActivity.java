/*
 * Shows a daily check-in screen. On creation it binds its views, sets up a four-column grid backed
 * by a shared list, and asks a DailyCheckPresenter for the check-in list. onSuccess fills the
 * title and the grid, and grays the button when the reply marks today as signed. Tapping the
 * button sends a sign request while a loading dialog shows, and signSuccess or signFail closes
 * that dialog. A reply counts as success only when its code is 1; otherwise its message is shown
 * as a toast.
 */
package com.fenlavex.bossding.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.DailyCheckBean;
import com.fenlavex.bossding.beans.SignBean;
import com.fenlavex.bossding.ui.mine.adapter.DailyCheckAdapter;
import com.fenlavex.bossding.ui.mine.contract.DailyCheckContract;
import com.fenlavex.bossding.ui.mine.presenter.DailyCheckPresenter;
import com.fenlavex.bossding.utils.ToastUtil;
import com.fenlavex.bossding.widget.LoadingDialog;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class DailyCheckActivity extends AppCompatActivity implements View.OnClickListener, DailyCheckContract.View {
    private Unbinder unbinder;
    @BindView(R.id.iv_close)
    ImageView close;
    @BindView(R.id.tv_check_days)
    TextView checkDays;
    @BindView(R.id.tv_check_in)
    TextView check;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DailyCheckPresenter presenter;
    private LoadingDialog dialog;

    /**
     * Shared with the adapter by reference, so items added here appear in the grid once
     * notifyDataSetChanged runs.
     */
    private List<DailyCheckBean.DataBean.ListBean> list = new ArrayList<>();
    private DailyCheckAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.activity_daily_check);
        // Binding must follow setContentView and come before the listener setup below, because the
        // annotated view fields stay null until it runs.
        unbinder = ButterKnife.bind(this);

        close.setOnClickListener(this);
        check.setOnClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        adapter = new DailyCheckAdapter(this, list);
        recyclerView.setAdapter(adapter);

        dialog = LoadingDialog.getInstance(this);

        presenter = new DailyCheckPresenter(this);
        // The list is requested once per creation; onSuccess appends without clearing, so a second
        // successful reply would add its items after the first.
        presenter.getCheckList();
    }

    @Override
    public void onFail(String str) {
        ToastUtil.showToast(str, this);
    }

    @Override
    public void onSuccess(DailyCheckBean bean) {
        if (bean.getCode() == 1) {
            checkDays.setText(bean.getData().getTitle());
            // An is_sign of 1 means today is already signed, so the button gets the same text and
            // gray background that signSuccess sets.
            if (bean.getData().getIs_sign() == 1) {
                check.setText("今日已签到");
                check.setBackground(getResources().getDrawable(R.drawable.circle_gray_solid_shape));
            }
            for (DailyCheckBean.DataBean.ListBean checkBean : bean.getData().getList()) {
                list.add(checkBean);
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(bean.getMessage(), this);
        }
    }

    @Override
    public void signFail(String str) {
        dialog.dismiss();
        ToastUtil.showToast(str, this);
    }

    @Override
    public void signSuccess(SignBean bean) {
        // The loading dialog is dismissed before the code check so it closes on both the success
        // and the error branch.
        dialog.dismiss();
        if (bean.getCode() == 1) {
            check.setText("今日已签到");
            check.setBackground(getResources().getDrawable(R.drawable.circle_gray_solid_shape));
            // The reward text comes from the first item of the reply's data list and is joined
            // after the server message.
            ToastUtil.showToast(bean.getMessage() + "，获得" + bean.getData().getList().get(0).getTitle(), this);
        } else {
            ToastUtil.showToast(bean.getMessage(), this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_check_in:
                // The request is sent first and the loading dialog shown after; only signSuccess
                // and signFail dismiss it.
                presenter.onSign();
                dialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the bound view fields before the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }
}
