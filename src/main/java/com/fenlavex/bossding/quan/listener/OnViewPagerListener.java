package com.fenlavex.bossding.quan.listener;

/**
 * Paging callbacks. onPageRelease reports the page being left and onPageSelected reports the page
 * being entered.
 */
public interface OnViewPagerListener {

    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放的时候回调
     * @param isNext  判断是上拉还是下拉
     * @param position 当前位置
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中的时候回调
     * @param position 当前位置
     * @param isBottom 判断是否滑动到了底部
     */
    void onPageSelected(int position, boolean isBottom);

}
