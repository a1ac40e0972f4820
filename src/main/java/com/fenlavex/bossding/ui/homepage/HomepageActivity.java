package com.fenlavex.bossding.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.event.HomepageEvent;
import com.fenlavex.bossding.quan.ui.ActiveFragment;
import com.fenlavex.bossding.ui.login.OneClickLoginActivity;
import com.fenlavex.bossding.utils.RtmUtil;
import com.fenlavex.bossding.utils.SocketUtil;
import com.fenlavex.bossding.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home: a tab bar of square, moments and mine. After login it signs in to the chat service (RTM) and opens the
 * rooms' socket. It closes when the user logs out (HomepageEvent 0), and signs the user out when the chat service
 * stopped the session (5).
 */
public class HomepageActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView[] tabs;
    private Fragment[] fragments;
    private RtmUtil rtmUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        rtmUtil = RtmUtil.getInstance(getApplicationContext());
        // A session left by an earlier home is closed first, so that the new one does not push it out.
        rtmUtil.LogoutClient();
        // Order matters: log out, then init, then log in.
        rtmUtil.initRTM();
        rtmUtil.LoginClient();
        // Held by no field; creating it is what opens the rooms' socket.
        new SocketUtil();
        tabs = new TextView[]{findViewById(R.id.tv_tab_square), findViewById(R.id.tv_tab_quan), findViewById(R.id.tv_tab_mine)};
        // Fragment i belongs to tab i; onClick relies on that order.
        fragments = new Fragment[]{SquareFragment.newInstance("", ""), new ActiveFragment(), MineFragment.newInstance("", "")};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All three are added once and then only shown or hidden, so each keeps its state across
        // tab switches.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(this);
            transaction.add(R.id.fl_homepage, fragments[i]);
        }
        // Committed now, so the fragments are in place before the first show and hide below.
        transaction.commitNow();
        // Opens on the square tab.
        onClick(tabs[0]);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View view) {
        // Selects the clicked tab and shows only its fragment; every other one is hidden.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(tabs[i] == view);
            if (tabs[i] == view) transaction.show(fragments[i]);
            else transaction.hide(fragments[i]);
        }
        transaction.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomepageEvent event) {
        // 0: the user logged out; the chat session is closed along with the screen.
        if (event.getType() == 0) {
            rtmUtil.LogoutClient();
            finish();
        } else if (event.getType() == 5) {
            // The chat service stopped this session (signed in elsewhere, or refused): sign out here.
            ToastUtil.showToast("账号已在其他设备登录，请重新登录", this);
            UserManager.Logout();
            startActivity(new Intent(this, OneClickLoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
