/*
 * Lists the user's received gifts with pull-to-refresh and paged load-more, and shows the balance
 * total. BaseActivity drives the screen through initView, initData, getLayoutId and setTitle.
 * IncomePresenter fetches each page of gifts for a page number and replies through onSuccess or
 * onFail. Those callbacks stop the refresh indicators and append to giftList, which the adapter
 * shares. The page field and giftList together hold the paging state.
 */
package com.fenlavex.bossding.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity;
import com.fenlavex.bossding.beans.MyIncomeBean;
import com.fenlavex.bossding.ui.mine.adapter.IncomeAdapter;
import com.fenlavex.bossding.ui.mine.contract.IncomeContract;
import com.fenlavex.bossding.ui.mine.presenter.IncomePresenter;
import com.fenlavex.bossding.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyIncomeActivity extends BaseActivity implements IncomeContract.View {

    @BindView(R.id.tv_my_balance)
    TextView balance; //我的余额

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_empty_data)
    ImageView empty;

    private IncomeAdapter adapter;
    /**
     * The same list object is handed to IncomeAdapter, so the adapter sees changes after
     * notifyDataSetChanged.
     */
    private List<MyIncomeBean.DataBean.GiftListBean> giftList = new ArrayList<>();
    private IncomePresenter presenter;
    /**
     * 1-based page number of the most recently requested page.
     */
    private int page;

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new IncomeAdapter(this, giftList);
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over: the page goes back to 1 and the old rows are cleared before
                // the request. If the refresh fails, the list stays empty.
                page = 1;
                giftList.clear();
                adapter.notifyDataSetChanged();
                presenter.getUserProfit(page);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances to the next page. onSuccess appends its rows to the existing list, and
                // onFail takes the page back.
                page += 1;
                presenter.getUserProfit(page);
            }
        });
    }

    @Override
    public void initData() {
        // Starts from page 1 on an empty list. The presenter is created here, so the listeners set
        // in initView depend on this having run.
        giftList.clear();
        page = 1;
        presenter = new IncomePresenter(this);
        presenter.getUserProfit(page);
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_income;
    }

    @Override
    protected String setTitle() {
        return "我的余额";
    }

    @Override
    public void onFail(String msg) {
        dialog.dismiss();
        // Stops whichever indicator is running, load-more or refresh, so it does not keep spinning
        // after an error. A failed load-more takes its page back.
        if (refreshLayout.isLoading()) {
            page--;
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        ToastUtil.showToast(msg, this);
    }

    @Override
    public void onSuccess(MyIncomeBean bean) {
        dialog.dismiss();
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }

        if (bean.getCode() == 1) {
            // The rows are appended, not replaced. For example, after pages 1 and 2 with 10 rows
            // each, the list holds 20 rows.
            for (MyIncomeBean.DataBean.GiftListBean giftListBean : bean.getData().getGiftList()) {
                giftList.add(giftListBean);
            }
            // The empty image depends on the whole accumulated list. A load-more that returns no
            // rows keeps the existing rows visible.
            if (giftList.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
            // Every successful page overwrites the balance with the total from that reply.
            balance.setText(bean.getData().getMoneySum());
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(bean.getMessage(), this);
        }
    }

}
