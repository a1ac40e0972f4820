/*
 * Loads the user's room settings into an edit form and saves them back. getRoomInfo fills the
 * name, intro, cover image and a horizontal row of background choices. A cover tap opens the image
 * picker, whose pick is shown and kept as a base64 data string, and submit sends the trimmed
 * texts, that string and the selected background's id. The save reply arrives in onEnterSuccess,
 * which closes the screen with RESULT_OK on code 1.
 */
package com.fenlavex.bossding.ui.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity;
import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.RoomInfoBean;
import com.fenlavex.bossding.entity.RoomBackgroundEntity;
import com.fenlavex.bossding.ui.mine.adapter.RoomBackgroundAdapter;
import com.fenlavex.bossding.ui.mine.contract.RoomSettingContract;
import com.fenlavex.bossding.ui.mine.presenter.RoomSettingPresenter;
import com.fenlavex.bossding.utils.BaseUtil;
import com.fenlavex.bossding.utils.GlideUtil;
import com.fenlavex.bossding.utils.ToastUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's room: name, intro, cover and background (getRoomInfo), saved with edit_room. Opened for a result, it
 * answers RESULT_OK after a save.
 */
public class RoomSettingActivity extends BaseActivity implements RoomSettingContract.View {
    private EditText roomName, roomIntro;
    private ImageView cover;
    /**
     * Stays empty until a cover is picked, so a save without a new pick sends an empty cover.
     */
    private String coverPath = "";
    /**
     * backgrounds feeds the adapter and backgroundIds holds the id for the same index; both are
     * cleared and filled together.
     */
    private final List<RoomBackgroundEntity> backgrounds = new ArrayList<>();
    private final List<Integer> backgroundIds = new ArrayList<>();
    private RoomBackgroundAdapter adapter;
    private RoomSettingPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_setting;
    }

    @Override
    protected String setTitle() {
        return "房间设置";
    }

    @Override
    public void initView() {
        roomName = findViewById(R.id.et_room_name);
        roomIntro = findViewById(R.id.et_room_intro);
        cover = findViewById(R.id.iv_room_cover);
        cover.setOnClickListener(v -> {
            // Limits the shared picker to one image, which is why the result handler reads only
            // item 0.
            ImagePicker.getInstance().setSelectLimit(1);
            startActivityForResult(new Intent(this, ImageGridActivity.class), 0);
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new RoomBackgroundAdapter(this, backgrounds);
        adapter.setOnItemClickListener((view, position) -> adapter.setSelectPosition(position));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            dialog.show();
            // With backgrounds [7, 9, 12] and row 1 selected, the id sent is 9; with no
            // backgrounds, 0 is sent.
            presenter.editRoomInfo(roomName.getText().toString().trim(), roomIntro.getText().toString().trim(), coverPath,
                    backgroundIds.isEmpty() ? 0 : backgroundIds.get(adapter.getSelectPosition()));
        });
    }

    @Override
    public void initData() {
        presenter = new RoomSettingPresenter(this);
        dialog.show();
        presenter.getRoomInfo();
    }

    @Override
    public void onSuccess(RoomInfoBean bean) {
        dialog.dismiss();
        if (bean.getCode() != 1) {
            ToastUtil.showToast(bean.getMessage(), this);
            return;
        }
        // Only the first room in the reply is used.
        RoomInfoBean.DataBean room = bean.getData().get(0);
        roomName.setText(room.getRoom_name());
        roomIntro.setText(room.getRoom_intro());
        GlideUtil.loadImageView(this, room.getRoom_cover(), cover);
        backgrounds.clear();
        backgroundIds.clear();
        for (RoomInfoBean.DataBean.BackgroundsBean background : room.getBackgrounds()) {
            backgrounds.add(new RoomBackgroundEntity(background.getImg()));
            backgroundIds.add(background.getId());
            // Each checked background moves the selection, so if several are marked the last one
            // wins.
            if (background.getIs_check() == 1) adapter.setSelectPosition(backgrounds.size() - 1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String msg) {
        onEnterFail(msg);
    }

    /**
     * The server message is shown on both outcomes; only code 1 sets RESULT_OK and closes the
     * screen.
     */
    @Override
    public void onEnterSuccess(EnterRoomBean bean) {
        dialog.dismiss();
        ToastUtil.showToast(bean.getMessage(), this);
        if (bean.getCode() == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onEnterFail(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(msg, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; the picker's own result code decides, and a null intent
        // is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ImageItem image = ((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).get(0);
            GlideUtil.loadImageView(this, image.uri, cover);
            // The base64 text gets a data-URI prefix and is only sent on the next submit.
            coverPath = "data:image/png;base64," + BaseUtil.uri2Base64(this, image.uri);
        }
    }
}
