/*
 * Answers connectivity questions from ConnectivityManager's per-type status for Wi-Fi and mobile,
 * and builds a user-agent suffix. Only these two network types are checked, so any other transport
 * counts as not connected.
 */
package com.zallemex.news.jiecaonews.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	
	public static boolean isNetworkAvailable(Context context){
		// Wi-Fi is checked first; mobile is queried only when Wi-Fi is down.
		return (isWifiConnected(context) || isMobileConnected(context));
	}

    /**
     * Same as isNetworkAvailable, but shows the network-error toast when neither network is
     * connected.
     */
    public static boolean checkNetwork(Context context){
        boolean isAvailable = isNetworkAvailable(context);
        if (!isAvailable){
            ToastUtil.showNetworkError(context);
        }

        return isAvailable;
    }
    
    public static boolean isMobileConnected(Context context) {
		
    	if (context == null) {
    		return false;
    	}
    	
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
				
		NetworkInfo mobNetInfo = connectivity
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		
        // A null NetworkInfo, returned when the device lacks that network type, counts as
        // disconnected.
        if (mobNetInfo != null && mobNetInfo.isConnected()) {
            Logger.info(Thread.currentThread().getName(), "isNetContected");
            return true;
        } else {
            Logger.info(Thread.currentThread().getName(), "isNetDisconnected");
            return false;
        }
	}

	public static boolean isWifiConnected(Context context) {
		
		if (context == null) {
    		return false;
    	}
    	
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
				
		NetworkInfo mobNetInfo = connectivity
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				
        if (mobNetInfo != null && mobNetInfo.isConnected()) {
            Logger.info(Thread.currentThread().getName(), "isWifiContected");
            return true;
        } else {
            Logger.info(Thread.currentThread().getName(), "isWifiDisconnected");
            return false;
        }
	}
	
	/**
	 * Unlike the checks above, a null context throws NullPointerException here. Wi-Fi wins when
	 * both are connected; with neither, the default label is returned.
	 */
	public static String getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobilNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		String type = "未连接网络";
		
		if (info != null && info.isConnected()) {
			type = "WiFi";
		} else if (mobilNetworkInfo != null && mobilNetworkInfo.isConnected()) {
			type = "mobile";
		}
		
		return type;
	}

	/**
	 * For package "com.a.b" the app name is "b". A name without dots is used whole, since
	 * lastIndexOf gives -1. The result begins with a space, then "NewsApp-b/", the version name, a
	 * space, and "ch_" plus the channel.
	 */
	public static String getUserAgent(Context context){
		if (context == null){
			return null;
		}

		String packageName = context.getPackageName();
		int index = packageName.lastIndexOf('.');
		String appName = packageName.substring(index + 1);
		StringBuilder sb = new StringBuilder();

		sb.append(" NewsApp-").append(appName).append('/').append(ManagerUtil.getVersionName(context)).append(" ");

		sb.append("ch_").append(ManagerUtil.getChannel(context));

		return sb.toString();
	}

}
