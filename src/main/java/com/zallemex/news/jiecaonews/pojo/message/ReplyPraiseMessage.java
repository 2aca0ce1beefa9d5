package com.zallemex.news.jiecaonews.pojo.message;

/**
 * things in common for reply and praise message
 */
public class ReplyPraiseMessage extends BaseMessageItem {
    /**
     * Declares no members here.
     */
    public interface MessageType {
    }

    /**
     * False until set, so a new item reads as unread.
     */
    public boolean isRead;
    public int replyCount;
    public int praiseCount;
    public String url;
    public String picUrl;
    public String targetId;
    public String targetTitle;
    public String text;
}
