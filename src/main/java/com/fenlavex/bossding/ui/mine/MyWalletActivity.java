/*
 * Wallet screen: shows the balance and a grid of recharge packages, and lets the user pick one and
 * go to payment after agreeing to the recharge terms. onCreate binds the views, sets up the
 * checkbox, grid and click listeners, and asks ChargePresenter for the package list. onResume asks
 * again, so the list is fetched twice on first start and again each time the screen returns.
 * onSuccess rebuilds mLists from the reply. onClick reads the adapter's selected position from
 * mLists to fill the payment intent. The bill button opens the balance history, and the terms link
 * opens a web page.
 */
package com.fenlavex.bossding.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseWebActivity;
import com.fenlavex.bossding.beans.ChargeBean;
import com.fenlavex.bossding.common.OnItemClickListener;
import com.fenlavex.bossding.entity.ChargeEntity;
import com.fenlavex.bossding.ui.mine.adapter.ChargeAdapter;
import com.fenlavex.bossding.ui.mine.contract.ChargeContract;
import com.fenlavex.bossding.ui.mine.presenter.ChargePresenter;
import com.fenlavex.bossding.utils.ActivityUtil;
import com.fenlavex.bossding.utils.ToastUtil;
import com.fenlavex.bossding.widget.LoadingDialog;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends AppCompatActivity implements View.OnClickListener, ChargeContract.View {

    @BindView(R.id.iv_toolbar_back)
    ImageView back; //标题的返回动作
    @BindView(R.id.tv_right_title)
    TextView bill;  //账单

    @BindView(R.id.tv_balance)
    TextView balance; //我的余额

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView; //充值列表

    @BindView(R.id.cb_agree)
    CheckBox agree; //同意充值协议

    @BindView(R.id.tv_charge)
    TextView charge; //充值

    @BindView(R.id.tv_charge_pro)
    TextView chargePro; //充值协议

    private Unbinder unbinder;
    private ChargeAdapter adapter;
    /**
     * Shared with ChargeAdapter. Rebuilt wholesale on each successful load.
     */
    private List<ChargeEntity> mLists = new ArrayList<>();
    private ChargePresenter presenter;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.activity_my_wallet);
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        dialog = LoadingDialog.getInstance(this);

        back.setOnClickListener(this);
        bill.setOnClickListener(this);
        charge.setOnClickListener(this);
        chargePro.setOnClickListener(this);

        // Only changes the charge button's look. The actual agreement check happens in onClick.
        agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    charge.setBackground(getResources().getDrawable(R.drawable.circle_orange_solid_shape));
                } else {
                    charge.setBackground(getResources().getDrawable(R.drawable.circle_gray_solid_shape));
                }
            }
        });
        // The listener fires only on changes, so the starting background is set here.
        charge.setBackground(getResources().getDrawable(R.drawable.circle_gray_solid_shape));

        // Three packages per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        adapter = new ChargeAdapter(this, mLists);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The adapter keeps the selection, and onClick reads it back by position.
                adapter.setSelectPosition(pos);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void initData() {
        presenter = new ChargePresenter(this);
        presenter.getChargeList();
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows initData, so the first launch sends two requests.
        presenter.getChargeList();
        dialog.show();
    }

    @Override
    public void onFail(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(msg, this);
    }

    @Override
    public void onSuccess(ChargeBean bean) {
        dialog.dismiss();
        if (bean.getCode() == 1) {
            // Clearing first keeps the repeated loads from onResume from duplicating packages.
            mLists.clear();
            for (ChargeBean.DataBean.GoodsBean goodsBean : bean.getData().getGoods()) {
                // The arguments are id, mizuan and price. onClick reads them back through getId,
                // getMizuan and getPrice.
                ChargeEntity chargeEntity = new ChargeEntity(goodsBean.getId(), goodsBean.getMizuan(), goodsBean.getPrice());
                mLists.add(chargeEntity);
            }
            // The balance shown is the mizuan figure from the reply data.
            balance.setText(bean.getData().getMizuan());
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(bean.getMessage(), this);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_right_title: //账单
                ActivityUtil.startActivity(this, MyBalanceActivity.class);
                break;
            case R.id.tv_charge: //充值
                // Nothing to charge until the packages have loaded.
                if (mLists.isEmpty()) break;
                // The chosen package is read three times at the adapter's selected position. That
                // position must index into mLists.
                if (agree.isChecked()) {
                    Intent intent = new Intent(this, PayActivity.class);
                    intent.putExtra("price", mLists.get(adapter.getSelectPosition()).getPrice());
                    intent.putExtra("goods_id", mLists.get(adapter.getSelectPosition()).getId());
                    intent.putExtra("mizuan", mLists.get(adapter.getSelectPosition()).getMizuan());
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("请先同意用户充值协议！", this);
                }
                break;
            case R.id.tv_charge_pro: //充值协议
                // Passes the integer 3 under the "url" key, together with the page title.
                Intent intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra("url", 3);
                intent.putExtra("title", "充值协议");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through MyWalletActivity_ViewBinding.
        unbinder.unbind();
    }
}
