package com.zallemex.news.jiecaonews.util;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * The Chinese lunar month and day of a date, with their Chinese names.
 */
public class Lunar {
	public static final String[] chineseNumber = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
	private static final String[] tenPrefix = {"初", "十", "廿", "三"};

	private final int month;
	private final int day;

	public Lunar(Calendar cal) {
		ChineseCalendar chinese = new ChineseCalendar(cal.getTime());
		month = chinese.get(ChineseCalendar.MONTH) + 1;
		day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	/** 1 → 初一, 10 → 初十, 20 → 二十, 21 → 廿一, 30 → 三十. */
	public static String getChinaDayString(int day) {
		if (day == 10) return "初十";
		if (day == 20) return "二十";
		if (day == 30) return "三十";
		return tenPrefix[day / 10] + chineseNumber[(day - 1) % 10];
	}
}
