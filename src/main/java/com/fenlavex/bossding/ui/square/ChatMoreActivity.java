/*
 * Shows a full-screen menu of room actions. A tap on the blank area or the close icon just
 * finishes it. Report opens ReportActivity with the caller's uid extra, room info opens
 * RoomInfoActivity with the caller's dataBean extra, and share sends the user's download URL
 * through WeChat. Each action also finishes this menu. WeChat registration happens in onCreate,
 * before share can be tapped.
 */
package com.fenlavex.bossding.ui.square;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.utils.WeChatUtil;

public class ChatMoreActivity extends AppCompatActivity {

    @BindView(R.id.blank)
    View blank;
    @BindView(R.id.iv_close)
    ImageView close;
    @BindView(R.id.ll_report)
    LinearLayout report;
    @BindView(R.id.ll_room_info)
    LinearLayout roomInfo;
    @BindView(R.id.ll_share)
    LinearLayout share;
    private Unbinder unbinder;
    private WeChatUtil weChatUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding searches the window's
        // decor view for the required ids.
        setContentView(R.layout.activity_chat_more);
        hideBottomUIMenu();
        unbinder = ButterKnife.bind(this);

        weChatUtil = new WeChatUtil(this);
        // Registration runs once here so that the share listener can call shareRequest directly.
        weChatUtil.regToWeChat();

        blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatMoreActivity.this,ReportActivity.class);
                // The uid defaults to 0 when the caller did not supply one.
                intent.putExtra("uid",getIntent().getIntExtra("uid",0));
                startActivity(intent);
                // The menu finishes right after starting the next screen, so going back from that
                // screen skips it.
                finish();
            }
        });

        roomInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatMoreActivity.this,RoomInfoActivity.class);
                // The Serializable extra is passed along as it came in, or as null when the caller
                // did not supply it.
                intent.putExtra("dataBean", getIntent().getSerializableExtra("dataBean"));
                startActivity(intent);
                finish();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL comes from the current user held by UserManager.
                weChatUtil.shareRequest(UserManager.getUser().getDownload_url());
                finish();
            }
        });

    }

    protected void hideBottomUIMenu() {
        // 隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // With IMMERSIVE_STICKY a swipe reveals the bars only for a moment, and they hide
            // again on their own.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the bound view fields before the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }
}
