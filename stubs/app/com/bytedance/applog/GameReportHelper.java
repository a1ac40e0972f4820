/* Plain stand-in for ByteDance's analytics SDK (com.bytedance.applog, not served): purchases are only logged. */
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency,
                                       boolean success, int amount) {
        Log.d("GameReportHelper", "purchase " + type + " " + name + " " + id + " x" + num);
    }
}
