/*
 * Lists the users the current user follows, with refresh and load-more, using the same adapter and
 * paging as the fans screen. Tapping a row's image opens a profile. ENTER asks MyFollowPresenter
 * to enter that user's room; on success, the first returned room entry is passed to
 * ChatRoomActivity and this screen closes. Here the progress dialog is shown only for entering a
 * room, and only the enter callbacks dismiss it.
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
import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.UserFriendBean;
import com.fenlavex.bossding.ui.mine.adapter.MyFollowAdapter;
import com.fenlavex.bossding.ui.mine.contract.MyFollowContract;
import com.fenlavex.bossding.ui.mine.presenter.MyFollowPresenter;
import com.fenlavex.bossding.ui.square.ChatRoomActivity;
import com.fenlavex.bossding.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyFollowActivity extends BaseActivity implements MyFollowContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<UserFriendBean.DataBean.ListBean> mLists = new ArrayList<>();
    /**
     * Type 2 is sent with each list request and passed to the adapter.
     */
    private int type = 2;
    /**
     * page stays 0 until initData sets it to 1.
     */
    private int page;
    private MyFollowPresenter presenter;
    private MyFollowAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected String setTitle() {
        return "我的关注";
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
                        Intent intent;
                        // An is_sign value of 1 opens HostHomepageActivity; any other value opens
                        // PersonalHomepageActivity. The row's id is passed as "from_id".
                        if (mLists.get(position).getIs_sign()==1){
                            intent = new Intent(MyFollowActivity.this, HostHomepageActivity.class);
                        }else {
                            intent = new Intent(MyFollowActivity.this, PersonalHomepageActivity.class);

                        }
                        intent.putExtra("from_id", mLists.get(position).getId());
                        startActivity(intent);
                        break;
                    case ENTER:
                        // The row's id is sent as the room to enter. The reply arrives in
                        // onEnterSuccess or onEnterFail, and both dismiss the dialog.
                        presenter.enterRoom(mLists.get(position).getId());
                        dialog.show();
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
                // The list is cleared and notified before requesting page 1, so the old rows are
                // replaced instead of being added to.
                page = 1;
                mLists.clear();
                adapter.notifyDataSetChanged();
                presenter.getUserFriend(type, page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before the result is known; onFail takes it back.
                page++;
                presenter.getUserFriend(type, page);
            }
        });

    }

    @Override
    public void initData() {
        mLists.clear();
        page = 1;
        // Creates the presenter and loads page 1 once. Nothing on this screen calls initData
        // again.
        presenter = new MyFollowPresenter(this);
        presenter.getUserFriend(type, page);

    }

    @Override
    public void onFail(String msg) {
        // Only a failed load-more rolls page back, so the same page is requested on the next pull.
        // Example: page 3 fails, page returns to 2.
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
        // Both indicators stop before the code is checked, so the spinner also ends on a server
        // error code.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (bean.getCode() == 1) {
            // Rows are appended in server order. When the code is not 1, the list stays as it was
            // and only the message shows.
            for (UserFriendBean.DataBean.ListBean other : bean.getData().getList()) {
                mLists.add(other);
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(bean.getMessage(), this);
        }
    }

    @Override
    public void onEnterSuccess(EnterRoomBean bean) {
        dialog.dismiss();
        if (bean.getCode() == 1) {
            // Uses element 0 of the data list, so a code 1 reply is expected to carry at least one
            // entry.
            EnterRoomBean.DataBean dataBean = bean.getData().get(0);
            Intent intent = new Intent(this, ChatRoomActivity.class);
            intent.putExtra("dataBean", dataBean);
            startActivity(intent);
            // The screen closes after starting the chat room, so going back from the room does not
            // return here.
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
