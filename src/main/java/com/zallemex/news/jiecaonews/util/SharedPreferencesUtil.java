/*
 * Keeps a few app settings in one private preferences file named "prefs_name": a network
 * connection state, the last refresh time as text, a first-start flag with the stored version, and
 * whether a guide was shown. Every write uses commit, which writes to disk synchronously and
 * blocks the caller until it finishes, so later reads in any method see the new value.
 */
package com.zallemex.news.jiecaonews.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

	/**
	 * 写入网络状态
	 * @param con
	 * @param connect_state
	 */
	public static void writeConnectState(Context con, int connect_state) {
		SharedPreferences spn = con.getSharedPreferences("prefs_name", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spn.edit();
		editor.putInt("spn_connect_state", connect_state);
		editor.commit();
	}

	/**
	 * 读取网络状态
	 * @param con
	 * @return
	 */
	public static int readConnectState(Context con) {
		SharedPreferences spn = con.getSharedPreferences("prefs_name", Context.MODE_PRIVATE);
		// Returns 0 until writeConnectState has stored a value.
		return spn.getInt("spn_connect_state", 0);
	}

	/**
	 * 写入刷新时间
	 * @param con
	 * @param date
	 */
	public static void writeFlushDate(Context con, String date) {
		SharedPreferences spn = con.getSharedPreferences("prefs_name", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spn.edit();
		editor.putString("flush_time", date);
		editor.commit();
	}

	/**
	 * 读取刷新时间
	 * @param con
	 * @return
	 */
	public static String readFlushDate(Context con) {
		SharedPreferences spn = con.getSharedPreferences("prefs_name", Context.MODE_PRIVATE);
		// Returns "" until writeFlushDate has stored a value.
		return spn.getString("flush_time", "");
	}
	
	/**
	 * 第一次启动
	 * @param con
	 * @param nowVersion 当前版本号
	 */
	public static void writeFirst(Context con, String nowVersion){
		SharedPreferences spn = con.getSharedPreferences("prefs_name", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spn.edit();
		// Sets first_start to false and records nowVersion in one commit, so the two keys always
		// change together.
		editor.putBoolean("first_start", false);
		editor.putString("stor_version", nowVersion);
		editor.commit();
	}

	public static void setDanmuGuideShown(Context con, boolean shown) {
		SharedPreferences spn = con.getSharedPreferences("prefs_name", Context.MODE_PRIVATE);
		// The boolean result of commit is ignored here.
		spn.edit().putBoolean("danmu_guide_shown", shown).commit();
	}
}
