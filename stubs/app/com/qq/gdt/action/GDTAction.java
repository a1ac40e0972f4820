/* Plain stand-in for Tencent's GDT ad-action SDK (com.qq.gdt, not served; ad analytics): actions are only logged. */
package com.qq.gdt.action;

import android.util.Log;

public class GDTAction {
    public static void logAction(String action) {
        Log.d("GDTAction", action);
    }
}
