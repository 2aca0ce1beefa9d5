package com.zallemex.news.jiecaonews.util.view.BannerSlider.Tricks;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

public class InfiniteViewPager extends LoopViewPager {

	public InfiniteViewPager(Context context) {
		super(context);
	}

	public InfiniteViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		//Keep in mind that you need to override setAdapter & setCurrentItem functions if you want to
		//customize totalNumber of item as we did here (getOffsetAmount Method)
		super.setAdapter(adapter);
		// Routed through the override, so page 0 lands at the offset position rather than raw
		// index 0.
		setCurrentItem(0);
	}

	@Override
	public void setCurrentItem(int item){

		//Lets set our current item with the given 'item' number...
		//then we should add 'getOffsetAmount()' number
		//then we should add '(item % getAdapter().getCount())'
		//So, that means we initially went offset amount far away from actual page position
		//and only add the user's intended value, which lies between 0 and the number of real pages
		super.setCurrentItem(getOffsetAmount() + (item % getAdapter().getCount()));

	}

	/**
	 * Calls super directly so the step starts from the raw position, bypassing the offset and
	 * modulo in setCurrentItem.
	 */
	public void scrollToNext(){
		super.setCurrentItem(getCurrentItem() + 1);
	}

	/**
	 * Offset is 100 rounds of real pages for a LoopAdapter, so 5 real pages give 500. Any other
	 * adapter gets 0, and setCurrentItem then only wraps the index.
	 */
	private int getOffsetAmount() {
		if (getAdapter() instanceof LoopAdapter){
			return ((LoopAdapter) getAdapter()).getRealCount() * 100;
		}else {
			return 0;
		}
	}

}
