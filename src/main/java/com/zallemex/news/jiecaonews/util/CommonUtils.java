/*
 * Date helpers: parsing a "year-month-day" birthday, deriving age and zodiac sign from it, and
 * producing Chinese relative-time labels for a timestamp.
 */
package com.zallemex.news.jiecaonews.util;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommonUtils {

    /**
     * month runs 1 to 12, and a day before that month's threshold picks the previous sign. For
     * example, month 1 day 10 is below 20, giving signs[0], while month 1 day 25 gives signs[1].
     * The thirteenth entry covers late December: month 12 day 25 meets the threshold 22 and gives
     * signs[12].
     */
    public static String getZodiacSign(int month, int day) {
        String[] signs = new String[] { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座",
                "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座" };
        int[] thresholdDay = new int[] { 20, 19, 21, 21, 21, 22, 23, 23, 23,
                23, 22, 22 };
        int unitDay = day < thresholdDay[month - 1] ? 1 : 0;
        return signs[month - unitDay];
    }

    /**
     * Splits on "-" and takes one part; an empty or null string gives 0, while too few parts or
     * non-numeric text throws. parseMonth and parseDay follow the same rule.
     */
    public static int parseYear(String birthday) {
        return TextUtils.isEmpty(birthday) ? 0 : Integer.valueOf(birthday
                .split("-")[0]);
    }

    public static int parseMonth(String birthday) {
        return TextUtils.isEmpty(birthday) ? 0 : Integer.valueOf(birthday
                .split("-")[1]);
    }

    public static int parseDay(String birthday) {
        return TextUtils.isEmpty(birthday) ? 0 : Integer.valueOf(birthday
                .split("-")[2]);
    }

    /**
     * Plain difference of calendar years; month and day are not considered.
     */
    public static int getAge(int year) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        return currentYear - year;
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss" in the default time zone and throws ParseException otherwise.
     */
    public static String getRelativeTime(String dateStr) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStr);
        return formatRelativeTime(date);
    }

    /**
     * Each bucket falls back to 1 when its unit rounds down to 0. For example, 50 minutes passes
     * the 45-minute cut but toHours gives 0, so the label shows 1 hour. A future date makes the
     * duration negative and lands in the seconds bucket as 1.
     */
    public static String formatRelativeTime(Date date) {
        String result = "";
        long currentTime = new Date().getTime();
        long articleTime = date.getTime();
        long duration = currentTime - articleTime;
        if (duration < 1 * DateUtils.MINUTE_IN_MILLIS) {
            result = (toSeconds(duration) > 0 ? toSeconds(duration) : 1) + "秒前";
        } else if (duration < 45 * DateUtils.MINUTE_IN_MILLIS) {
            result = (toMinutes(duration) > 0 ? toMinutes(duration) : 1) + "分钟前";
        } else if (duration < 24 * DateUtils.HOUR_IN_MILLIS) {
            result = (toHours(duration) > 0 ? toHours(duration) : 1) + "小时前";
        } else if (duration < 2 * DateUtils.DAY_IN_MILLIS) {
            result = "昨天";
        } else if (duration < 30 * DateUtils.DAY_IN_MILLIS) {
            result = (toDays(duration) > 0 ? toDays(duration) : 1) + "天前";
        } else if (duration < 336 * DateUtils.DAY_IN_MILLIS) {
            result = (toMonths(duration) > 0 ? toMonths(duration) : 1) + "月前";
        } else {
            result = (toYears(duration) > 0 ? toYears(duration) : 1) + "年前";
        }
        return result;
    }

    /**
     * Every conversion truncates and builds on the one before it.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toDays(date) / 365L;
    }

}
