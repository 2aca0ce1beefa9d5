package com.zallemex.news.jiecaonews.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.MessageCenter;
import com.zallemex.news.jiecaonews.view.Refreshable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for user message page
 *
 */
public class MessageFragment extends Fragment implements Refreshable{

    private ViewPager viewPager;
    /**
     * The pager adapter holds this same list instance, not a copy.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_message, null);
        viewPager  =(ViewPager) view.findViewById(R.id.mViewPager);
        setupPages();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This runs when the fragment is shown or hidden. The current page refreshes, then the
        // unread count is cleared and broadcast.
        goTopAndRefresh();
        // The clear comes before the broadcast, so the broadcast follows the cleared count.
        MessageCenter.getInstance().clearMessageCount();
        MessageCenter.getInstance().broadcastCount();
    }

    private void setupPages() {
        if (fragments.isEmpty()) {
            fragments.add(new MessageFragment2());
            fragments.add(new ChatFriendFragment());
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new MessagePagerAdapter(getChildFragmentManager(), fragments));
    }

    private class MessagePagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public MessagePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void goTopAndRefresh() {
        if (viewPager != null) {
            // Only a page that implements Refreshable is refreshed. The viewPager check covers
            // calls made before onCreateView.
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment instanceof Refreshable) {
                ((Refreshable)fragment).goTopAndRefresh();
            }
        }
    }

}
