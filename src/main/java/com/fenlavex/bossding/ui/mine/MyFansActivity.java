/*
 * Lists the user's fans with refresh and load-more. Each row can open a profile or switch
 * following on or off. Follow and unfollow requests go through MyFansPresenter. When either
 * succeeds with code 1, initData runs again: it empties the list, creates a new presenter and
 * reloads from page 1. The shared progress dialog is shown before each follow request and
 * dismissed in every callback, list results included.
 */
package com.fenlavex.bossding.ui.mine;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity;
import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.beans.UserFriendBean;
import com.fenlavex.bossding.ui.mine.adapter.MyFollowAdapter;
import com.fenlavex.bossding.ui.mine.contract.MyFansContract;
import com.fenlavex.bossding.ui.mine.presenter.MyFansPresenter;
import com.fenlavex.bossding.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyFansActivity extends BaseActivity implements MyFansContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<UserFriendBean.DataBean.ListBean> mLists = new ArrayList<>();
    /**
     * Type 3 is sent with each getUserFriend request and passed to the adapter, which is shared
     * with the follow screen.
     */
    private int type = 3;
    /**
     * page stays 0 until initData sets it to 1.
     */
    private int page;
    private MyFansPresenter presenter;
    private MyFollowAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected String setTitle() {
        return "我的粉丝";
    }

    @Override
    public void initView() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new MyFollowAdapter(this, mLists, type);
        adapter.setOnItemClickListener(new MyFollowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MyFollowAdapter.ViewName viewName, int position) {
                switch (viewName) {
                    case IMAGE:
                        Intent intent ;
                        // An is_sign value of 1 opens HostHomepageActivity; any other value opens
                        // PersonalHomepageActivity. Both receive the row's id as "from_id".
                        if (mLists.get(position).getIs_sign()==1){
                            intent = new Intent(MyFansActivity.this, HostHomepageActivity.class);
                        }else {
                            intent = new Intent(MyFansActivity.this, PersonalHomepageActivity.class);

                        }
                        intent.putExtra("from_id", mLists.get(position).getId());
                        startActivity(intent);
                        break;
                    case FOLLOW:
                        // An is_follow value of 1 means the user is already followed, so the tap
                        // unfollows; any other value follows. The answer comes back through
                        // cancelSuccess/cancelFail or followSuccess/followFail.
                        if (mLists.get(position).getIs_follow() == 1) {
                            dialog.show();
                            presenter.cancelFollow(mLists.get(position).getId());
                        } else {
                            dialog.show();
                            presenter.follow(mLists.get(position).getId());
                        }
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared and notified before the request, so page 1 replaces the old
                // rows instead of being added after them.
                page = 1;
                mLists.clear();
                adapter.notifyDataSetChanged();
                presenter.getUserFriend(type, page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page goes up before the result is known; onFail takes it back.
                page++;
                presenter.getUserFriend(type, page);
            }
        });

    }

    @Override
    public void initData() {
        // Also called after a follow change, reloading the list from page 1 so the row state
        // matches the server. The list is told at once, so no tap reaches a row that is gone.
        mLists.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        // A new presenter is created on every call, including each reload after a follow change.
        presenter = new MyFansPresenter(this);
        presenter.getUserFriend(type, page);

    }

    @Override
    public void onFail(String msg) {
        dialog.dismiss();
        // The rollback applies only to load-more. Example: loading page 2 fails, page returns to
        // 1, and the next pull asks for page 2 again.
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
    public void onSuccess(UserFriendBean bean) {
        dialog.dismiss();
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        // Rows are appended in server order. When the code is not 1, only the message shows and
        // the list is left as it was.
        if (bean.getCode() == 1) {
            for (UserFriendBean.DataBean.ListBean other : bean.getData().getList()) {
                mLists.add(other);
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(bean.getMessage(), this);
        }
    }

    @Override
    public void followFail(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(msg, this);
    }

    @Override
    public void followSuccess(CodeBean bean) {
        dialog.dismiss();
        if (bean.getCode() == 1) {
            // The whole list is reloaded instead of flipping is_follow locally, so the row shows
            // the state held by the server.
            initData();
        } else {
            ToastUtil.showToast(bean.getMessage(), this);
        }
    }

    @Override
    public void cancelFail(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(msg, this);
    }

    @Override
    public void cancelSuccess(CodeBean bean) {
        dialog.dismiss();
        if (bean.getCode() == 1) {
            // As with follow, a successful unfollow reloads from page 1.
            initData();
        } else {
            ToastUtil.showToast(bean.getMessage(), this);
        }
    }
}
