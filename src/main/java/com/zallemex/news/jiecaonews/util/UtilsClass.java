/*
 * Formats today's date as a Chinese year-month-day string and gives today's lunar month and day,
 * reading the device clock on each call.
 */
package com.zallemex.news.jiecaonews.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UtilsClass {
	public static String getNowDate() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		return str;
	}

	public static String getLunar() {
		Calendar cal = Calendar.getInstance();
		Lunar lunar = new Lunar(cal);
		// The code subtracts 1 from getMonth to index chineseNumber, so lunar month 1 uses index
		// 0.
		return "农历 " + Lunar.chineseNumber[lunar.getMonth() - 1] + "月" + Lunar.getChinaDayString(lunar.getDay());
	}
}
