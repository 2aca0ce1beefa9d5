package com.zallemex.news.jiecaonews.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

public class MarketUtil {
	public static void startSearchPNAMEIntent(Activity act){
		Uri uri = Uri.parse("market://search?q=pname:"+act.getPackageName()); 
		Intent it = new Intent(Intent.ACTION_VIEW, uri);   
		act.startActivity(it);
	}
	public static void startSearchPNAMESIntent(Activity act,String pkgnames){
		// pkgnames is concatenated as given, with no encoding.
		Uri uri = Uri.parse("market://search?q=pnames:"+pkgnames); 
		Intent it = new Intent(Intent.ACTION_VIEW, uri);   
		act.startActivity(it); 
	}
	public static void startSearchPUBIntent(Activity act,String pub){
		Uri uri = Uri.parse("market://search?q=pub:"+pub); 
		Intent it = new Intent(Intent.ACTION_VIEW, uri);   
		act.startActivity(it); 
	}
	public static void startSearchIDIntent(Activity act,String id){
		Uri uri = Uri.parse("market://details?id="+id); 
		Intent it = new Intent(Intent.ACTION_VIEW, uri);   
		act.startActivity(it);  
	}
	
	public static void startMarket(Activity act){
		Uri uri = Uri.parse("market://search?id=com.tencent.news"); 
		Intent it = new Intent(Intent.ACTION_VIEW, uri); 
		ComponentName componentName = new ComponentName("com.wandoujia.phoenix2", "com.wandoujia.phoenix2.NewWelcomeActivity");//跳转到应用市场软件 
		// setComponent makes the intent explicit, so only that one activity can receive it.
		it.setComponent(componentName); 
		act.startActivity(it);
	}
}
