/*
 * Shows the signed-in user's own room: its title, intro, cover and chosen background, with a
 * settings button and an enter-room button. onCreate binds the views, wires the click listeners
 * and asks MyRoomPresenter for the room info while the loading dialog is up. The presenter answers
 * through onSuccess or onFail, which fill dataBean and roomId. The two buttons rely on those
 * values. Entering goes through the presenter again, and a successful entry opens ChatRoomActivity
 * and closes this screen. Settings is opened for a result, and a RESULT_OK reply also closes this
 * screen.
 */
package com.fenlavex.bossding.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.RoomInfoBean;
import com.fenlavex.bossding.ui.mine.contract.MyRoomContract;
import com.fenlavex.bossding.ui.mine.presenter.MyRoomPresenter;
import com.fenlavex.bossding.ui.square.ChatRoomActivity;
import com.fenlavex.bossding.utils.GlideUtil;
import com.fenlavex.bossding.utils.ToastUtil;
import com.fenlavex.bossding.widget.LoadingDialog;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;

public class MyHomeActivity extends AppCompatActivity implements View.OnClickListener, MyRoomContract.View {

    @BindView(R.id.iv_toolbar_back)
    ImageView back; //标题的返回按钮

    @BindView(R.id.tv_toolbar_title)
    TextView title; //标题
    @BindView(R.id.tv_right_title)
    TextView rightTitle; //标题右侧

    @BindView(R.id.tv_room_title)
    TextView roomTitle; //房间标题
    @BindView(R.id.tv_room_info)
    TextView roomInfo; //房间简介

    @BindView(R.id.iv_room_cover)
    ImageView roomCover; //房间封面
    @BindView(R.id.iv_room_bg)
    ImageView roomBg; //房间背景图片
    @BindView(R.id.tv_enter_room)
    TextView enterRoom; //进入房间

    private Unbinder unbinder;
    private MyRoomPresenter presenter;
    private LoadingDialog dialog;
    /**
     * The first room record from the last successful room-info load. It stays null until a load
     * returns code 1.
     */
    private RoomInfoBean.DataBean dataBean;
    /**
     * The room number comes from the record's uid. It stays 0 until loaded, and the enter button
     * treats 0 as "not loaded".
     */
    private int roomId; //房间号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.activity_my_home);
        // Must run before initView, which uses the bound views. The Unbinder it returns is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }


    /**
     * 初始化视图
     */
    public void initView() {
        back.setOnClickListener(this);
        rightTitle.setOnClickListener(this);
        enterRoom.setOnClickListener(this);

        title.setText("我的房间");

        dialog = LoadingDialog.getInstance(this);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // The presenter calls back into this activity through MyRoomContract.View. Its onSuccess
        // and onFail dismiss the dialog shown on the next lines.
        presenter = new MyRoomPresenter(this);
        presenter.getRoomInfo();
        dialog.show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_right_title: //房间设置
                Intent intent = new Intent(this, RoomSettingActivity.class);
                // Reads the backgrounds loaded in onSuccess. dataBean stays null until a room-info
                // load has succeeded with code 1, and there is no room to set until then.
                if (dataBean == null) {
                    ToastUtil.showToast("获取房间失败", this);
                    break;
                }
                intent.putExtra("dataBean", (Serializable) dataBean.getBackgrounds());
                // Request code 100 is the one onActivityResult checks before closing this screen.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_enter_room: //进入房间
                if (roomId == 0) {
                    ToastUtil.showToast("获取房间失败", this);
                } else {
                    // The reply arrives in onEnterSuccess or onEnterFail, and both dismiss the
                    // loading dialog.
                    presenter.enterRoom(roomId);
                }
                break;
        }
    }

    @Override
    public void onEnterSuccess(EnterRoomBean bean) {
        dialog.dismiss();
        if (bean.getCode() == 1) {
            // Only the first element of the data list is used, so a code-1 reply is expected to
            // carry at least one entry.
            EnterRoomBean.DataBean dataBean = bean.getData().get(0);
            Intent intent = new Intent(this, ChatRoomActivity.class);
            intent.putExtra("dataBean", dataBean);
            startActivity(intent);
            // Finishing removes this screen, so going back from the chat room skips it.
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

    @Override
    public void onSuccess(RoomInfoBean bean) {
        dialog.dismiss();
        if (bean.getCode() == 1) {
            dataBean = bean.getData().get(0);
            roomInfo.setText(dataBean.getRoom_intro());
            roomTitle.setText(dataBean.getRoom_name());
            roomId = dataBean.getUid();

            GlideUtil.loadImageView(this, dataBean.getRoom_cover(), roomCover);

            // Every background whose is_check is 1 starts a load into the same roomBg view. With
            // several checked, the later ones are requested after the earlier ones.
            for (RoomInfoBean.DataBean.BackgroundsBean backgroundsBean : dataBean.getBackgrounds()) {
                if (backgroundsBean.getIs_check() == 1) {
                    GlideUtil.loadImageView(this, backgroundsBean.getImg(), roomBg);
                }
            }
        } else {
            ToastUtil.showToast(bean.getMessage(), this);
        }
    }

    @Override
    public void onFail(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(msg, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A settings screen that returns RESULT_OK for request 100 closes this one, so the room is
        // shown again only when it is reopened.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the ViewBinding class.
        unbinder.unbind();
    }


}
