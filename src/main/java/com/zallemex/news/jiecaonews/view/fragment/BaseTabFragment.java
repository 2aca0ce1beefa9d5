/*
 * Base for tab screens whose subclasses report their page count and a layout for each page.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.support.v4.app.Fragment;

abstract public class BaseTabFragment extends Fragment {

    abstract public int getPageCount();
    abstract public int[] getPageLayouts();

}
