/*
 * Sets up a ViewPager of four guide fragments in the order first, second, fourth, then the one
 * named Firth. finishGuide is public and simply finishes the activity. The fragments are created
 * once per onCreate and handed out by index from the array.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.view.fragment.BaseGuideFragment;
import com.zallemex.news.jiecaonews.view.fragment.GuideFirstFragment;
import com.zallemex.news.jiecaonews.view.fragment.GuideFirthFragment;
import com.zallemex.news.jiecaonews.view.fragment.GuideFourthFragment;
import com.zallemex.news.jiecaonews.view.fragment.GuideSecondFragment;

/**
 * Pages through the guide pages; the last page's start button ends the guide.
 */
public class GuideV2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_v2);
        // The adapter returns these same instances. On recreation FragmentPagerAdapter reuses the
        // fragments the manager already holds by tag, so these new ones may not be the ones shown.
        final BaseGuideFragment[] pages = {new GuideFirstFragment(), new GuideSecondFragment(),
                new GuideFourthFragment(), new GuideFirthFragment()};
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }

    public void finishGuide() {
        finish();
    }
}
