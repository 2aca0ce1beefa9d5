/*
 * Shows the messages of one chat library conversation as list rows and sends outgoing text
 * messages that have not been sent yet. Received and sent messages use separate layouts, picked by
 * `getItemViewType`, so a recycled row always comes from the same layout as the message it will
 * show. `getView` caches a row's views in a `ViewHolder` once per inflated row. It then sets the
 * text, avatar, profile taps, send indicators and a timestamp that appears only when a message is
 * not close in time to the one before it. A sent text message whose status is none of success,
 * failure or in progress is passed to `sendMsgInBackground`, and the send callbacks update the row
 * on the UI thread.
 */
package com.zallemex.news.jiecaonews.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.pojo.ChatUser;
import com.zallemex.news.jiecaonews.pojo.Conversation;
import com.zallemex.news.jiecaonews.util.UserProfileManager;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.view.activity.UserProfileActivity;

import java.util.Date;

public class ChatMessageAdapter extends BaseAdapter {
    /**
     * The list view needs type values from 0 up to `getViewTypeCount() - 1`, so these two must
     * stay 0 and 1.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;

    private Activity mActivity;
    private Conversation mConversation;
    private LayoutInflater inflater;
    /**
     * The signed-in user's profile, read once in the constructor; when it is null, sent rows get
     * no avatar and no tap handler on the head image.
     */
    private UserProfile mMe;

    public ChatMessageAdapter(Activity activity, Conversation conversation, int viewType) {
        this.mConversation = conversation;
        this.mActivity = activity;

        inflater = LayoutInflater.from(activity);

        mMe = UserProfileManager.getInstance(activity).getProfile();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the direction decides the type: RECEIVE gives 0 and any other direction gives 1,
        // which matches the layout that `createViewByMessage` inflates.
        EMMessage message = mConversation.emConversation.getMessage(position);
        return message.direct == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT;
    }

    /**
     * Must equal the number of distinct values getItemViewType returns: received is 0, sent is 1.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private View createViewByMessage(EMMessage message, int position) {
        return message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.row_received_message, null) : inflater.inflate(
                R.layout.row_sent_message, null);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EMMessage message = getItem(position);
        message.getChatType();
        final ViewHolder holder;
        // A new row is built only when no recycled view is offered; a recycled `convertView`
        // already carries its `ViewHolder` as its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = createViewByMessage(message, position);
            // If a view lookup or cast throws, the exception is swallowed and the matching holder
            // fields stay null.
            try {
                holder.userHead = (ImageView) convertView.findViewById(R.id.iv_userhead);
                holder.chatContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                holder.sendingProgress = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                holder.msgStatus = (ImageView) convertView.findViewById(R.id.msg_status);
                // Only some row layouts have `tv_nickname`; when it is missing, `nicknameText`
                // stays null, and `handleTextMessage` checks for that.
                View v = convertView.findViewById(R.id.tv_nickname);
                if (v != null) {
                    holder.nicknameText = (TextView) v;
                }
            } catch (Exception e) {
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only text messages get their body bound; for any other type the row's content views keep
        // whatever they showed before.
        switch (message.getType()) {
            case TXT:
                handleTextMessage(message, holder, position);
                break;
            default:
                // not supported
                break;
        }

        // The avatar image is loaded only when a non-blank URL is found; otherwise the load is
        // skipped.
        String avatarUrl = null;
        if (message.direct == EMMessage.Direct.SEND) {
            if (mMe != null) {
                if (mMe.avatar != null && !TextUtils.isEmpty(mMe.avatar.trim())) {
                    avatarUrl = mMe.avatar;
                }

                holder.userHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        UserProfileActivity.toProfileActivity(mActivity, mMe.encodedUserId);

                    }
                });
            }

            // 这里是点击消息发送失败的图标
            convertView.findViewById(R.id.msg_status).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 更新状态
                    mConversation.emConversation.getMessage(position).status = EMMessage.Status.CREATE;
                    // `refresh()` runs `getView` again, and since CREATE is not SUCCESS, FAIL or
                    // INPROGRESS, `handleTextMessage` falls to its default branch and sends the
                    // message again.
                    refresh();
                }
            });
        } else {
            // Received rows use the conversation's avatar, which `wrapConversation` copies from
            // the chat user's icon.
            avatarUrl = mConversation.avatar;

            holder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ChatUser user = mConversation.chatUser;

                    // With no chat user on the conversation, tapping the head image does nothing.
                    if (user != null) {
                        UserProfileActivity.toProfileActivity(mActivity, user.encodedUserId);
                    }

                }
            });

        }

        if (avatarUrl != null && !TextUtils.isEmpty(avatarUrl.trim())) {
            ImageLoader.loadImage(avatarUrl, holder.userHead);
        }

        TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
        // The first row has no earlier message to compare with, so it always shows its time.
        if (position == 0) {
            timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            timestamp.setVisibility(View.VISIBLE);
        } else {
            // 两条消息时间离得如果稍长，显示时间
            if (DateUtils.isCloseEnough(message.getMsgTime(), mConversation.emConversation.getMessage(position - 1).getMsgTime())) {
                // Every branch sets the visibility, so a recycled row never keeps the last
                // visibility it had; GONE also removes the space, so close messages sit together.
                timestamp.setVisibility(View.GONE);
            } else {
                timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                timestamp.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * 文字消息
     */
    private void handleTextMessage(EMMessage message, ViewHolder holder, final int position) {
        // The cast holds because this method is called only from the TXT case of `getView`.
        TextMessageBody txtBody = (TextMessageBody) message.getBody();
        // 设置内容
        holder.chatContent.setText(txtBody.getMessage());

        // The nickname is always the conversation partner's, and it is set on any row whose layout
        // has a nickname view.
        if (holder.nicknameText != null && mConversation != null && mConversation.chatUser != null) {
            holder.nicknameText.setText(mConversation.chatUser.nickname);
        }

        if (message.direct == EMMessage.Direct.SEND) {
            // Each known status sets both indicators, so a recycled row cannot keep the progress
            // or failure icon of the message it showed before.
            switch (message.status) {
                case SUCCESS: // 发送成功
                    holder.sendingProgress.setVisibility(View.GONE);
                    holder.msgStatus.setVisibility(View.GONE);
                    break;
                case FAIL: // 发送失败
                    holder.sendingProgress.setVisibility(View.GONE);
                    holder.msgStatus.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS: // 发送中
                    holder.sendingProgress.setVisibility(View.VISIBLE);
                    holder.msgStatus.setVisibility(View.GONE);
                    break;
                default:
                    // 发送消息
                    sendMsgInBackground(message, holder);
            }

        }

    }

