/*
 * Adapter contract for pagers that supply one icon resource id for each page index.
 */
package com.zallemex.news.jiecaonews.util.view.viewPagerIndicator;

public interface IconPagerAdapter {
	int getIconResId(int index);

}
