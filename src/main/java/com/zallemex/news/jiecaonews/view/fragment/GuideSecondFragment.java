/*
 * Second guide page: it inflates the page 1 layout and reports guide_page1 as its root id,
 * together with the ids of its guide views.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallemex.news.jiecaonews.R;

public class GuideSecondFragment extends BaseGuideFragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_page1, container, false);
        return view;
    }

    @Override
    public int[] getGuideViewIds() {
        // The five ids in the order returned: the second person, the first person, their two
        // dialogs, then the caption text.
        return new int[]{
                R.id.guide1_person2,
                R.id.guide1_person1,
                R.id.guide1_person1_dialog,
                R.id.guide1_person2_dialog,
                R.id.guide1_text
        };
    }

    @Override
    public int getPageViewId() {
        // Root view id of the page 1 layout inflated above.
        return R.id.guide_page1;
    }
}
