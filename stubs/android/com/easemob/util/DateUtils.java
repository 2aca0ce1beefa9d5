// Stand-in for Easemob's DateUtils (com.easemob.util), which no registry serves: message time labels.
package com.easemob.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** "HH:mm" for today, else "MM-dd HH:mm". */
    public static String getTimestampString(Date date) {
        String pattern = android.text.format.DateUtils.isToday(date.getTime()) ? "HH:mm" : "MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Whether two message times are within a minute, so the second needs no time label. */
    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < 60 * 1000;
    }
}
