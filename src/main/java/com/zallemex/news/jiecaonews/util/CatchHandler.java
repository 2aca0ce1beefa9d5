/*
 * Process-wide handler for uncaught exceptions, installed by init. A crash on the thread named
 * "main" ends the process after a one-second pause. A crash on any other thread instead posts an
 * alert with the exception text to the main looper.
 */
package com.zallemex.news.jiecaonews.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CatchHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Eager singleton; init must run before any background crash, because the dialog uses the
	 * stored context.
	 */
	private static CatchHandler defaultInstance = new CatchHandler();
	private Context context;

	private CatchHandler() {

	}

	public static CatchHandler getInstance() {
		return defaultInstance;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if(thread.getName().equals("main")){
			try {
				// An interrupted sleep is ignored; the process is killed either way.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			android.os.Process.killProcess(android.os.Process.myPid());    
	        System.exit(1);  
		}else{
			showErrorDialog(thread, ex);
		}
	}

	public void init(Context context) {
		this.context = context;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	private void showErrorDialog(Thread thread, final Throwable ex) {
		// The crashing thread has no looper; a dialog is built and shown on the main thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
				.setMessage(ex.toString())
				.show();
			}
		});
	}

}
