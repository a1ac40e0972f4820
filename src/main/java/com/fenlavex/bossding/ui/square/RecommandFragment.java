/*
 * Lists rooms in a two-column grid with pull-to-refresh and load-more paging, and opens a room
 * when one is tapped. initView wires the grid, the refresh layout and the tap handler; initData
 * creates the SquarePresenter and asks for page 1. The presenter answers through the
 * SquareContract.View callbacks: onSuccess and onFail for list pages, onEnterSuccess and
 * onEnterFail for entering a room. The list mLists is shared by the adapter and the callbacks, so
 * rows are added or cleared only there and the adapter is notified after each change.
 */
package com.fenlavex.bossding.ui.square;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.RoomListBean;
import com.fenlavex.bossding.common.OnItemClickListener;
import com.fenlavex.bossding.ui.square.adapter.LiveRoomAdapter;
import com.fenlavex.bossding.ui.square.contract.SquareContract;
import com.fenlavex.bossding.ui.square.presenter.SquarePresenter;
import com.fenlavex.bossding.utils.ToastUtil;
import com.fenlavex.bossding.widget.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RecommandFragment extends Fragment implements SquareContract.View {
    /** 2: live rooms; FollowFragment lists the kept rooms (1). */
    int roomType = 2;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;


    private Unbinder unbinder;
    private SquarePresenter presenter;
    /**
     * Backing list handed to the adapter by reference; every change must be followed by a notify
     * call or the grid shows stale rows.
     */
    private List<RoomListBean.DataBean> mLists = new ArrayList<>();
    private LiveRoomAdapter adapter;
    private LoadingDialog dialog;
    /**
     * Number of the page most recently requested, starting at 1. Example: at page 3 a load-more
     * asks for 4; if that fails, onFail puts it back to 3 so the next attempt asks for 4 again.
     */
    private int page;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_empty_data)
    ImageView empty;


    public RecommandFragment() {

    }

    public static RecommandFragment newInstance(String param1, String param2) {
        RecommandFragment fragment = new RecommandFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recommand, container, false);
        // Views are bound before initView and initData because both touch the bound fields; the
        // listeners set in initView use presenter only when triggered, after initData has created
        // it.
        unbinder = ButterKnife.bind(this,view);
        initView();
        initData();
        return view;
    }

    public void initView() {
        dialog = LoadingDialog.getInstance(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        recyclerView.setHasFixedSize(true);
        adapter = new LiveRoomAdapter(getContext(),mLists);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dialog.show();
                // The room is entered by the uid of the tapped row; the dialog stays up until
                // onEnterSuccess or onEnterFail dismisses it.
                presenter.enterRoom(mLists.get(position).getUid());
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // The list is cleared before the request so the first page replaces the old rows
                // instead of being appended after them; the grid is told at once.
                mLists.clear();
                adapter.notifyDataSetChanged();
                // The first argument is roomType, the same on every list request from this fragment.
                presenter.getRoomList(roomType,page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the result arrives; onFail takes it back.
                page++;
                presenter.getRoomList(roomType,page);
            }
        });
    }

    public void initData() {
        mLists.clear();
        page = 1;
        presenter = new SquarePresenter(this);
        presenter.getRoomList(roomType,page);
    }

    @Override
    public void onSuccess(RoomListBean bean) {
        // Both spinners are stopped before the code check so that they also end when the server
        // returns an error code.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        // A code of 1 means success; the rows are appended, which continues a load-more and, after
        // a refresh has cleared the list, fills it afresh.
        if (bean.getCode() == 1) {
            for (RoomListBean.DataBean room : bean.getData()) {
                mLists.add(room);
            }
            // The empty image is judged on the whole list after appending, so an empty later page
            // with earlier rows still present keeps the image hidden.
            if (mLists.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(bean.getMessage(),getContext());
        }
    }

    @Override
    public void onFail(String msg) {
        if (refreshLayout.isLoading()) {
            // Only a failed load-more takes the page back; a failed refresh leaves page at 1 and
            // the cleared list empty.
            page--;
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        ToastUtil.showToast(msg,getContext());
    }

    @Override
    public void onEnterSuccess(EnterRoomBean bean) {
        dialog.dismiss();
        if (bean.getCode() == 1) {
            // Only the first element of the data list is used, passed on whole as the "dataBean"
            // extra to the chat room screen.
            EnterRoomBean.DataBean dataBean = bean.getData().get(0);
            Intent intent = new Intent(getActivity(), ChatRoomActivity.class);
            intent.putExtra("dataBean",dataBean);
            startActivity(intent);
        } else {
            ToastUtil.showToast(bean.getMessage(),getContext());
        }
    }

    @Override
    public void onEnterFail(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(msg,getContext());
    }

    @Override
    public void onDestroyView() {
        // Unbinding in onDestroyView nulls the view fields, so the requests on their way are
        // dropped first.
        presenter.detach();
        unbinder.unbind();
        super.onDestroyView();
    }
}
