package com.zallemex.news.jiecaonews.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zallemex.news.jiecaonews.rest.ApiServicePool;

import java.io.InputStream;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MessageCenter {

	public static final String ACTION_UPDATE_MESSAGE = "com.zallemex.news.jiecaonews.action.UPDATE_MESSAGE";
    
	private static final String TAG = MessageCenter.class.getSimpleName();
	
	public static MessageCenter instance = new MessageCenter();

	private Context context;
	private int messageCount;
	private boolean requestPending;

	public static MessageCenter getInstance() {
		return instance;
	}
	
	public static void init(Context context) {
		instance.context = context;
		
		Logger.info(TAG, "init NotificationCenter with context:" + context.toString());
	}
	
	public static void release() {
		instance.context = null;
	}
	
	private void broadcast(Bundle data) {
		if (!isContextReleased()) {
			Intent i = new Intent(ACTION_UPDATE_MESSAGE);
			
			i.putExtras(data);
			
			context.sendBroadcast(i);
		}
	}
	
	public synchronized void broadcastCount() {
		if (!isContextReleased()) {
			Bundle data = new Bundle();
			data.putInt("msg_count", getMessageCount2());
			
			broadcast(data);
		}
	}
	
	public void syncMessageCount() {
		if (!isContextReleased()) {
			if (requestPending) {
			    Logger.info(TAG, "Skip message sync request as there is one request posting");
			    
				return;
			}
			
			requestPending = true;
			
			try {
				ApiServicePool.getMainApi().getMessageCount(new retrofit.mime.TypedString(""), new Callback<Response>() {

					public void success(Response arg0, Response arg1) {
                        requestPending = false;
                        
                        Logger.info(TAG, "get message count:");
                        
                        try {
                        	InputStream is = arg0.getBody().in();
							String result = HttpUtil.readStreamAsString(is);
                            
                        	Logger.info(TAG, "count:" + result);
                        	if (result != null && !TextUtils.isEmpty(result.trim())) {
                        		messageCount = Integer.valueOf(result);
                        	}
                        	
                        	is.close();
                        } catch (Exception e) {
                        	e.printStackTrace();
                        }
                        
                        broadcastCount();
					}

					public void failure(RetrofitError arg0) {
                        requestPending = false;
                        
                        Logger.info(TAG, "failed to get message count" + arg0.getLocalizedMessage());
                        
						broadcastCount();
					}
				
				});
			} catch (Exception e) {
				Logger.info(TAG, "failed to get message count:" + e.getMessage());
                
				requestPending = false;
			}
		}
	}
	
	public int getMessageCount2() {
		return messageCount;
	}
	
	public int getUnreadCount() {
		return messageCount;
	}
    
    public void clearMessageCount() {
        messageCount = 0;
        
        broadcastCount();
    }
	
	private boolean isContextReleased() {
		boolean released = (context == null);
        
        Logger.info(TAG, "check MsgManager, context init state:" + released);
        
		return released;
	}
}
