/*
 * Serves a ViewPager from a list of fragments held by reference, so the page count and each page
 * follow that list. The behavior flag passes straight to FragmentPagerAdapter.
 */
package com.fenlavex.bossding.ui.homepage.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of fragments.
 */
public class HomepageViewpagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public HomepageViewpagerAdapter(FragmentManager fm, int behavior, ArrayList<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position is the list index; the pager asks only for 0 to getCount() - 1.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
