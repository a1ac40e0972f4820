/*
 * Shows a two-tab ranking screen: a back arrow that closes it, a ViewPager holding a
 * WealthFragment and a CharmFragment, and a MagicIndicator tab strip above them. onCreate sets the
 * status bar, inflates the layout, binds the views and only then calls initView, which builds the
 * pages from the "uid" extra and links the tab strip to the pager. The view binding made in
 * onCreate is released in onDestroy.
 */
package com.fenlavex.bossding.ui.square;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.ui.homepage.adapter.HomepageViewpagerAdapter;
import com.fenlavex.bossding.utils.ActivityUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class RankActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @BindView(R.id.iv_toolbar_back)
    ImageView back;
    @BindView(R.id.magic_indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Tab labels in page order; index 0 must match the first fragment added in initView and index
     * 1 the second.
     */
    private String[] titles = new String[]{"财富","魅力"};

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.activity_rank);
        // Binding must follow setContentView, since the views are looked up in the window's decor
        // view; initView then relies on the bound fields being non-null.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both pages get the same uid; when the extra is absent each one receives 0.
        mFragments.add(new WealthFragment(getIntent().getIntExtra("uid",0)));
        mFragments.add(new CharmFragment(getIntent().getIntExtra("uid",0)));
        // With this behavior flag only the visible page reaches the resumed state; the other page
        // is held at started.
        HomepageViewpagerAdapter adapter = new HomepageViewpagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragments);
        viewPager.setAdapter(adapter);
        ActivityUtil.navigatorMagicIndicatorVP(RankActivity.this,titles,indicator,false,18,getResources().getColor(R.color.black),getResources().getColor(R.color.black),true,"ScaleTransitionPagerTitleView",false,getResources().getColor(R.color.orange),viewPager,0,3);
        // Forwards the pager's scroll and selection events to the indicator so the highlighted tab
        // follows swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
