/*
 * One-method contract: implementers define goTopAndRefresh, taking no arguments and returning
 * nothing.
 */
package com.zallemex.news.jiecaonews.view;

public interface Refreshable {
    void goTopAndRefresh();
}
