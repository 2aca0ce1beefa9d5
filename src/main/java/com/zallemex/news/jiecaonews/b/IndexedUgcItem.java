/*
 * Pairs a user-content item with an int type code, so one list can hold rows of different kinds.
 */
package com.zallemex.news.jiecaonews.b;

import com.zallemex.news.jiecaonews.pojo.UgcContentItem;

public class IndexedUgcItem {
    public UgcContentItem content;
    public int type;

    public IndexedUgcItem(int type, UgcContentItem content) {
        this.content = content;
        this.type = type;
    }
}
