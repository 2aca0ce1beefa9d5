/*
 * An empty class with no fields or methods, so it holds no state.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

public class JCViewHolder {
}
