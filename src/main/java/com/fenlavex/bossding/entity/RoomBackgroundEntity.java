package com.fenlavex.bossding.entity;

import android.net.Uri;

/**
 * An image of a list: a picked file (uri) or an image on the server (url), and whether it is chosen.
 */
public class RoomBackgroundEntity {
    private Uri uri;
    private String url;
    private boolean selected;

    /**
     * Exactly one of uri and url is set, by whichever constructor is used. The other stays null.
     */
    public RoomBackgroundEntity(Uri uri) {
        this.uri = uri;
    }

    public RoomBackgroundEntity(String url) {
        this.url = url;
    }

    public Uri getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
