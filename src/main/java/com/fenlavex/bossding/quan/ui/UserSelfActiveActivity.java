/*
 * Shows a paged list of dynamics. It shows the signed-in user's own dynamics, or an anchor's when
 * the launching intent carries a positive AnchorId. onContentAdded reads the id, sets the title
 * and calls initRecycler before the first request, because the response handler needs mAdapter and
 * the listeners wired there. Pull-to-refresh requests page 1 and replaces the list; load-more
 * requests mCurrentPage + 1 and appends. mCurrentPage only changes on a successful response, and a
 * page of fewer than 10 items ends paging.
 */
package com.fenlavex.bossding.quan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.quan.BaseActivity;
import com.fenlavex.bossding.quan.adapter.UserActiveRecyclerAdapter;
import com.fenlavex.bossding.quan.bean.ActiveBean;
import com.fenlavex.bossding.quan.bean.ActiveFileBean;
import com.fenlavex.bossding.quan.bean.BaseResponse;
import com.fenlavex.bossding.quan.utils.DevicesUtil;
import com.fenlavex.bossding.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description 自己或主播的动态列表
 */

public class UserSelfActiveActivity extends BaseActivity {

    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The last page loaded successfully; it starts at 1 because the first load is page 1.
     */
    private int mCurrentPage = 1;
    private UserActiveRecyclerAdapter mAdapter;
    /**
     * Holds every loaded item in order, and the adapter is given this whole list after each page.
     */
    private List<ActiveBean<ActiveFileBean>> mActiveBeans = new ArrayList<>();
    /**
     * Zero when the extra is absent, which means the user's own list; a positive value changes the
     * title, the endpoint and the camera button.
     */
    private int anchorId;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_user_self_active_layout);
    }

    @Override
    protected void onContentAdded() {
        anchorId = getIntent().getIntExtra("AnchorId", 0);
        if (anchorId > 0) {
            setTitle("他的动态");
        } else {
            setTitle(R.string.my_active);
        }

        initRecycler();
        // The first load goes through the refresh branch, so it clears the list and sets the
        // counter to 1.
        getActiveList(mRefreshLayout, true, 1);
    }

    private void getActiveList(RefreshLayout refreshlayout, boolean isRefresh, int currentPage) {

        HashMap<String, Object> map = new HashMap<>();
        // userId is always the signed-in user, even when another user's list is shown.
        map.put("userId", UserManager.getUser().getUser_id());
        map.put("page", String.valueOf(currentPage));

        Observable<BaseResponse<List<ActiveBean<ActiveFileBean>>>> observable;

        if (anchorId > 0) {
            // AnchorId is sent only for another user's list, which also uses the anchor endpoint.
            map.put("AnchorId", anchorId);
            observable = RetrofitManager.getInstance().getServer().getAnchorDynamic(map);
        } else {
            observable = RetrofitManager.getInstance().getServer().getOwnDynamicList(map);
        }


        // The request runs on an io thread and the callbacks arrive on the main thread, so the
        // handlers can update views.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<List<ActiveBean<ActiveFileBean>>>>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each request keeps its own subscription so onComplete disposes only it.
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<List<ActiveBean<ActiveFileBean>>> listBaseResponse) {
                        dismissLoadingDialog();
                        // Once the activity is finishing, the response is dropped without touching
                        // the list or the views.
                        if (isFinishing()) return;
                        if (listBaseResponse != null && listBaseResponse.code == 1) {
                            List<ActiveBean<ActiveFileBean>> list = listBaseResponse.data;
                            // A null list with code 1 is an empty page.
                            if (list == null) list = new ArrayList<>();
                            int size = list.size();
                            // A refresh resets the counter to 1 and replaces the list; a refresh
                            // with 10 or more items turns load-more back on.
                            if (isRefresh) {
                                mCurrentPage = 1;
                                mActiveBeans.clear();
                                mActiveBeans.addAll(list);
                                mAdapter.loadData(mActiveBeans);
                                refreshlayout.finishRefresh();
                                if (size >= 10) {
                                    refreshlayout.setEnableLoadMore(true);
                                }

                            } else {
                                // Example: after page 1, load-more requested page 2; on success
                                // the counter becomes 2, so the next load-more asks for page 3.
                                mCurrentPage++;
                                mActiveBeans.addAll(list);
                                mAdapter.loadData(mActiveBeans);
                                if (size >= 10) {
                                    refreshlayout.finishLoadMore();
                                }
                            }
                            // Pages are assumed to hold 10 items, so a shorter page, such as 4
                            // items, marks the end in both branches; after a refresh this follows
                            // finishRefresh.
                            if (size < 10) {
                                refreshlayout.finishLoadMoreWithNoMoreData();
                            }

                        } else {
                            // A response with code other than 1 or a null body shows an error and
                            // stops the spinner.
                            ToastUtil.showToast(getApplicationContext(), R.string.system_error);
                            // The counter is left unchanged, so the next load-more requests the
                            // same page again.
                            if (isRefresh) {
                                refreshlayout.finishRefresh();
                            } else {
                                refreshlayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors end the same way as a failed code: a toast,
                        // the active spinner stopped, and the page counter unchanged.
                        dismissLoadingDialog();
                        ToastUtil.showToast(getApplicationContext(), R.string.system_error);
                        if (isRefresh) {
                            refreshlayout.finishRefresh();
                        } else {
                            refreshlayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Disposes only this request's subscription once its stream has ended.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                });
    }


    private void initRecycler() {
        // mRightTv comes from BaseActivity; here it becomes a camera icon that opens
        // PostActiveActivity.
        mRightTv.setBackgroundResource(R.drawable.active_camera);

        // Posting is offered only on the user's own list.
        if (anchorId > 0) {
            mRightTv.setVisibility(View.GONE);
        } else {
            mRightTv.setVisibility(View.VISIBLE);
        }

        // The cast assumes mRightTv's parent is a RelativeLayout; 15 dp is converted to pixels for
        // the device's density.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRightTv.getLayoutParams();
        layoutParams.rightMargin = DevicesUtil.dp2px(getApplicationContext(), 15.0F);
        mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PostActiveActivity.class);
                startActivity(intent);
            }
        });

        // 刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getActiveList(refreshLayout, true, 1);
            }
        });
        // 加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page after the last successful one; the counter itself is advanced
                // in onNext.
                getActiveList(refreshLayout, false, mCurrentPage + 1);
            }
        });
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mContentRv.setLayoutManager(manager);
        // The adapter starts empty and is filled by loadData from each response.
        mAdapter = new UserActiveRecyclerAdapter(this);
        mContentRv.setAdapter(mAdapter);
    }


}
