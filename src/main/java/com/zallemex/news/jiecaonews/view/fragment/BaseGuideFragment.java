/*
 * Base for guide pages, each reporting the id of its root view and the ids of its individual guide
 * views.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseGuideFragment extends Fragment {
    public abstract int[] getGuideViewIds();

    public abstract int getPageViewId();
}
