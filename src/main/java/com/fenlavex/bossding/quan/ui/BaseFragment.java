/*
 * Base class for fragments: onCreateView inflates the layout id from initLayout() without
 * attaching it to the container. It then passes the root to initView before returning it, so
 * subclasses can find their views there and set them up.
 */
package com.fenlavex.bossding.quan.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Moments fragments: the layout of initLayout(), handed to initView.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(initLayout(), container, false);
        initView(rootView, savedInstanceState);
        return rootView;
    }

    protected abstract int initLayout();

    protected abstract void initView(View rootView, Bundle savedInstanceState);
}
