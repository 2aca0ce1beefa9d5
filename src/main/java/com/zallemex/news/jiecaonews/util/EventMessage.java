package com.zallemex.news.jiecaonews.util;

/**
 * The app's EventBus message: type selects the kind, data carries the payload; audio progress
 * events also carry progress and max. util.JCEvent is its older subset.
 */
public class EventMessage {
    public int type = -1;

    public Object data;

    public int progress;

    public int max;

    public EventMessage setType(int type) {
        this.type = type;
        return this;
    }
}
