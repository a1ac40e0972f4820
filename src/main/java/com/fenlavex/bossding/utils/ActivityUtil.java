package com.fenlavex.bossding.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Starts screens.
 */
public class ActivityUtil {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
