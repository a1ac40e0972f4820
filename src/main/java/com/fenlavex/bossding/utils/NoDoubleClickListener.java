/*
 * Click listener base that forwards a click to onNoDoubleClick only if more than 1000 ms have
 * passed since the last accepted click; lastClickTime is static, so every subclass instance shares
 * one timer.
 */
package com.fenlavex.bossding.utils;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    /**
     * 最短点击时间
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * 最后一次的点击时间
     */
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A click at 1500 ms after an accepted click at 0 passes; one at 1000 ms does not, since
        // the test is strictly greater.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    /**
     * view 点击事件处理
     */
    public abstract void onNoDoubleClick(View v);

}
