package com.zallemex.news.jiecaonews.pojo.a;

/**
 * A comment message (types 1, 4 to 7): an ArticlePraiseMsgItem plus the comment's id.
 */
public class TimedItem extends ArticlePraiseMsgItem {
    /**
     * 评论id
     */
    public long cmtId;
}
