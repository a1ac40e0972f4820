package com.fenlavex.bossding.event;

/**
 * Posted to the home: 0 the user logged out, 5 the RTM login stopped.
 */
public class HomepageEvent {
    private int type;

    /**
     * Only 0 and 5 are named above, and the type is not checked.
     */
    public HomepageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
