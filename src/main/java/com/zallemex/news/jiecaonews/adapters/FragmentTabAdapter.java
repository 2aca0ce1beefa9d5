/*
 * Feeds a fixed list of fragments to a ViewPager. The page count and the page for each position
 * are read straight from that list.
 */
package com.zallemex.news.jiecaonews.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter{

    private ArrayList<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // The inherited answer means every page keeps its position, so notifyDataSetChanged does
        // not rebuild fragments that are already attached.
        return super.getItemPosition(object);
    }

}
