/*
 * Shows a paged list of courses: the signed-in user's own, or another anchor's when the intent
 * carries an "AnchorId" extra above 0. onContentAdded reads that extra, sets the title, wires the
 * list and its pull-to-refresh and load-more listeners, then fetches page 1. getActiveList picks
 * one of two server calls by anchorId and, on the main thread, either replaces or appends to
 * mClassBeans, the one list handed to the adapter on every load. The adapter's lock callback calls
 * toPay, which posts a course payment and, on success, reloads page 1.
 */
package com.fenlavex.bossding.quan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.quan.BaseActivity;
import com.fenlavex.bossding.quan.adapter.MyClassRecyclerAdapter;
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
 * 课程
 */
public class MyClassActivity extends BaseActivity {

    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private MyClassRecyclerAdapter mAdapter;
    /**
     * Last page index merged into mClassBeans; reset to 1 by a successful refresh and raised by
     * each successful load-more, so the next load-more asks for mCurrentPage + 1.
     */
    private int mCurrentPage = 1 ;

    /**
     * Rows accumulated across pages; the adapter is given this same list after every successful
     * load.
     */
    private List<ActiveBean<ActiveFileBean>> mClassBeans = new ArrayList<>();
    /**
     * Set once from the intent. 0 (the default when the extra is absent) means the user's own
     * list; above 0 selects another anchor's list, hides the right-side button and adds AnchorId
     * to the request.
     */
    private int anchorId;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_user_self_active_layout);
    }

    @Override
    protected void onContentAdded() {
        // Read before initRecycler and the first fetch, because both branch on anchorId.
        anchorId = getIntent().getIntExtra("AnchorId", 0);
        if(anchorId>0)       setTitle("他的档案");
        else        setTitle(R.string.my_class_title);
        initRecycler();
        // The first load takes the refresh path, so the list starts empty and load-more is enabled
        // only once a full page arrives.
        getActiveList(mRefreshLayout,true,1);
    }

    /**
     *主播课程列表 主播id (可空）
     */
    private void getActiveList(RefreshLayout refreshlayout, boolean isRefresh, final int pageIndex) {

        // Page is sent as a string, while AnchorId below goes in as an int.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getUser().getUser_id());
        map.put("page", String.valueOf(pageIndex));
        Observable<BaseResponse<List<ActiveBean<ActiveFileBean>>>> observable;
        if(anchorId>0){
            map.put("AnchorId", anchorId);
            observable = RetrofitManager.getInstance().getServer().get_other_course_list(map);
        }else {
            observable = RetrofitManager.getInstance().getServer().get_my_courseList(map);
        }

        // The request runs on the io scheduler and results come back on the main thread, so the
        // adapter and the refresh layout are only touched from the UI thread.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<List<ActiveBean<ActiveFileBean>>>>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each request keeps its own subscription, so a newer one is not ended
                        // when an earlier one completes.
                        disposable =d;
                    }

                    @Override
                    public void onNext(BaseResponse<List<ActiveBean<ActiveFileBean>>> response) {
                        dismissLoadingDialog();
                        // The loading dialog is dismissed first; after that, a reply for a
                        // finishing activity changes neither the list nor the layout.
                        if (isFinishing()) {
                            return;
                        }
                        // Only code 1 counts as success. Any other code, including a null
                        // response, shows the system error toast and just closes the pending
                        // refresh or load-more.
                        if (response != null && response.code == 1) {
                            List<ActiveBean<ActiveFileBean>> data = response.data;
                            // A null list is handled as an empty page, so currentSize is 0 and
                            // paging ends below.
                            if(data==null) data = new ArrayList<>();

                            int currentSize = data.size();
                            if (isRefresh) {
                                mCurrentPage = 1;
                                mClassBeans.clear();
                                mClassBeans.addAll(data);
                                mAdapter.loadData(mClassBeans);
                                refreshlayout.finishRefresh();
                                // Load-more is switched on only by a refresh that returns at least
                                // 10 rows; for example, 10 rows enable it, while 7 rows leave it
                                // as it was and fall through to the no-more-data call below.
                                if (currentSize >= 10) {
                                    refreshlayout.setEnableLoadMore(true);
                                }
                            } else {
                                // The page counter moves on for every successful load-more reply,
                                // whatever its row count.
                                mCurrentPage++;
                                mClassBeans.addAll(data);
                                mAdapter.loadData(mClassBeans);
                                // Example: a load-more returning 4 rows appends them, skips
                                // finishLoadMore and is closed by finishLoadMoreWithNoMoreData
                                // instead.
                                if (currentSize >= 10) {
                                    refreshlayout.finishLoadMore();
                                }
                            }
                            // Fewer than 10 rows marks the end of the data, after either a refresh
                            // or a load-more.
                            if (currentSize < 10) {
                                refreshlayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            ToastUtil.showToast(getApplicationContext(), R.string.system_error);
                            if (isRefresh) {
                                refreshlayout.finishRefresh();
                            } else {
                                refreshlayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
                        // Releases this request's own subscription once the stream ends.
                        if (disposable != null && !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }
                });
    }

    private void initRecycler() {
        // The right-hand title button is shown only for the user's own list and opens
        // PostClassActivity.
        mRightTv.setBackgroundResource(R.drawable.active_camera);
        if(anchorId>0){
            mRightTv.setVisibility(View.GONE);
        }else {
            mRightTv.setVisibility(View.VISIBLE);
        }
        // The cast requires the button's parent to be a RelativeLayout; the 15dp margin is written
        // into its existing layout params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRightTv.getLayoutParams();
        layoutParams.rightMargin = DevicesUtil.dp2px(getApplicationContext(),15);
        mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PostClassActivity.class);
                startActivity(intent);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts from page 1 and replaces the whole list.
                getActiveList(refreshlayout,true,1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for the page after the last one merged; mCurrentPage itself changes only
                // when the reply succeeds.
                getActiveList(refreshlayout,false,mCurrentPage+1);
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mContentRv.setLayoutManager(layoutManager);

        // The adapter is created after the listeners and keeps the lock callback that leads to
        // toPay.
        mAdapter = new MyClassRecyclerAdapter(this, new MyClassRecyclerAdapter.LockClickListener() {
            @Override
            public void onClickLock(ActiveBean<ActiveFileBean> bean) {
                // Confirming the lock's dialog pays for that course.
                toPay(bean.course_id);
            }
        });
        mContentRv.setAdapter(mAdapter);
    }


    /**
     * 报名
     */
    private void toPay(int classid) {
        // Course ids below 1 are dropped without sending a request.
        if(classid<1)return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getUser().getUser_id());
        map.put("course_id", String.valueOf(classid));

        // The subscription is not stored, so the request is not cancelled when the activity
        // closes.
        RetrofitManager.getInstance().getServer().course_pay(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CodeBean response) {
                        // On code 1 the list is reloaded from page 1 so the paid course's row is
                        // refreshed; any other code shows the server's message.
                        if (response.getCode() ==1){
                            getActiveList(mRefreshLayout,true,1);
                            ToastUtil.showToast(getApplicationContext(), "支付成功");
                        }else {
                            ToastUtil.showToast(getApplicationContext(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing error shows a generic failure toast and leaves
                        // the list as it is.
                        ToastUtil.showToast(getApplicationContext(), "支付失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
