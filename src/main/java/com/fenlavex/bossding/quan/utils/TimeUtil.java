package com.fenlavex.bossding.quan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** A post's time (seconds since the epoch) as the feed shows it. */
    public static String getTimeStr(long seconds) {
        // A time ahead of the clock gives a negative age and shows as just now; 7200 gives 2小时前.
        long ago = System.currentTimeMillis() / 1000 - seconds;
        if (ago < 60) return "刚刚";
        if (ago < 3600) return ago / 60 + "分钟前";
        if (ago < 86400) return ago / 3600 + "小时前";
        // Older than a day: the full date, in the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
