/*
 * Shows a paged list of comments for one course, lets the user delete a comment, and posts a new
 * one, all through the server calls returned by commentList, delComment and addComment. The course
 * id and the commented user's id come from the launching intent. onContentAdded loads page 1 and
 * then sets up the list, pull-to-refresh and load-more. Each request runs on an io thread and
 * reports on the main thread, where getCommentList rebuilds or extends mCommentBeans and hands the
 * whole list to the adapter. A successful delete reloads from page 1, and a successful post closes
 * the screen.
 */
package com.fenlavex.bossding.quan.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.quan.BaseActivity;
import com.fenlavex.bossding.quan.adapter.ActiveCommentRecyclerAdapter;
import com.fenlavex.bossding.quan.bean.ActiveCommentBean;
import com.fenlavex.bossding.quan.bean.BaseResponse;
import com.fenlavex.bossding.quan.bean.CommentList;
import com.fenlavex.bossding.quan.bean.CommentNum;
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
import java.util.Map;

/**
 * 功能描述: 课程评论
 */

public class ClassCommentActivity extends BaseActivity {

    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.comment_et)
    EditText mCommentEt;

    /**
     * Last page that loaded successfully. A refresh resets it to 1 and each successful load-more
     * adds 1, so a failed load-more leaves it unchanged and the next attempt asks for the same
     * page again.
     */
    private int mCurrentPage = 1;
    /**
     * Every comment loaded since the last refresh, in page order; the adapter is always given this
     * whole list, not just the newest page.
     */
    private List<ActiveCommentBean> mCommentBeans = new ArrayList<>();
    /**
     * Sent as coverUserId when posting; 0 when the intent has no actor_id.
     */
    private int mActorId;
    /**
     * Course id sent as dynamicId with list and post requests; 0 when the intent has no active_id.
     */
    private int mDynamicId;
    private ActiveCommentRecyclerAdapter mAdapter;
    private int mCommentCount;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_active_comment_layout);
    }

    @Override
    protected void onContentAdded() {
        needHeader(false);
        // initStart may start the first request before initRecycler creates mAdapter. This works
        // because results are delivered through the main-thread scheduler, so onNext cannot run
        // until this method has returned and the adapter exists.
        initStart();
        initRecycler();
    }

    private void initStart() {
        mDynamicId = getIntent().getIntExtra("active_id", 0);
        mActorId = getIntent().getIntExtra("actor_id", 0);
        mCommentCount = getIntent().getIntExtra("comment_number", 0);
        // Without a positive course id, nothing is loaded when the screen opens.
        if (mDynamicId > 0) {
            //网络请求
            getCommentList(mRefreshLayout, true, 1);
        }
    }

    /**
     * Requests page index and applies it: when isRefresh is true the page replaces the list,
     * otherwise it is appended. The refreshLayout passed in is the one whose refresh or load-more
     * animation gets finished.
     */
    private void getCommentList(final RefreshLayout refreshLayout, final boolean isRefresh, int index) {
        HashMap<String, Object> map = new HashMap<>();
        //当前用户id
        map.put("userId", UserManager.getUser().getUser_id());
        //课程id
        map.put("dynamicId", String.valueOf(mDynamicId));
        //当前页码
        map.put("page", String.valueOf(index));

        // The request runs on an io thread and its results arrive on the main thread, where views
        // and the adapter are touched; the order of observeOn and subscribeOn does not change
        // that.
        commentList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<CommentList>>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<CommentList> commentListResponse) {
                        // Code 1 marks success. Any other code, or a null response, shows the
                        // error toast and only stops the running animation, leaving the list and
                        // mCurrentPage as they were.
                        if (commentListResponse != null && commentListResponse.code == 1) {
                            List<ActiveCommentBean> commentlist = commentListResponse.data.list;
                            //评论总数
                            String quantity = getResources().getString(R.string.comment_number);
                            // The label shows the total reported by the server, not the number of
                            // items loaded so far.
                            mNumberTv.setText(quantity + commentListResponse.data.total);

                            // A null list is an empty page.
                            if (commentlist == null) commentlist = new ArrayList<>();
                            int size = commentlist.size();
                            if (isRefresh) {
                                //刷新页面
                                mCurrentPage = 1;
                                mCommentBeans.clear();
                                mCommentBeans.addAll(commentlist);
                                mAdapter.loadData(mCommentBeans);
                                refreshLayout.finishRefresh();
                                // A full page of 10 or more items means more may follow, so
                                // load-more is turned on. For example, a refresh returning 10
                                // items enables it, while one returning 7 falls through to the
                                // no-more-data call below.
                                if (size >= 10) {
                                    refreshLayout.setEnableLoadMore(true);
                                }
                            } else {
                                //加载更多
                                mCurrentPage += 1;
                                mCommentBeans.addAll(commentlist);
                                mAdapter.loadData(mCommentBeans);
                                if (size >= 10) {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                            // Fewer than 10 items marks the last page, so the layout is told there
                            // is no more data; for a short load-more page this call also ends the
                            // load-more animation.
                            if (size < 10) refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            ToastUtil.showToast(getApplicationContext(), R.string.system_error);
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(getApplicationContext(), R.string.system_error);
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }

                        // Disposes this request's own subscription, which has already ended.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        Log.i("csj123", "onError: ", e);
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                });
    }

    /** The course's comment endpoints; ActiveCommentActivity answers with a dynamic's. */
    protected Observable<BaseResponse<CommentList>> commentList(Map<String, Object> map) {
        return RetrofitManager.getInstance().getServer().get_course_comment_list(map);
    }

    /**
     * Delete endpoint for course comments; the reply's data.count is the new comment total shown
     * after a delete.
     */
    protected Observable<BaseResponse<CommentNum>> delComment(Map<String, String> map) {
        return RetrofitManager.getInstance().getServer().del_course_comment(map);
    }

    /**
     * Post endpoint for course comments; only the reply's code is read.
     */
    protected Observable<BaseResponse<CommentNum>> addComment(Map<String, Object> map) {
        return RetrofitManager.getInstance().getServer().add_course_comment(map);
    }

    private void initRecycler() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCommentList(refreshLayout, true, 1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last one loaded; mCurrentPage is not changed until
                // that page actually arrives.
                getCommentList(refreshLayout, false, mCurrentPage + 1);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mContentRv.setLayoutManager(manager);
        // Created with null data; the list is filled by loadData once the first page returns.
        mAdapter = new ActiveCommentRecyclerAdapter(this, null);
        mContentRv.setAdapter(mAdapter);
        // The adapter reports the id of the comment whose delete control was tapped.
        mAdapter.setOnDeleteClickListener(new ActiveCommentRecyclerAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(String id) {
                //删除
                deleteComment(id);
            }
        });
    }

    /**
     * Deletes one comment as the logged-in user. On success it shows the server's new count and
     * reloads from page 1, so any extra pages loaded earlier are dropped until the user loads them
     * again.
     */
    private void deleteComment(String id) {

        Map<String, String> map = new HashMap<>();
        //当前用户id
        map.put("userId", getLoginUserId());

        //评论id
        map.put("id", id);

        delComment(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<CommentNum>>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<CommentNum> commentNumBaseResponse) {
                        if (commentNumBaseResponse != null && commentNumBaseResponse.code == 1) {
                            ToastUtil.showToast(getApplicationContext(), R.string.delete_success);
                            //评论总数
                            String quantity = getResources().getString(R.string.comment_number);
                            mNumberTv.setText(quantity + commentNumBaseResponse.data.count);
                            // Uses mRefreshLayout directly, because this reload does not come from
                            // a refresh listener that supplies one.
                            getCommentList(mRefreshLayout, true, 1);
                        } else {
                            ToastUtil.showToast(getApplicationContext(), R.string.delete_fail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(getApplicationContext(), R.string.delete_fail);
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
     * top_v closes the screen and send_iv posts the typed comment.
     */
    @OnClick({R.id.top_v, R.id.send_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_v:
                finish();
                break;
            case R.id.send_iv:
                //发送评论
                postComment();
                break;
        }
    }

    /**
     * Posts the trimmed text of the input box; blank or whitespace-only input only shows a toast
     * and sends nothing.
     */
    private void postComment() {
        String text = mCommentEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(getApplicationContext(), R.string.please_input_comment);
            return;
        }
        // The bytes come from the platform default charset. Base64.DEFAULT adds line breaks, so
        // "hi" is sent as "aGk=" followed by a newline.
        String comment = Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
        Map<String, Object> map = new HashMap<>();
        //当前用户id
        map.put("userId", getLoginUserId());
        //被评论者id
        map.put("coverUserId", String.valueOf(mActorId));
        map.put("comment", comment);
        //课程id
        map.put("dynamicId", String.valueOf(mDynamicId));

        addComment(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<CommentNum>>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<CommentNum> commentNumBaseResponse) {
                        // On success the keyboard is hidden and the screen closes, so the new
                        // comment is not listed here. On failure the text stays in the box for
                        // another try.
                        if (commentNumBaseResponse != null && commentNumBaseResponse.code == 1) {
                            closeSoft(mCommentEt);
                            finish();
                        } else {
                            ToastUtil.showToast(getApplicationContext(), R.string.comment_fail_one);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(getApplicationContext(), R.string.comment_fail_one);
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
     * Hides the soft keyboard only if the box still has focus and an input method is active; any
     * exception is caught and printed, so finishing the screen still goes ahead.
     */
    private void closeSoft(EditText editText) {
        try {
            if (editText != null && editText.hasFocus()) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
