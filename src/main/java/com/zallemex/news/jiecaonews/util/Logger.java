/*
 * Gives the app one logging API whose methods all have empty bodies, so every call prints nothing
 * regardless of DEBUG. Callers still build their message strings before calling, for example the
 * concatenated failure messages in AccountManager.
 */
package com.zallemex.news.jiecaonews.util;

import java.util.List;
import java.util.Map;

/**
 * 日志输出助手
 */
public class Logger {

    public static final boolean DEBUG = false;

    public static void info(String tag, String msg) {
    }

    public static void debug(String tag, String msg) {
    }

    public static void logArray(String tag, String[] array) {
    }

    public static void logMap(String tag, Map<?, ?> map) {
    }

    public static void logList(String tag, List<?> list) {
    }

    public static void warn(String tag, String msg) {
    }

    public static void error(String tag, String msg) {
    }

    public static void verbose(String tag, String msg) {
    }

    public static void logException(String tag, Exception e) {
    }
}
