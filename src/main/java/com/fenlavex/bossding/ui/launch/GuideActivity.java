/*
 * Runs the first-start guide: three page layouts are inflated into viewList, shown in a ViewPager,
 * and mirrored by a circle indicator that can also move the pager. onCreate sets the content view,
 * binds the views, then fills viewList in initView before initMagicIndicator reads its size for
 * the circle count. The skip text and the adapter's open-app image both leave for
 * OneClickLoginActivity and finish this screen. onDestroy releases the view bindings.
 */
package com.fenlavex.bossding.ui.launch;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.ui.launch.adapter.ViewPagerAdapter;
import com.fenlavex.bossding.ui.login.OneClickLoginActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

/**
 * 功能：用于显示app第一次进入的指导界面
 */
public class GuideActivity extends AppCompatActivity {
    @BindView(R.id.vp_guide)
    ViewPager viewPager;
    @BindView(R.id.btn_skip_video)
    TextView btn_skip_video;
    @BindView(R.id.guide_indicator)
    MagicIndicator indicator;

    /**
     * Shared page list: the adapter pages through these same View objects, and initMagicIndicator
     * uses its size as the number of circles.
     */
    private List<View> viewList = new ArrayList<>();
    private Unbinder unbinder;
    private ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        hideBottomUIMenu();
        // Must follow setContentView, because the binding looks the views up in the content
        // already set; the returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);

        initView();
        // Must run after initView: with viewList still empty the navigator would get a circle
        // count of 0.
        initMagicIndicator();
    }

    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent; the adapter attaches each page to the pager's container in
        // instantiateItem.
        viewList.add(inflater.inflate(R.layout.layout_guide_first, null));
        viewList.add(inflater.inflate(R.layout.layout_guide_second, null));
        viewList.add(inflater.inflate(R.layout.layout_guide_third, null));
        adapter = new ViewPagerAdapter(viewList, this);
        viewPager.setAdapter(adapter);

        btn_skip_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping does not set the not_first flag, which is written by the adapter's
                // open-app button, so LaunchActivity keeps routing to this guide until that button
                // is tapped.
                Intent intent = new Intent(GuideActivity.this, OneClickLoginActivity.class);
                startActivity(intent);
                // Finishing removes the guide from the back stack, so Back on the login screen
                // does not return here.
                finish();
            }
        });
    }

    public void initMagicIndicator() {
        CircleNavigator circleNavigator = new CircleNavigator(this);
        circleNavigator.setCircleCount(viewList.size());
        circleNavigator.setCircleColor(Color.WHITE);
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                // Circle taps drive the pager; the binding below carries pager changes the other
                // way.
                viewPager.setCurrentItem(index);
            }
        });
        indicator.setNavigator(circleNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // circle follows swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // Hides the navigation and status bars; IMMERSIVE_STICKY lets a swipe show them
            // briefly before they hide again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the bound view fields before the activity is torn down; a second unbind on the
        // same Unbinder would throw IllegalStateException.
        unbinder.unbind();
        super.onDestroy();
    }
}
