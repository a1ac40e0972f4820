/*
 * Lets the user search rooms by text. The screen first loads past search terms from
 * SearchPresenter into a four-column grid. Typing a term, or tapping an old one, sends the trimmed
 * text to the presenter, and its results fill a two-column room grid. Tapping a room asks the
 * presenter to enter it and, on success, opens ChatRoomActivity with the first returned room
 * entry. Every request shows the one shared loading dialog, and each presenter callback, success
 * or failure, dismisses it. A response code of 1 marks success; any other code only shows the
 * response message as a toast.
 */
package com.fenlavex.bossding.ui.square;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.RoomListBean;
import com.fenlavex.bossding.beans.SearchHistoryBean;
import com.fenlavex.bossding.beans.SearchRoomBean;
import com.fenlavex.bossding.common.OnItemClickListener;
import com.fenlavex.bossding.entity.MineEntity;
import com.fenlavex.bossding.ui.mine.adapter.HostInfoAdapter;
import com.fenlavex.bossding.ui.square.adapter.LiveRoomAdapter;
import com.fenlavex.bossding.ui.square.contract.SearchContract;
import com.fenlavex.bossding.ui.square.presenter.SearchPresenter;
import com.fenlavex.bossding.utils.ToastUtil;
import com.fenlavex.bossding.widget.LoadingDialog;
import com.fenlavex.bossding.widget.SearchEditText;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity implements SearchContract.View {
    @BindView(R.id.iv_toolbar_back)
    ImageView back;
    @BindView(R.id.query)
    SearchEditText query;
    @BindView(R.id.rv_search_result)
    RecyclerView resultRecycle;
    @BindView(R.id.rv_search_history)
    RecyclerView historyRecycle;
    @BindView(R.id.tv_tips)
    TextView tips;
    private Unbinder unbinder;
    private LoadingDialog dialog;
    private SearchPresenter presenter;
    /**
     * Backs historyAdapter and is rebuilt in place on each history response, so the adapter keeps
     * the same list object.
     */
    private List<MineEntity> historyList = new ArrayList<>();
    /**
     * Backs roomAdapter and is read by position in the room click listener, so it must match what
     * the adapter shows; each successful search replaces its contents in place.
     */
    private List<RoomListBean.DataBean> roomList = new ArrayList<>();
    private HostInfoAdapter historyAdapter;
    private LiveRoomAdapter roomAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.activity_search);
        // Binding must come before initView, which sets listeners on the bound views.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }


    public void initView() {
        dialog = LoadingDialog.getInstance(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        query.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                // Blank or whitespace-only input only shows a toast and sends no request.
                if (query.getText().toString().trim().equals("")) {
                    ToastUtil.showToast("请输入搜索内容", SearchActivity.this);
                } else {
                    // Hiding the history grid leaves the result grid in view; nothing in this
                    // class makes the history grid visible again.
                    historyRecycle.setVisibility(View.GONE);
                    presenter.search(query.getText().toString().trim(), 0);
                    dialog.show();
                }
            }
        });


        historyRecycle.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        historyRecycle.setHasFixedSize(true);
        historyAdapter = new HostInfoAdapter(this, historyList);
        historyAdapter.setType(1);
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tapped history term is first copied into the search box, so the box and the
                // request hold the same text; the same blank check then applies.
                query.setText(historyList.get(position).getTitle());
                if (query.getText().toString().trim().equals("")) {
                    ToastUtil.showToast("请输入搜索内容", SearchActivity.this);
                } else {
                    historyRecycle.setVisibility(View.GONE);
                    presenter.search(query.getText().toString().trim(), 0);
                    dialog.show();
                }
            }
        });
        historyRecycle.setAdapter(historyAdapter);

        resultRecycle.setLayoutManager(new GridLayoutManager(this, 2));
        resultRecycle.setHasFixedSize(true);
        roomAdapter = new LiveRoomAdapter(this, roomList);
        roomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dialog.show();
                // The uid comes from roomList at the tapped position, which onSearchSuccess
                // filled.
                presenter.enterRoom(roomList.get(position).getUid());
            }
        });
        resultRecycle.setAdapter(roomAdapter);
    }

    public void initData() {
        // presenter is only assigned here, after initView; the listeners read it when clicked,
        // which can only happen once onCreate has returned.
        presenter = new SearchPresenter(this);
        presenter.getSearchHistory();
        dialog.show();
    }

    @Override
    public void onFail(String message) {
        dialog.dismiss();
        ToastUtil.showToast(message, this);
    }

    @Override
    public void onSuccess(SearchHistoryBean bean) {
        dialog.dismiss();
        // On success the old terms are dropped, and each entry's search text is wrapped in a
        // MineEntity for HostInfoAdapter.
        if (bean.getCode() == 1) {
            historyList.clear();
            for (SearchHistoryBean.DataBean.HistorBean historBean : bean.getData().getHistor()) {
                historyList.add(new MineEntity(historBean.getSearch()));
            }
            historyAdapter.notifyDataSetChanged();
        } else {

            ToastUtil.showToast(bean.getMessage(), this);
        }
    }

    @Override
    public void onEnterFail(String message) {
        dialog.dismiss();
        ToastUtil.showToast(message, this);
    }

    @Override
    public void onEnterSuccess(EnterRoomBean bean) {
        dialog.dismiss();
        if (bean.getCode() == 1) {
            // Only the first data entry is used; an empty data list with code 1 would throw
            // IndexOutOfBoundsException here.
            EnterRoomBean.DataBean dataBean = bean.getData().get(0);
            Intent intent = new Intent(this, ChatRoomActivity.class);
            intent.putExtra("dataBean", dataBean);
            startActivity(intent);
        } else {
            ToastUtil.showToast(bean.getMessage(), this);
        }
    }

    @Override
    public void onSearchFail(String message) {
        dialog.dismiss();
        ToastUtil.showToast(message, this);
    }

    @Override
    public void onSearchSuccess(SearchRoomBean bean) {
        dialog.dismiss();
        if (bean.getCode() == 1) {
            roomList.clear();
            // Search results are copied field by field into RoomListBean.DataBean, the type
            // LiveRoomAdapter takes; only cover, head image, name, popular flag and uid are
            // carried over.
            for (SearchRoomBean.DataBean dataBean : bean.getData()) {
                RoomListBean.DataBean room = new RoomListBean.DataBean();
                room.setRoom_cover(dataBean.getRoom_cover());
                room.setHeadimgurl(dataBean.getHeadimgurl());
                room.setRoom_name(dataBean.getRoom_name());
                room.setIs_popular(dataBean.getIs_popular());
                // The uid arrives as text and is parsed, so "1024" becomes 1024, while non-numeric
                // text throws NumberFormatException.
                room.setUid(Integer.valueOf(dataBean.getUid()));
                roomList.add(room);
            }
            // The tips text shows only when a successful search returns no rooms; a code other
            // than 1 leaves the previous results and tips as they were.
            if (roomList.size() > 0) {
                tips.setVisibility(View.GONE);
            } else {
                tips.setVisibility(View.VISIBLE);
            }
            roomAdapter.notifyDataSetChanged();
        } else {

            ToastUtil.showToast(bean.getMessage(), this);
        }
    }

    @Override
    protected void onDestroy() {
        // Bound view fields are cleared before the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }
}