    /**
     * 发送消息
     * 
     * @param message
     * @param holder
     */
    public void sendMsgInBackground(final EMMessage message, final ViewHolder holder) {
        // The progress indicator shows as soon as the send starts, before either callback arrives.
        holder.msgStatus.setVisibility(View.GONE);
        holder.sendingProgress.setVisibility(View.VISIBLE);

        // Both callbacks go through `updateSendedView`, which posts to the UI thread before it
        // touches any view.
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {

            @Override
            public void onSuccess() {

                // Success and error call the same method, which decides what to show from
                // `message.status`, not from which callback ran.
                updateSendedView(message, holder);
            }

            @Override
            public void onError(int code, String error) {

                updateSendedView(message, holder);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

        });
    }

    /**
     * 更新ui上消息发送状态
     * 
     * @param message
     * @param holder
     */
    private void updateSendedView(final EMMessage message, final ViewHolder holder) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE keeps the view's space in the layout, while GONE removes it; text rows
                // take the GONE branches.
                if (message.getType() == EMMessage.Type.VIDEO) {
                    holder.chatContent.setVisibility(View.GONE);
                }
                // A status other than SUCCESS or FAIL leaves both indicators as they are.
                if (message.status == EMMessage.Status.SUCCESS) {
                    if (message.getType() == EMMessage.Type.FILE) {
                        holder.sendingProgress.setVisibility(View.INVISIBLE);
                        holder.msgStatus.setVisibility(View.INVISIBLE);
                    } else {
                        holder.sendingProgress.setVisibility(View.GONE);
                        holder.msgStatus.setVisibility(View.GONE);
                    }

                } else if (message.status == EMMessage.Status.FAIL) {
                    if (message.getType() == EMMessage.Type.FILE) {
                        holder.sendingProgress.setVisibility(View.INVISIBLE);
                    } else {
                        holder.sendingProgress.setVisibility(View.GONE);
                    }
                    holder.msgStatus.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    public void refresh() {
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // The count is read from the chat library's conversation each time, so new messages appear
        // on the next `refresh()`.
        return mConversation.emConversation.getMsgCount();

    }

    @Override
    public EMMessage getItem(int position) {
        return mConversation.emConversation.getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a message's id changes when messages are inserted before it.
        return position;
    }

    /**
     * `getView` fills `userHead`, `chatContent`, `sendingProgress`, `msgStatus` and
     * `nicknameText`, the last one only when the layout has `tv_nickname`.
     */
    public static class ViewHolder {
        ImageView avatarLeft;
        TextView chatContent;
        ProgressBar sendingProgress;
        ImageView msgStatus;
        ImageView userHead;
        TextView sizeText;
        ImageView iconView;
        TextView durationText;
        TextView titleText;
        LinearLayout bubbleLayout;
        LinearLayout footerLayout;
        ImageView thumbImage;
        TextView extraText;
        TextView labelText;
        TextView timeText;
        TextView subtitleText;

        TextView nicknameText;
    }

}
