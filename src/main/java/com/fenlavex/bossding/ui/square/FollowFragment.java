package com.fenlavex.bossding.ui.square;

/**
 * The square's "收藏" tab: the rooms the user kept, in the live rooms' grid.
 */
public class FollowFragment extends RecommandFragment {

    public FollowFragment() {
        // The one difference from RecommandFragment: its grid uses roomType 1.
        roomType = 1;
    }
}
