package com.fenlavex.bossding.common;

import android.view.View;

/**
 * A tap on a list's row.
 */
public interface OnItemClickListener {
    /**
     * view is the tapped view, and position is the row's index in its list.
     */
    void onItemClick(View view, int position);
}
