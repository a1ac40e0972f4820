/* Plain stand-in for JPush (cn.jpush, not served; a push service): no device is registered. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static String getRegistrationID(Context context) {
        return "";
    }
}
