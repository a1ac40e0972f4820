/*
 * Shows a room owner's card from the "dataBean" extra: a round avatar, the nickname, the room name
 * and the room intro. Tapping the user row opens HostHomepageActivity for that uid, and the close
 * icon finishes the screen. Views are bound in onCreate and released in onDestroy.
 */
package com.fenlavex.bossding.ui.square;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.ui.mine.HostHomepageActivity;
import com.fenlavex.bossding.utils.GlideUtil;
import com.jaeger.library.StatusBarUtil;

public class RoomInfoActivity extends AppCompatActivity {

    @BindView(R.id.iv_close)
    ImageView close;
    @BindView(R.id.ll_user_info)
    LinearLayout roomInfo;
    @BindView(R.id.iv_user_image)
    ImageView userImage;
    @BindView(R.id.tv_user_name)
    TextView userName;
    @BindView(R.id.tv_user_info)
    TextView userInfo;
    @BindView(R.id.tv_room_tips)
    TextView roomTips;

    private Unbinder unbinder;
    private EnterRoomBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.activity_room_info);
        unbinder = ButterKnife.bind(this);
        // The caller must supply this extra as an EnterRoomBean.DataBean; the lines below read it
        // without a null check, so a missing extra ends in a NullPointerException.
        dataBean = (EnterRoomBean.DataBean) getIntent().getSerializableExtra("dataBean");
        GlideUtil.loadCircleImageView(this,dataBean.getHeadimgurl(),userImage);
        userName.setText(dataBean.getNickname());
        userInfo.setText(dataBean.getRoom_name());
        roomTips.setText(dataBean.getRoom_intro());
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        roomInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RoomInfoActivity.this, HostHomepageActivity.class);
                // The owner's uid is passed under "from_id", the key the host page is opened with
                // here.
                intent.putExtra("from_id",dataBean.getUid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
