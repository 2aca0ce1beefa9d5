/*
 * Last guide page: it inflates the page 4 layout, and its start button ends the guide through
 * GuideV2Activity.finishGuide.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.view.activity.GuideV2Activity;

public class GuideFirthFragment extends BaseGuideFragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_page4, container, false);
        view.findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // instanceof is false for null, so a tap after the fragment is detached, or inside
                // any host other than GuideV2Activity, does nothing.
                if (getActivity() != null && getActivity() instanceof GuideV2Activity) {
                    ((GuideV2Activity)getActivity()).finishGuide();
                }
            }
        });
        return view;
    }


    @Override
    public int[] getGuideViewIds() {
        // Unlike the other pages, this list starts with main_content and then holds the four
        // corner views: left top, right top, left bottom, right bottom.
        return new int[]{
                R.id.main_content,
                R.id.guide4_left_top_corner,
                R.id.guide4_right_top_corner,
                R.id.guide4_left_bottom_corner,
                R.id.guide4_right_bottom_corner
        };
    }

    @Override
    public int getPageViewId() {
        // Root view id of the page 4 layout inflated above.
        return R.id.guide_page4;
    }
}
