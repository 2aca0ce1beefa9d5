/*
 * Indicator for a ViewFlow, also receiving its switch events and scroll offsets.
 */
package com.zallemex.news.jiecaonews.util.view;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

  public void setViewFlow(ViewFlow view);

  public void onScrolled(int h, int v, int oldh, int oldv);

}
