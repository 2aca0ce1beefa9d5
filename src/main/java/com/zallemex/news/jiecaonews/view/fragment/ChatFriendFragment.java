/*
 * Shows the list of private-chat conversations by merging those saved in the local JiecaoDao store
 * with those EMChatManager holds, and keeps the list current. When the view is created, it builds
 * an empty list and adapter. If the account is valid but not yet logged into chat, it shows a
 * loading dialog, logs in, and reloads on success. reloadConversations rebuilds the shared
 * conversations list. Ids with no stored ChatUser go to the server in one request, and its
 * response appends, saves and re-sorts the entries. The list also reloads on resume, on
 * new-message intents from MainActivity and through refreshConversations, and a long press deletes
 * a conversation after confirmation.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.android.volley.Response;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.request.UserInfoRequest;
import com.zallemex.news.jiecaonews.dao.JiecaoDao;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.pojo.Conversation;
import com.zallemex.news.jiecaonews.pojo.ChatUser;
import com.zallemex.news.jiecaonews.util.JCAccontManager;
import com.zallemex.news.jiecaonews.util.TimeUtils;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.JCVolley;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.view.activity.ChatActivity;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/**
 * Implements MainActivity.ChatMessageListener so the host activity can push new-message intents
 * into onIntentReceived.
 */
