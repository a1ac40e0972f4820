/*
 * Shows a host's reviews in a refreshable, pageable list. A pull refresh asks for page 1 and
 * replaces the list; a load-more asks for the page after the last one kept and appends.
 * loadingMore remembers which of the two the pending request was, and onSuccess uses it with page
 * to merge the reply and close the refresh layout's spinners.
 */
package com.fenlavex.bossding.ui.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity;
import com.fenlavex.bossding.beans.CommentListBean;
import com.fenlavex.bossding.beans.HomepageBean;
import com.fenlavex.bossding.ui.mine.adapter.CommentAdapter;
import com.fenlavex.bossding.ui.mine.contract.CommentsDetailContract;
import com.fenlavex.bossding.ui.mine.presenter.CommentsDetailPresenter;
import com.fenlavex.bossding.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * All reviews of a host ("from_uid"), page by page.
 */
public class CommentsDetailActivity extends BaseActivity implements CommentsDetailContract.View {
    private SmartRefreshLayout refreshLayout;
    private final List<HomepageBean.DataBean.CommentBean> commentList = new ArrayList<>();
    private CommentAdapter adapter;
    private CommentsDetailPresenter presenter;
    private int page = 1;
    /**
     * Set by load before each request; a new request overwrites it, so it only describes the
     * latest request.
     */
    private boolean loadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comments_detail;
    }

    @Override
    protected String setTitle() {
        return "全部评价";
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter(this, commentList);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> load(false));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> load(true));
    }

    @Override
    public void initData() {
        presenter = new CommentsDetailPresenter(this);
        load(false);
    }

    private void load(boolean more) {
        loadingMore = more;
        // With page 3 kept, a load-more asks for 4 while a refresh asks for 1; a missing
        // "from_uid" extra sends 0.
        presenter.getCommentList(getIntent().getIntExtra("from_uid", 0), more ? page + 1 : 1);
    }

    @Override
    public void onSuccess(CommentListBean bean) {
        refreshLayout.finishRefresh();
        if (bean.getCode() != 1) {
            // A refresh with a bad code also ends any load-more spinner, so neither indicator
            // stays running.
            refreshLayout.finishLoadMore();
            ToastUtil.showToast(bean.getMessage(), this);
            return;
        }
        if (!loadingMore) {
            page = 1;
            commentList.clear();
        } else if (!bean.getData().isEmpty()) {
            page++;
        }
        commentList.addAll(bean.getData());
        adapter.notifyDataSetChanged();
        // Fewer than 10 rows is read as the last page and disables load-more, e.g. 7 rows returned
        // for page 2.
        if (bean.getData().size() < 10) refreshLayout.finishLoadMoreWithNoMoreData();
        else refreshLayout.finishLoadMore();
    }

    @Override
    public void onFail(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtil.showToast(msg, this);
    }
}
