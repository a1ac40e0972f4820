/*
 * Plain stand-in for UMeng analytics (com.umeng.analytics): the served jar does not load under Robolectric
 * (its bytecode fails verification). Sign-ins are only logged.
 */
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
    public static void onProfileSignIn(String provider, String id) {
        Log.d("MobclickAgent", "sign in " + provider + " " + id);
    }
}
