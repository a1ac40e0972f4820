/*
 * Converts dp to pixels, and reads the content behind a Uri into a single-line Base64 string.
 */
package com.fenlavex.bossding.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BaseUtil {

    /**
     * The added 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5px.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The file's bytes in Base64 (no line breaks), or "" when it can't be read. */
    public static String uri2Base64(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KiB chunks until read returns -1, or 0, since the loop stops at any
            // result that is not above 0.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException | NullPointerException e) {
            return "";
        }
    }
}
