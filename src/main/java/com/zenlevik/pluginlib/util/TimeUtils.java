package com.zenlevik.pluginlib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for track lists.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Seconds to a clock string: "mm:ss" below an hour, "h:mm:ss" from an hour on. For example 75
     * gives "01:15" and 3725 gives "1:02:05".
     */
    public static String secToTime(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * Milliseconds since the epoch formatted with a SimpleDateFormat pattern in the default time
     * zone, for example (1500000000000, "yyyy-MM") gives "2017-07".
     */
    public static String formatMill2DateString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
