package com.fenlavex.bossding.ui.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.event.HomepageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home: a tab bar of square, moments and mine. It closes when the user logs out (HomepageEvent 0).
 */
public class HomepageActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        tabs = new TextView[]{findViewById(R.id.tv_tab_square), findViewById(R.id.tv_tab_quan), findViewById(R.id.tv_tab_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        onClick(tabs[0]);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View view) {
        for (TextView tab : tabs) {
            tab.setSelected(tab == view);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomepageEvent event) {
        if (event.getType() == 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
