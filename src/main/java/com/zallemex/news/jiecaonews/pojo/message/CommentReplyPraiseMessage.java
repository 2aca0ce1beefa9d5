package com.zallemex.news.jiecaonews.pojo.message;

/**
 * things in common for comment, reply and praise message
 */
public class CommentReplyPraiseMessage extends ReplyPraiseMessage {
    /**
     * Adds the comment id on top of the reply and praise fields.
     */
    public long commentId;
}
