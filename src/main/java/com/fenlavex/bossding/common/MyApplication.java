package com.fenlavex.bossding.common;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import org.litepal.LitePal;

/**
 * The app: keeps its context and sets up the local store.
 */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept static. getContext() returns null until onCreate has run.
        context = getApplicationContext();
        Utils.init(this);
        // LitePal queries such as UserManager.getUser() need this setup first.
        LitePal.initialize(this);
    }

    public static Context getContext() {
        return context;
    }
}
