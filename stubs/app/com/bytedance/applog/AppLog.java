/* Plain stand-in for ByteDance's analytics SDK (com.bytedance.applog, not served): page events are only logged. */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    public static void onResume(Context context) {
        Log.d("AppLog", "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d("AppLog", "pause " + context.getClass().getSimpleName());
    }
}
