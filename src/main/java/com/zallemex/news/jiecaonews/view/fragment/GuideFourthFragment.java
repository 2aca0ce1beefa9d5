/*
 * Fourth guide page: it inflates the page 3 layout and reports guide_page3 as its root id,
 * together with the ids of its guide views.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallemex.news.jiecaonews.R;

public class GuideFourthFragment extends BaseGuideFragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_page3, container, false);
        return view;
    }

    @Override
    public int[] getGuideViewIds() {
        // The five ids in the order returned: the second person, the first person, their two
        // dialogs, then the caption text.
        return new int[]{
                R.id.guide3_person2,
                R.id.guide3_person1,
                R.id.guide3_person1_dialog,
                R.id.guide3_person2_dialog,
                R.id.guide3_text
        };
    }

    @Override
    public int getPageViewId() {
        // Root view id of the page 3 layout inflated above.
        return R.id.guide_page3;
    }
}
