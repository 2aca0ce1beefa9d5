/*
 * Handles push SDK callbacks for incoming payload messages, command results and notification
 * arrivals, keeping the latest values of each in instance fields. Each command result becomes an
 * android Message posted to the application's push handler. A register result with one argument
 * also saves the registration id in preferences and subscribes to the "all" topic, and its message
 * is tagged so the handler shows the id as a short toast. A notification arrival triggers a resync
 * of the message count.
 */
package com.zallemex.news.jiecaonews.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.MessageCenter;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class JCPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = JCPushMessageReceiver.class.getSimpleName();
    private static final int UPLOAD_DEVICE_TOKEN = 1;

    private String mRegId;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mStartTime;
    private String mEndTime;
    /**
     * Holds -1 until the first command result arrives, then whatever code that result carried.
     */
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;

    /**
     *  onReceiveMessage方法用来接收服务器向客户端发送的消息。
     *
     *  message类里面有具体的余下来的message的内容。
     */
    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        Log.v(TAG, "onReceiveMessage is called. " + message.toString());
        mMessage = message.getContent();
        // A topic takes precedence, so the alias is recorded only when the message's topic is
        // empty.
        if(!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if(!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    /**
     *  onCommandResult 用来接收客户端向服务器发送命令后的响应结果。
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A freshly obtained Message has what set to 0, so every result except a matched register
        // one reaches the handler's default branch.
        Message msg = Message.obtain();

        // With null arguments no field is updated, but the result code is still recorded and the
        // message is still sent.
        if(arguments != null) {
            // Record the information of register
            if("register".equals(command) && arguments.size() == 1) {
                mRegId = arguments.get(0);

                // The application context is used so that the saved preference does not depend on
                // the receiver's context.
                PrefsHelper.setPushRegId(context.getApplicationContext(), mRegId);
                MiPushClient.subscribe(context, "all", null);
                msg.what = UPLOAD_DEVICE_TOKEN;
                msg.obj = mRegId;

                Logger.debug(TAG, "RegId:" + mRegId);
            } else if(("set-alias".equals(command) || "unset-alias".equals(command))
                    && arguments.size() == 1){
                mAlias = arguments.get(0);
            } else if (("subscribe-topic".equals(command) || "unsubscibe-topic".equals(command))
                    && arguments.size() == 1) {
                mTopic = arguments.get(0);
                Logger.debug(TAG, "Subscribe topic sucessed:" + mTopic);
            } else if ("accept-time".equals(command) && arguments.size() == 2) {
                mStartTime = arguments.get(0);
                mEndTime = arguments.get(1);
            }
        }
        // These are recorded for every command, including ones that matched none of the branches
        // above.
        mResultCode = message.getResultCode();
        mReason = message.getReason();
        // A register message keeps the bare registration id as its payload, and every other
        // message carries the command message's full text instead.
        if (msg.what != UPLOAD_DEVICE_TOKEN) {
            msg.obj = message.toString();
        }
        JieCaoApplication.getPushHandler().sendMessage(msg);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        // The superclass handling runs first, then the shared message center refreshes its count.
        MessageCenter.getInstance().syncMessageCount();
    }

    /**
     * Receives the messages posted by onCommandResult and keeps the context it needs to show
     * toasts.
     */
    public static class PushMessageHandler extends Handler {
        private Context mContext;

        public PushMessageHandler(Context context){
            mContext = context;
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_DEVICE_TOKEN:
                    // For this case obj is the registration id string that onCommandResult set.
                    ToastUtil.showShortToast(mContext, (String) msg.obj);

                    break;
                default:
                    String info = (String) msg.obj;
                    break;
            }
        }
    }

}
