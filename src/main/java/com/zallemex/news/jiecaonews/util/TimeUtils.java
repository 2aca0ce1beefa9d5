/*
 * Static helpers for dates, counts and sizes: zodiac sign and age from a hyphenated birthday,
 * relative-time labels built from truncating unit conversions, phone-number matching, compact
 * count and countdown strings, dp/px conversion and bitmap scaling. No method keeps state between
 * calls.
 */
package com.zallemex.news.jiecaonews.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

	private static final long MILLIS_PER_MINUTE = 60 * 1000;
	private static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
	private static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;
	private static final long MILLIS_PER_WEEK = 7 * MILLIS_PER_DAY;

	private static final String SUFFIX_SECOND = "秒前";
	private static final String SUFFIX_MINUTE = "分钟" + "前";
	private static final String SUFFIX_HOUR = "小时" + "前";
	private static final String SUFFIX_DAY = "天" + "前";
	private static final String SUFFIX_MONTH = "月" + "前";
	private static final String SUFFIX_YEAR = "年" + "前";

    public static String getZodiacSign(int month, int day) {
        final String[] zodiacArray = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};  //太阳星座
        // splitDay[m-1] is the first day of month m that belongs to the next sign; zodiacArray has
        // 13 entries, so index 12 (late December) and index 0 (early January) hold the same sign.
        final int[] splitDay = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22}; //根据月份，指定日期为分割点，前属上一星座，后属下一星座
        // month must be 1 to 12. Example: month 1, day 25 reaches splitDay[0] = 20, so index 1 is
        // used; day 10 gives index 0.
        return zodiacArray[day >= splitDay[month - 1] ? month : month - 1];
    }

    public static int parseYear(String birthday) {
        if (!TextUtils.isEmpty(birthday)) {
            // Expects year-month-day joined by hyphens; null or empty gives 0, while a missing
            // part or a non-numeric token throws.
            String[] birthdayTokens = birthday.split("-");
            return Integer.valueOf(birthdayTokens[0]);
        } else {
            return 0;
        }
    }

    public static int parseMonth(String birthday) {
        if (!TextUtils.isEmpty(birthday)) {
            String[] birthdayTokens = birthday.split("-");
            return Integer.valueOf(birthdayTokens[1]);
        } else {
            return 0;
        }
    }

    public static int parseDay(String birthday) {
        if (!TextUtils.isEmpty(birthday)) {
            String[] birthdayTokens = birthday.split("-");
            return Integer.valueOf(birthdayTokens[2]);
        } else {
            return 0;
        }
    }

    /**
     * Subtracts calendar years only, ignoring month and day; a birthYear of 0 from an empty
     * birthday returns the current year.
     */
    public static int getAge(int birthYear) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        return currentYear - birthYear;
    }

    public static int getAgeFromBirthday(String birthday) {
        return getAge(parseYear(birthday));
    }
	
	public static String getRelativeTimeFromString(String dateString)
			throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = format.parse(dateString);
		return getRelativeTime(date);
	}

	public static String getRelativeTime(Date date) {
		String r;
		// A date in the future gives a non-positive delta and the first fixed label.
		long delta = new Date().getTime() - date.getTime();
		if (delta <= 0L) {
			r = "刚刚";
		} else if (delta < 1L * MILLIS_PER_MINUTE) {
			long seconds = millisToSeconds(delta);
			r = (seconds > 0 ? seconds : 1) + SUFFIX_SECOND;
		} else if (delta < 45L * MILLIS_PER_MINUTE) {
			long minutes = millisToMinutes(delta);
			r = (minutes > 0 ? minutes : 1) + SUFFIX_MINUTE;
		} else if (delta < 24L * MILLIS_PER_HOUR) {
			long hours = millisToHours(delta);
			r = (hours > 0 ? hours : 1) + SUFFIX_HOUR;
		} else if (delta < 48L * MILLIS_PER_HOUR) {
			r = "昨天";
		} else if (delta < 30L * MILLIS_PER_DAY) {
			long days = millisToDays(delta);
			r = (days > 0 ? days : 1) + SUFFIX_DAY;
		} else if (delta < 12L * 4 * MILLIS_PER_WEEK) {
			long months = millisToMonths(delta);
			r = (months > 0 ? months : 1) + SUFFIX_MONTH;
		} else {
			long years = millisToYears(delta);
			r = (years > 0 ? years : 1) + SUFFIX_YEAR;
		}
		return r;
	}
	
	public static boolean isValidPhone(String phone){
		boolean r;
		if(phone != null && !TextUtils.isEmpty(phone.trim())){
			// The whole string must be 11 digits: 1, then one of 3, 4, 5, 7 or 8, then nine more;
			// trim is used only for the emptiness check, so surrounding spaces fail the match.
			String regex = "^(1(3|4|5|8|7)[0-9]{9})$";
			r = phone.matches(regex);
		}else{
			r = false;
		}
		return r;
	}
	
	public static String formatCount(int c) {
		// The pattern always prints one decimal: 1500 gives 1.5k, 25000 gives 2.5w, 2500000 gives
		// 2.5m, and 1500000000 divided by 100000000 gives 15.0+m.
		DecimalFormat format = new DecimalFormat("##0.0");
        String r;
        if(c < 1000) {
            r = String.valueOf(c);
        }else if(c < 10000){
        	r = format.format((c/1000.0f)) + "k";
        }else if(c < 1000000){
        	r = format.format((c/10000.0f)) + "w";
        }else if(c < 1000000000){
        	r = format.format((c/1000000.0f)) + "m";
        }else {
        	r = format.format((c/100000000.0f)) + "+m";
        }
        return r;
    }

	/**
	 * Each unit divides the one before and truncates, so a month is 30 days and a year 360 days.
	 */
	private static long millisToSeconds(long millis) {
		return millis / 1000;
	}

	private static long millisToMinutes(long millis) {
		return millisToSeconds(millis) / 60;
	}

	private static long millisToHours(long millis) {
		return millisToMinutes(millis) / 60;
	}

	private static long millisToDays(long millis) {
		return millisToHours(millis) / 24;
	}

	private static long millisToMonths(long millis) {
		return millisToDays(millis) / 30;
	}

	private static long millisToYears(long millis) {
		return millisToMonths(millis) / 12;
	}

    public static String formatCountdown(long leftTime) {
        if (leftTime > 0) {
            // Produces minutes:seconds:hundredths, e.g. 65430 ms gives 01:05:43; minutes are never
            // folded into hours.
            int min = (int) leftTime / (60 * 1000);
            int second = (int) leftTime % (60 * 1000) / 1000;
            int mSecond = (int) leftTime % 1000 / 10;

            return (min < 10 ? "0" + min : "" + min) + ":" + (second < 10 ? "0" + second : "" + second) + ":" + (mSecond < 10 ? "0" + mSecond : "" + mSecond);
        } else {
            return "";
        }
    }

    public static String formatDuration(long duration) {
        // Same layout as formatCountdown, but zero or negative gives 00:00:00 instead of an empty
        // string.
        if(duration <= 0) {
            return "00:00:00";
        } else {
            int min = (int) duration / (60 * 1000);
            int second = (int) duration % (60 * 1000) / 1000;
            int mSecond = (int) duration % 1000 / 10;

            return (min < 10 ? "0" + min : "" + min) + ":" + (second < 10 ? "0" + second : "" + second) + ":" + (mSecond < 10 ? "0" + mSecond : "" + mSecond);
        }
    }

    public static int dipToPx(Context context, float dp) {
        float scale =  context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results: at density 2.0, 10.3 dp is 20.6,
        // plus 0.5 is 21.1, giving 21.
        return (int) (dp * scale + 0.5f);
    }

    public static int pxToDip(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * Scales both axes by ratio without filtering; a null origin returns null.
     */
    public static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(ratio, ratio);  // 调用API中提供的方法
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        if (newBM.equals(origin)) {
            return newBM;
        }
        return newBM;
    }
}
