/*
 * Asks GiftListPresenter for the room's gifts and shows them with the balance in a four-column
 * grid, where a tap only moves the selection. The give button either hands a link gift straight
 * back or sends the gift through the presenter while a loading dialog shows. The presenter answers
 * through the View callbacks: getSuccess or getFail for the list, giveSuccess or giveFail for the
 * gift. Both return paths build the result with entity(), from the selected gift and the logged-in
 * user.
 */
package com.fenlavex.bossding.ui.square;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.GiftListBean;
import com.fenlavex.bossding.beans.GiveGiftBean;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.entity.LoginData;
import com.fenlavex.bossding.entity.RoomGiftEntity;
import com.fenlavex.bossding.ui.square.adapter.GiftListAdapter;
import com.fenlavex.bossding.ui.square.contract.GiftListContract;
import com.fenlavex.bossding.ui.square.presenter.GiftListPresenter;
import com.fenlavex.bossding.utils.ToastUtil;
import com.fenlavex.bossding.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel of a room ("uid", the room; "type" 1 while the user's link runs). A gift given here comes back in
 * "result" with RESULT_OK; a link gift while a link runs comes back not given, for the room to renew the link with it.
 */
public class GiftListActivity extends AppCompatActivity implements GiftListContract.View {
    /**
     * Cleared and refilled in place by getSuccess, never reassigned, because this list object is
     * the one passed to the adapter's constructor.
     */
    private final List<GiftListBean.DataBean.GiftsBean> gifts = new ArrayList<>();
    private GiftListAdapter adapter;
    private GiftListPresenter presenter;
    private LoadingDialog dialog;
    private TextView balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_list);
        balance = findViewById(R.id.tv_balance);
        // Tapping the area outside the panel closes it without setting a result.
        findViewById(R.id.blank).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new GiftListAdapter(this, gifts);
        // A tap only marks the gift; giving needs the separate give button.
        adapter.setOnItemClickListener((view, position) -> {
            adapter.setIsSelect(position);
            adapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_give).setOnClickListener(v -> give());
        dialog = LoadingDialog.getInstance(this);
        presenter = new GiftListPresenter(this);
        // A missing "uid" extra is sent as 0.
        presenter.getGiftList(getIntent().getIntExtra("uid", 0));
    }

    private void give() {
        // Nothing is given before the list has loaded, or when it came back empty.
        if (gifts.isEmpty()) return;
        GiftListBean.DataBean.GiftsBean gift = gifts.get(adapter.getIsSelect());
        // A link gift (type 2) while the caller reports a running link (type 1) is not sent to the
        // server. It goes back under RESULT_CANCELED, with its type fixed at 2.
        if (gift.getType() == 2 && getIntent().getIntExtra("type", 0) == 1) {
            setResult(RESULT_CANCELED, new Intent().putExtra("result", entity(gift.getId(), gift.getName(), gift.getImg(), 2)));
            finish();
            return;
        }
        // Shown here and dismissed in giveSuccess or giveFail, whichever answers.
        dialog.show();
        presenter.giveGift(gift.getId(), getIntent().getIntExtra("uid", 0), 1);
    }

    /**
     * Reads the logged-in user's fields without a check, so a user must be logged in. The count is
     * always recorded as 1.
     */
    private RoomGiftEntity entity(int id, String name, String img, int type) {
        LoginData user = UserManager.getUser();
        RoomGiftEntity entity = new RoomGiftEntity();
        entity.setGiftId(id);
        entity.setGiftName(name);
        entity.setGiftImg(img);
        entity.setGiftType(type);
        entity.setGiftNum(1);
        entity.setUserId(user.getUser_id());
        entity.setUserName(user.getNickname());
        entity.setUserImg(user.getHeadimgurl());
        return entity;
    }

    @Override
    public void getSuccess(GiftListBean bean) {
        // Any code other than 1 counts as a failure; the message is shown, and the list and
        // balance stay as they were.
        if (bean.getCode() != 1) {
            ToastUtil.showToast(bean.getMessage(), this);
            return;
        }
        balance.setText("余额：" + bean.getData().getMizuan());
        gifts.clear();
        gifts.addAll(bean.getData().getGifts());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getFail(String msg) {
        ToastUtil.showToast(msg, this);
    }

    @Override
    public void giveSuccess(GiveGiftBean bean) {
        dialog.dismiss();
        if (bean.getCode() != 1) {
            ToastUtil.showToast(bean.getMessage(), this);
            return;
        }
        // The gift is read from the adapter's selection when the reply arrives, not captured in
        // give().
        GiftListBean.DataBean.GiftsBean gift = gifts.get(adapter.getIsSelect());
        // Unlike the link case, the gift keeps its own type here.
        setResult(RESULT_OK, new Intent().putExtra("result", entity(gift.getId(), gift.getName(), gift.getImg(), gift.getType())));
        finish();
    }

    @Override
    public void giveFail(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(msg, this);
    }
}
