/*
 * Shows the current user's activity feed in a paged list with pull-to-refresh and load-more, plus
 * a dismissible banner. initView wires the refresh layout, adapter and banner clicks;
 * onActivityCreated then fetches page 1 and the banner status. getActiveList requests one page on
 * an I/O thread and, back on the main thread, replaces or extends the shared mActiveBeans list,
 * moves mCurrentPage and sets the refresh layout's loading state. checkBannerStatus only toggles
 * the banner group's visibility.
 */
package com.fenlavex.bossding.quan.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.quan.adapter.ActiveRecyclerAdapter;
import com.fenlavex.bossding.quan.bean.ActiveBean;
import com.fenlavex.bossding.quan.bean.ActiveFileBean;
import com.fenlavex.bossding.quan.bean.BannerStatus;
import com.fenlavex.bossding.quan.bean.BaseResponse;
import com.fenlavex.bossding.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActiveFragment extends BaseFragment implements View.OnClickListener {
    private SmartRefreshLayout mRefreshLayout;
    private ActiveRecyclerAdapter mAdapter;
    /**
     * One list instance is handed to the adapter on every load; refresh clears and refills it,
     * load-more appends to it.
     */
    private List<ActiveBean<ActiveFileBean>> mActiveBeans = new ArrayList<>();
    /**
     * Last page loaded successfully; it changes only on a successful response, so a failed
     * load-more asks for the same next page again.
     */
    private int mCurrentPage = 1;
    /**
     * Groups the banner views so one visibility call shows or hides them together.
     */
    private Group adGroup;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        RecyclerView recyclerView = rootView.findViewById(R.id.content_rv);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always asks for page 1, whatever has been loaded so far.
                getActiveList(refreshLayout, true, 1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page after the last successful one, e.g. page 3 once pages 1 and 2
                // have loaded.
                getActiveList(refreshLayout, false, mCurrentPage + 1);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter = new ActiveRecyclerAdapter(requireActivity()));

        View openAdUrl = rootView.findViewById(R.id.open_ad_url);
        View closeAd = rootView.findViewById(R.id.closeAd);
        adGroup = rootView.findViewById(R.id.adGroup);
        openAdUrl.setOnClickListener(this);
        closeAd.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on mRefreshLayout assigned in initView, so initView must run first; the first
        // load takes the refresh path and resets paging.
        getActiveList(mRefreshLayout, true, 1);
        checkBannerStatus();
    }

    /**
     * Fetches one page for the current user; isFresh decides whether the result replaces the list
     * and ends a refresh, or is appended and ends a load-more.
     */
    private void getActiveList(RefreshLayout refreshLayout, boolean isFresh, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getUser().getUser_id());
        map.put("page", String.valueOf(page));
        // The request runs on an I/O thread and its callbacks arrive on the main thread, so the
        // views and the list are only touched there.
        RetrofitManager.getInstance().getServer().getUserDynamicList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<List<ActiveBean<ActiveFileBean>>>>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Each request keeps its own subscription, so a refresh and a load-more
                        // running at the same time do not end each other.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<List<ActiveBean<ActiveFileBean>>> response) {
                        // Any code other than 1 is a failure: the list and page counter stay as
                        // they were and only the matching loading indicator stops.
                        if (response == null || response.code != 1) {
                            ToastUtil.showToast(getContext(), R.string.system_error);
                            if (isFresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            return;
                        }

                        List<ActiveBean<ActiveFileBean>> beans = response.data;
                        // A null data list with code 1 is an empty page.
                        if (beans == null) beans = new ArrayList<>();
                        int size = beans.size();
                        if (isFresh) {
                            mCurrentPage = 1;
                            mActiveBeans.clear();
                            mActiveBeans.addAll(beans);
                            mAdapter.loadData(mActiveBeans);
                            refreshLayout.finishRefresh();
                            // A page of at least 10 items means more may follow, so load-more is
                            // switched on; 10 items enables it, 7 leaves it as it was and the
                            // check below marks no more data.
                            if (size >= 10) {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        } else {
                            // The counter advances only here, after a successful load-more.
                            mCurrentPage++;
                            mActiveBeans.addAll(beans);
                            mAdapter.loadData(mActiveBeans);
                            // With fewer than 10 items finishLoadMore is skipped because
                            // finishLoadMoreWithNoMoreData below ends the load; e.g. 4 items are
                            // appended, mCurrentPage goes from 2 to 3 and load-more stops.
                            if (size >= 10) {
                                refreshLayout.finishLoadMore();
                            }
                        }
                        // Holds for both paths: a short page, an empty one included, ends further
                        // paging.
                        if (size < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network or parsing failure is handled like a failed response, leaving
                        // paging state unchanged.
                        ToastUtil.showToast(getContext(), R.string.system_error);
                        if (isFresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        // Disposes this request's own subscription after its terminal event.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                });
    }

    /**
     * The banner shows only when the response has code 1 and status 1; any other code, any other
     * status or an error hides it.
     */
    private void checkBannerStatus() {
        RetrofitManager.getInstance().getServer().checkBannerStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<BannerStatus>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<BannerStatus> response) {
                        if (response.code == 1) {
                            adGroup.setVisibility(response.data.status == 1 ? View.VISIBLE : View.GONE);
                        } else {
                            adGroup.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        adGroup.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_active_layout;
    }

    /**
     * The open control launches an external viewer for a fixed address through ACTION_VIEW; the
     * close control only hides the banner group and does not fetch the status again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_ad_url:
                String url = "https://www.promo-site.example";
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.closeAd:
                adGroup.setVisibility(View.GONE);
                break;
        }
    }
}
