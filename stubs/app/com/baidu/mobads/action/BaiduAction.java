/* Plain stand-in for Baidu's ad-action SDK (com.baidu.mobads, not served; ad analytics): actions are only logged. */
package com.baidu.mobads.action;

import android.util.Log;

public class BaiduAction {
    public static void logAction(String action) {
        Log.d("BaiduAction", action);
    }
}
