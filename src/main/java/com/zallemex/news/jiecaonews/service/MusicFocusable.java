/*
 * Callbacks for gaining focus and losing it, the loss carrying canDuck.
 */
package com.zallemex.news.jiecaonews.service;

public interface MusicFocusable {
    public void onFocusGained();
    public void onFocusLost(boolean canDuck);
}
