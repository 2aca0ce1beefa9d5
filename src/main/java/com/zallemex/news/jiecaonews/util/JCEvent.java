package com.zallemex.news.jiecaonews.util;

/**
 * Mutable event holder; type starts at -1 and setType returns this for chaining.
 */
public class JCEvent {
    public int type = -1;

    public Object data = null;
    public Object extra = null;


    public JCEvent setType(int type) {
        this.type = type;
        return this;
    }
}
