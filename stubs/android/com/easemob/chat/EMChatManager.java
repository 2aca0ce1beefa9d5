// Stand-in for Easemob chat's EMChatManager (com.easemob.chat), which no registry serves: an in-memory
// chat store. Login records the user and answers, as the SDK's network login does, from its own thread
// once login() has returned (after the caller's turn on its looper); sent and saved messages are kept in
// their conversations and listed from there; nothing goes over the network, so a send always succeeds locally.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;

public class EMChatManager {

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final Hashtable<String, EMConversation> conversations = new Hashtable<>();
    private final Map<String, EMMessage> messagesById = new HashMap<>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void login(String username, String password, final EMCallBack callback) {
        currentUser = username;
        Runnable answer = () -> new Thread(callback::onSuccess).start();
        if (Looper.myLooper() != null) new Handler(Looper.myLooper()).post(answer);
        else answer.run();
    }

    public void logout() {
        currentUser = null;
    }

    public String getNewMessageBroadcastAction() {
        return "com.easemob.chat.NEW_MESSAGE";
    }

    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public boolean deleteConversation(String username) {
        return conversations.remove(username) != null;
    }

    public synchronized EMMessage getMessage(String msgId) {
        return messagesById.get(msgId);
    }

    synchronized void index(EMMessage message) {
        if (message.getMsgId() == null) {
            message.setMsgId(UUID.randomUUID().toString());
        }
        messagesById.put(message.getMsgId(), message);
    }

    /** Stores a message in its conversation. */
    public void saveMessage(EMMessage message) {
        getConversation(message.conversationId()).addMessage(message);
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        if (message.getFrom() == null) {
            message.setFrom(currentUser);
        }
        saveMessage(message);
        message.status = EMMessage.Status.SUCCESS;
        callback.onSuccess();
    }
}