public class ChatFriendFragment extends Fragment implements MainActivity.ChatMessageListener {
    @InjectView(R.id.list_view)
    ListView lvChatFriend;
    /**
     * Shared by the reload, the server callback, the adapter and the click handlers; row positions
     * in the ListView index straight into this list.
     */
    List<Conversation> conversations;
    /**
     * Kept from onCreateView so the adapter's getView can inflate rows.
     */
    LayoutInflater inflater;
    ChatMessageAdapter adapter;
    JiecaoDao conversationStore;
    private ACProgressFlower loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_chatfriend,container,false);
        ButterKnife.inject(this, view);
        this.inflater = inflater;
        conversationStore = new JiecaoDao(getActivity());
        conversations = new ArrayList<Conversation>();
        adapter = new ChatMessageAdapter();
        lvChatFriend.setAdapter(adapter);

        JCAccontManager.JCUser chatSession = JCAccontManager.getUser(getActivity());
        boolean isLogin = chatSession.isChatLogined(getActivity());
        // Login and the dialog happen only for a valid user who is not yet chat-logged-in;
        // otherwise onResume, which runs after this, does the first reload.
        if (chatSession.isValid() && !isLogin) {
            showLoadingDialog();
            JCAccontManager.chatLogin(chatSession, new JCAccontManager.LoginCallback() {
                @Override
                public void onSuccess2(String uid) {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onChatSuccess(String data) {
                    // Login callbacks may arrive off the main thread, so the dismissal is posted
                    // to the main looper.
                    dismissLoadingDialogOnUiThread();
                    // The reload is skipped if the fragment is not visible when the callback
                    // arrives.
                    if (ChatFriendFragment.this.isVisible()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                reloadConversations();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String s) {
                    dismissLoadingDialogOnUiThread();
                    if (ChatFriendFragment.this.isVisible()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Dismissing again here does no harm, because dismissLoadingDialog
                                // only acts while the dialog is showing.
                                dismissLoadingDialog();
                                Toast.makeText(getActivity(), "初始化失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        }
        return view;
    }

    private void showLoadingDialog() {
        // Any earlier dialog is closed first so it is not left on screen after its reference is
        // replaced.
        dismissLoadingDialog();
        loadingDialog = new ACProgressFlower.Builder(getActivity())
                .direction(100)
                .themeColor(Color.WHITE)
                .text("正在初始化...")
                .fadeColor(Color.DKGRAY)
                .build();
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void dismissLoadingDialogOnUiThread() {
        // Posting through a main-looper Handler lets this be called from any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity=getActivity();
        // The listener is only registered when the host is MainActivity; other hosts never call
        // onIntentReceived.
        if(activity instanceof MainActivity){
            ((MainActivity)activity).setOnChatNewMessageListener(this);
        }
    }

    @Override
    public void onResume() {
        // Reloading needs the chat session, so nothing is loaded until chat login has succeeded.
        if(JCAccontManager.getUser(getActivity()).isChatLogined(getActivity())) {
            reloadConversations();
        }
        super.onResume();
    }

    @OnItemClick(R.id.list_view)
    public void itemClick2ChatActivity(int position){
        // The adapter's getCount uses this same list, so the clicked position is a valid index
        // into it.
        Conversation conversation=conversations.get(position);
        ChatActivity.toChatActivity(getActivity(), conversation);
    }

    @OnItemLongClick(R.id.list_view)
    public boolean onLongclickItem(int position) {
        Conversation conversation=conversations.get(position);
        // One fixed user id cannot be deleted; a toast is shown instead of the confirm dialog.
        if("ybmxpkpzxawkejzd".equals(conversation.userId)) {
            ToastUtil.showToast(getActivity(), "么么哒，节操姐不可以删除～");
        } else {
            confirmDeleteConversation(conversation);
        }
        // Returning true consumes the long press so the item-click handler does not also open the
        // chat.
        return true;
    }

    /**
     * 刷新最近联系人列表
     */
    public void refreshConversations() {
        reloadConversations();
    }

    private void confirmDeleteConversation(final Conversation conversation) {
        final AlertDialog.Builder builder =new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setMessage("确定删除此会话？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                // Deletes from EMChatManager, then from the local store, then from the in-memory
                // list, so the next reload cannot bring it back from either source.
                EMChatManager.getInstance().deleteConversation(conversation.userId);
                conversationStore.deleteConversation(conversation.userId);
                conversations.remove(conversation);
                // Re-sorts before notifying so the remaining rows keep last-chat-time order.
                ChatActivity.sortConversationByLastChatTime(conversations);
                adapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    private void reloadConversations() {
        // The list is rebuilt from scratch each time, so a reload never keeps stale or deleted
        // entries.
        conversations.clear();

        List<String> unknownUserIds =new ArrayList<String>();
        List<Conversation> lConversations= conversationStore.listConversations();
        if(lConversations!=null){
            for(Conversation conversation: lConversations){
                // Attaches EMChatManager's conversation object, which the adapter reads for the
                // last message and the unread count.
                conversation.emConversation= EMChatManager.getInstance().getConversation(conversation.userId);
                //根据聊天人ID读取用户信息，没有的稍后从服务器获取
                ChatUser user= conversationStore.getChatUserByChatUid(conversation.userId);
                if(user!=null){
                    conversation.chatUser=user;
                    // Conversations with no cached user are left out until the server response
                    // adds them.
                    conversations.add(conversation);
                } else {
                    unknownUserIds.add(conversation.userId);
                }
            }
        }

        //不在列表中的会话也需要获取用户信息
        Hashtable<String, EMConversation> hashtable=EMChatManager.getInstance().getAllConversations();
        // Example: the store has A (user cached) and B (not cached), and EMChatManager holds A and
        // C; the list becomes [A] and the unknown ids are [B, C].
        if(hashtable!=null&&hashtable.size()>0){
            for(String userId:hashtable.keySet()){
                if(!hasConversation(userId)) {
                    unknownUserIds.add(userId);
                }
            }
        }
        // A request is sent only when some id is unknown; the known rows are shown now without
        // waiting for it.
        if(unknownUserIds!=null&&unknownUserIds.size()>0){
            fetchUnknownUsers(unknownUserIds);
        }

        // Sorted and shown at once with the known users; fetched users are merged in later by the
        // response listener.
        ChatActivity.sortConversationByLastChatTime(conversations);
        adapter.notifyDataSetChanged();
    }

    private void fetchUnknownUsers(List<String> unknownUserIds) {
        // The ids are chat uids, not account ids, so the request is typed TYPE_CHATUID.
        UserInfoRequest.UserInfoRequestBuilder request=new UserInfoRequest.UserInfoRequestBuilder(UserInfoRequest.UserIdType.TYPE_CHATUID);
        request.addIdList(unknownUserIds);
        request.setResponseListener(new Response.Listener<PBAboutUser.PBUsers>(){
            @Override
            public void onResponse(PBAboutUser.PBUsers response) {
                // An empty response leaves the list and the store unchanged.
                if (response.getUserCount()>0) {
                    Conversation lastConversation = null;
                    for(PBAboutUser.PBUser user:response.getUserList()) {
                        ChatUser chatUser= ChatUser.fromUser(user);
                        // Each returned user is wrapped into a new Conversation, which is added
                        // only if the list does not already contain it.
                        Conversation conversation= ChatActivity.wrapConversation(chatUser);
                        lastConversation = lastConversation == null ? conversation : lastConversation;
                        if(!conversations.contains(conversation)) {
                            conversations.add(conversation);
                        }
                        // The user and the conversation are saved whether or not they were added,
                        // so the next reload finds them in the store instead of asking the server
                        // again.
                        conversationStore.saveChatUser(chatUser);
                        conversationStore.saveConversation(conversation);
                    }

                    ChatActivity.sortConversationByLastChatTime(conversations);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The built request goes onto the shared Volley queue, so this method returns before any
        // response arrives.
        JCVolley.getRequestQueue().add(request.build());
    }

    /**
     * A linear scan over the current list; an empty or null id, or a null list, gives false.
     */
    public boolean hasConversation(String userId){
        if(TextUtils.isEmpty(userId)) {
            return false;
        } else if (conversations!=null){
            for(Conversation conversation:conversations){
                if(userId.equals(conversation.userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The analytics event fires each time the fragment becomes visible to the user, not once
        // per creation.
        if(isVisibleToUser){
            AnalyticsFacade.onEvent(getActivity(), "消息_私信_进入");
        }
    }

    @Override
    public void onIntentReceived(Intent data) {
        // Any incoming intent triggers a full reload; the intent's contents are not read.
        reloadConversations();
    }

    /**
     * Reads the fragment's conversations list directly; getItem and getItemId return placeholders,
     * so the click handlers index the list by position instead.
     */
    public class ChatMessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the ViewHolder stored in its tag, so views are only looked up
            // when a row is first inflated.
            if(convertView!=null){
                holder=(ViewHolder)convertView.getTag();
            } else {
                convertView=inflater.inflate(R.layout.layout_chat_message_item,parent,false);
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            Conversation conversation=conversations.get(position);
            // Uses the conversation's avatar URL when present, otherwise the bundled default
            // image.
            if(!TextUtils.isEmpty(conversation.avatar)){
                ImageLoader.loadCircleAvatar(conversation.avatar, holder.avatar);
            } else {
                holder.avatar.setImageResource(R.drawable.default_avatar_small);
            }
            // Expects chatUser and emConversation to be set, as reloadConversations does for
            // stored entries.
            holder.name.setText(conversation.chatUser.nickname);
            EMMessage lastMessage= conversation.emConversation.getLastMessage();
            // Only a text body is shown as the preview; with no messages, the preview and time stay
            // blank.
            holder.otherText.setText(lastMessage==null||!(lastMessage.getBody() instanceof TextMessageBody)?"":((TextMessageBody)lastMessage.getBody()).getMessage());
            // The message time in milliseconds becomes a Date and is shown as a relative time.
            holder.time.setText(lastMessage==null?"": TimeUtils.getRelativeTime(new Date(lastMessage.getMsgTime())));
            int count= conversation.emConversation.getUnreadMsgCount();
            // The badge is hidden at zero unread messages; for 3 unread it is shown with the text
            // "3".
            if(count==0){
                holder.unreadMessageCount.setVisibility(View.GONE);
            } else {
                holder.unreadMessageCount.setVisibility(View.VISIBLE);
                holder.unreadMessageCount.setText(String.valueOf(count));
            }
            return convertView;
        }

        /**
         * Binds one row's views once, when the row is first inflated.
         */
        class ViewHolder {
            @InjectView(R.id.item_chatfriend_iv_avatar)
            ImageView avatar;
            @InjectView(R.id.item_chatfirend_tv_name)
            TextView name;
            @InjectView(R.id.item_chatfriend_tv_sometext)
            TextView otherText;
            @InjectView(R.id.item_chatfriend_tv_time)
            TextView time;
            @InjectView(R.id.tv_unread_msg_count)
            TextView unreadMessageCount;

            public ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings and closes any open dialog so neither outlives the
        // destroyed view.
        ButterKnife.reset(this);
        dismissLoadingDialog();
    }
}
