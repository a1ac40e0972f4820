/*
 * Thin wrappers around Toast: short toasts in either argument order or from a string resource, and
 * a long toast.
 */
package com.fenlavex.bossding.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts.
 */
public class ToastUtil {

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as the other overload with the arguments swapped.
     */
    public static void showToast(Context context, String msg) {
        showToast(msg, context);
    }

    /**
     * The resource id is resolved to text through the given context.
     */
    public static void showToast(Context context, int resId) {
        showToast(context.getString(resId), context);
    }

    public static void showToastLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
