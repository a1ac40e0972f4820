/*
 * Shows a paged list of balance changes with pull-to-refresh and load-more. Each server entry in
 * StoreLogListBean is turned into a MyIncomeBean gift-list item so that IncomeAdapter can display
 * it. The adapter holds the same list object, which is only cleared or appended to, never
 * replaced. page is the last page requested: initData asks for 1, refresh resets it to 1 and
 * clears the list, load-more adds one, and onFail takes one off again if a load-more was running.
 */
package com.fenlavex.bossding.ui.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity;
import com.fenlavex.bossding.beans.MyIncomeBean;
import com.fenlavex.bossding.beans.StoreLogListBean;
import com.fenlavex.bossding.ui.mine.adapter.IncomeAdapter;
import com.fenlavex.bossding.ui.mine.contract.MyBalanceContract;
import com.fenlavex.bossding.ui.mine.presenter.MyBalancePresenter;
import com.fenlavex.bossding.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyBalanceActivity extends BaseActivity implements MyBalanceContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_empty_data)
    ImageView empty;

    private IncomeAdapter incomeAdapter;
    /**
     * The adapter shares this list, so every change here must be followed by notifyDataSetChanged.
     */
    private List<MyIncomeBean.DataBean.GiftListBean> list = new ArrayList<>();//余额变动集合
    /**
     * Pages start at 1.
     */
    private int page = 1;//初始页码
    private MyBalancePresenter presenter;

    @Override
    protected int getLayoutId() {
        // The layout must contain the recyclerView, refreshLayout and iv_empty_data ids that the
        // binding looks up.
        return R.layout.activity_my_invite;
    }

    @Override
    protected String setTitle() {
        return "余额变动";
    }

    @Override
    public void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        incomeAdapter = new IncomeAdapter(this, list);
        recyclerView.setAdapter(incomeAdapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the request, so the rows that onSuccess appends form
                // a fresh list. The adapter is told at once so that it drops the old rows.
                page = 1;
                list.clear();
                incomeAdapter.notifyDataSetChanged();
                presenter.getStoreLogList(page);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number rises before the result is known; onFail takes it back.
                page++;
                presenter.getStoreLogList(page);
            }
        });

    }

    @Override
    public void initData() {
        presenter = new MyBalancePresenter(this);
        presenter.getStoreLogList(page);

    }

    @Override
    public void onFail(String msg) {
        // isLoading is true only while a load-more is running, so a failed refresh leaves page
        // alone. Example: a request for page 3 fails, page goes back to 2, and the next load-more
        // asks for page 3 again.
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
    public void onSuccess(StoreLogListBean storeLogListBean) {
        // Both indicators stop before the code is checked, so the spinner also ends when the
        // server returns an error code.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (storeLogListBean.getCode() == 1) {
            // Fields map as follows: addtime goes to created_at, get_type to giftName, and
            // get_nums to giftPrice.
            for (StoreLogListBean.DataBean.ListBean other : storeLogListBean.getData().getList()) {
                MyIncomeBean.DataBean.GiftListBean bean = new MyIncomeBean.DataBean.GiftListBean();
                bean.setCreated_at(other.getAddtime());
                bean.setGiftName(other.getGet_type());
                bean.setGiftPrice(other.getGet_nums());
                list.add(bean);
            }
            // The empty image depends on the whole accumulated list. A later page that returns no
            // rows does not show it.
            if (list.size() == 0){
                empty.setVisibility(View.VISIBLE);
            }else {
                empty.setVisibility(View.GONE);

            }
            incomeAdapter.notifyDataSetChanged();
        } else {
            // When the code is not 1, the list stays unchanged and page is not rolled back here;
            // only onFail does that.
            ToastUtil.showToast(storeLogListBean.getMessage(), this);
        }
    }
}
