package com.zallemex.news.jiecaonews.util.view;

/**
 * Also receives page switch callbacks. Bind with setViewFlow before scrolling starts, since
 * onScrolled may read the bound flow.
 */
public interface ViewFlowIndicator extends
        ViewFlow.ViewSwitchListener {
    /**
     * Set the current ViewFlow. This method is used to bind the Indicator
     * with the ViewFlow.
     *
     * @param view
     */
    public void setViewFlow(ViewFlow view);

    /**
     * Notifies the indicator of a change of the scrolling position.
     *
     * @param h
     * @param v
     * @param oldh
     * @param oldv
     */
    public void onScrolled(int h, int v, int oldh, int oldv);
}
