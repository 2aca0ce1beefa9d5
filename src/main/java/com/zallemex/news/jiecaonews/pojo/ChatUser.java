/*
 * Holds the chat-related identity of a user. fromUser builds it from a PBUser by copying six
 * fields straight across.
 */
package com.zallemex.news.jiecaonews.pojo;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser.PBUser;

public class ChatUser {
    public String encodedUserId;
    public String chatUserId;
    public String nickname;
    public String icon;
    public String chatPassword;
    public int status;

    /**
     * Null input returns null. Otherwise every field comes from the matching getter, including the
     * chat password, and none is checked or transformed.
     */
    public static ChatUser fromUser(PBUser pbUser) {
        ChatUser chatUser = null;
        if (pbUser == null) {
            chatUser = null;
        } else {
            chatUser = new ChatUser();
            chatUser.encodedUserId = pbUser.getEncodedUserId();
            chatUser.chatUserId = pbUser.getChatUserId();
            chatUser.nickname = pbUser.getNickname();
            chatUser.icon = pbUser.getIcon();
            chatUser.chatPassword = pbUser.getChatPassword();
            chatUser.status = pbUser.getStatus();
        }
        return chatUser;
    }
}
