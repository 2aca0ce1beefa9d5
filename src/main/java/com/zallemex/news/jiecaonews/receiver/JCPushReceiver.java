/*
 * Receives JPush broadcasts and branches on the intent action: registration, custom-message,
 * received-notification, rich-push and connection-change actions are only logged, while an opened
 * notification is parsed from its JSON extra and routed to an activity. onReceive first logs every
 * intent's extras through printBundle, which expands the JPush extra JSON key by key. Routing
 * takes two stages: the msg_type2 string is mapped to an int, and a second switch on that int
 * picks the screen.
 */
package com.zallemex.news.jiecaonews.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.zallemex.news.jiecaonews.view.DetailArticle;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;
import com.zallemex.news.jiecaonews.view.activity.UgcTopicDetailActivity;
import com.zallemex.news.jiecaonews.view.activity.JiecaoWebActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles push broadcasts by matching the intent action against constants of JPushInterface. Most branches only
 * log. Only the opened-notification branch starts an activity.
 */
public class JCPushReceiver extends BroadcastReceiver{

    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[JCPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[JCPushReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[JCPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[JCPushReceiver] 接收到推送下来的通知");

            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[JCPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[JCPushReceiver] 用户点击打开了通知");
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            try {
                JSONObject object = new JSONObject(extra);
                // Starts at -1 so a msg_type2 value not listed below falls to the default case.
                // NEW_REWARD, NEW_LIKE, NEW_COMMENT and NEW_FOLLOW get 3 to 6 but have no case of
                // their own, so they also open MainActivity; for example NEW_LIKE maps to 4 and
                // reaches default.
                int type=-1;
                // The string switch compares with equals, so the match is case-sensitive: ARTICLE
                // matches, but article leaves type at -1.
                switch (object.getString("msg_type2")) {
                    case "ARTICLE":
                        type=0;
                        break;
                    case "WEB_PAGE":
                        type=2;
                        break;
                    case "UGC_TOPIC":
                        type=1;
                        break;
                    case "NEW_REWARD":
                        type=3;
                        break;
                    case "NEW_LIKE":
                        type=4;
                        break;
                    case "NEW_COMMENT":
                        type=5;
                        break;
                    case "NEW_FOLLOW":
                        type=6;
                        break;
                }
                switch (type){
                    case 0: {
                        String id = object.getString("id");
                        Intent detailIntent = new Intent(context,
                                DetailArticle.class);
                        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                        // activity, and starting an activity from such a context without this flag
                        // fails.
                        detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Passes the article id as a string extra under key_message.
                        detailIntent.putExtra("key_message", id);
                        context.startActivity(detailIntent);
                        break;
                    }
                    case 1:
                        UgcTopicDetailActivity.open(context, object.getString("id"));
                        break;
                    case 2: {
                        String id = object.getString("id");
                        // A web page opens only for a non-empty id; an empty id starts nothing.
                        if (!TextUtils.isEmpty(id)) {
                            JiecaoWebActivity.startActivity(context, id);
                        }
                        break;
                    }
                    default:
                        Intent intent1 = new Intent(context, MainActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The default route puts the literal string key_message as the value under
                        // the same key, not anything from the push payload.
                        intent1.putExtra("key_message", "key_message");
                        context.startActivity(intent1);
                        break;

                }

            } catch (JSONException e) {
                // A malformed extra or a missing msg_type2 or id key ends routing here: getString
                // throws, the trace is printed, and no activity is started.
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[JCPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Reads the connection flag from the intent itself, with false as the fallback when
            // the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG,"[JCPushReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Log.d(TAG, "[JCPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // Notification id and connection state are stored as int and boolean, so they are read
            // with the matching typed getter rather than getString.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));  
            } else if(key.equals(JPushInterface.EXTRA_EXTRA)){
                // An empty JPush extra is logged and skipped with continue, so it adds no line to
                // the output.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it =  json.keys();

                    // Emits one line per key of the extra JSON, each tagged with the outer bundle
                    // key; for example an extra of {"id":"7"} yields one line ending in value: [id
                    // - 7].
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A non-JSON extra only logs an error; lines already appended stay, and the
                    // loop goes on to the next bundle key.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Any other key is read as a String, so a value of another type prints as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
    

}
