/*
 * Contract for a pull-to-zoom view that configures itself from the styled attributes read from its
 * XML declaration.
 */
package com.zallemex.news.jiecaonews.util.view.pulltozoomview;

import android.content.res.TypedArray;
import android.view.View;

public abstract interface IPullToZoom<T extends View>
{
	public abstract void initAttributes(TypedArray attrs);
}
