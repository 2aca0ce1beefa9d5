/*
 * First guide page: it inflates the page 0 layout and reports guide_page0 as its root id, together
 * with the ids of its guide views.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallemex.news.jiecaonews.R;

public class GuideFirstFragment extends BaseGuideFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_page0, container, false);
        return view;
    }

    @Override
    public int[] getGuideViewIds() {
        // The five ids in the order returned: three person views, the second person's dialog, then
        // guide1_text, which carries the guide1 prefix used by the second page.
        return new int[]{
                R.id.guide0_person1,
                R.id.guide0_person2,
                R.id.guide0_person3,
                R.id.guide0_person2_dialog,
                R.id.guide1_text
        };
    }

    @Override
    public int getPageViewId() {
        // Root view id of the page inflated above.
        return R.id.guide_page0;
    }
}
