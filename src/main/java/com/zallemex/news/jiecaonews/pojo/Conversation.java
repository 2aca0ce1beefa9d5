/*
 * Pairs a chat-library conversation with display data for one peer.
 */
package com.zallemex.news.jiecaonews.pojo;

import com.easemob.chat.EMConversation;

public class Conversation {
    public String avatar;
    public String userId;
    public long timestamp;
    public EMConversation emConversation;
    public ChatUser chatUser;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Conversation)) {
            return false;
        }
        Conversation rhs = (Conversation) o;
        // Equality looks only at the wrapped conversation's user name; avatar, timestamp and the
        // other fields are ignored.
        return emConversation.getUserName().equals(rhs.emConversation.getUserName());
    }
}
