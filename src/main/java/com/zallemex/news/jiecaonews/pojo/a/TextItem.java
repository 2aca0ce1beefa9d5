package com.zallemex.news.jiecaonews.pojo.a;

/**
 * Adds only author to BaseItem. ArticleItem declares its own author field.
 */
public class TextItem extends BaseItem {

    public String author;

}
