package com.zallemex.news.jiecaonews.pojo.a;

/**
 * likeCount and commentCount are separate from the inherited count field and are set on their own.
 */
public class ArticleItem extends BaseItem {

    public int category;//文章类型
    public String sourceUrl;
    public String sourceName;
    public String author;
    public String articleId;

    /**
     * 文章状态标记 热点 首席等
     */
    public int status;

    /**
     * 文章的点赞数
     */
    public int likeCount;

    /**
     * 文章的评论数
     */
    public int commentCount;

}
