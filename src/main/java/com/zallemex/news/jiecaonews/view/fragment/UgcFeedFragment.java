/*
 * Hosts four child feed pages (follow, hot, latest, topic) in a ViewPager. When the host is a
 * Base4RainbowActivity and this fragment is visible, it binds that activity's rainbow tab strip to
 * the pager. setupTabStrip is called from both onCreateView and setUserVisibleHint and works only
 * once the pager exists and the fragment is visible. currentPage remembers the selected page and
 * starts on hot. A badge on the follow tab reflects FollowUpdateCounter and is cleared when the
 * follow page is selected.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.FollowUpdateCounter;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.util.view.RainbowPagerTabStrip;
import com.zallemex.news.jiecaonews.view.Refreshable;
import com.zallemex.news.jiecaonews.view.activity.Base4RainbowActivity;

import rx.functions.Action1;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class UgcFeedFragment extends Fragment implements Refreshable {

    public ViewPager feedPager;
    private RainbowPagerTabStrip tabStrip;
    /**
     * Page to show when the pager is built or the fragment becomes visible; 1 is the hot page, and
     * onPageSelected keeps it updated.
     */
    private int currentPage = 1;

    private List<String> tabTitles;
    private List<Fragment> fragments;

    /**
     * Replaced in instantiateItem by the instances the child manager actually shows.
     */
    public UgcFollowFragment followFragment;
    public UgcHotFragment hotFragment;
    public UgcLatestFragment latestFragment;
    public UgcTopicFragment topicFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ugc_feed, null);
        feedPager = (ViewPager) view.findViewById(R.id.ugc_feed_viewpager);

        // Titles and fragments share indices: the adapter reads title i and fragment i for page i.
        tabTitles = new ArrayList<>();
        tabTitles.add("关注");
        tabTitles.add("热门");
        tabTitles.add("最新");
        tabTitles.add("话题");

        fragments = new ArrayList<Fragment>();

        followFragment = new UgcFollowFragment();
        fragments.add(followFragment);

        hotFragment = new UgcHotFragment();
        fragments.add(hotFragment);

        latestFragment = new UgcLatestFragment();
        fragments.add(latestFragment);

        topicFragment = new UgcTopicFragment();
        fragments.add(topicFragment);

        // Keeps one page on each side of the visible one alive.
        feedPager.setOffscreenPageLimit(1);
        feedPager.setAdapter(new FeedPagerAdapter(getChildFragmentManager()));
        feedPager.setCurrentItem(currentPage);

        setupTabStrip();

        return view;
    }

    /**
     * Returns early before the view exists, while hidden, or under another host, so only a call
     * meeting all three conditions binds the strip.
     */
    private void setupTabStrip() {
        if (feedPager == null) {
            return;
        }
        if (!userVisible) {
            return;
        }
        if (!(getActivity() instanceof Base4RainbowActivity)) {
            return;
        }

        tabStrip = ((Base4RainbowActivity) getActivity()).getRainbowTabs();
        tabStrip.setVisibility(View.VISIBLE);
        ((Base4RainbowActivity) getActivity()).getTabsContainer().setVisibility(View.VISIBLE);
        tabStrip.setViewPager(feedPager);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting page 0 also clears the follow badge and resets the stored count, so
                // the badge stays off until a later count is above zero.
                currentPage = position;
                if (position == 0) {
                    tabStrip.clearBadge();
                    FollowUpdateCounter.resetFollowUpdatedNum();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A stored count above zero shows the badge on tab 0 at once, before the server replies.
        if (FollowUpdateCounter.getFollowUpdatedNum() > 0) {
            tabStrip.setBadgeVisibility(0, 0);
        }
        // Asks the server how many posts of followed users came since the follow tab was read.
        FollowUpdateCounter.fetchFollowUpdatedNum().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer num) {
                // Shows the badge only when the follow page is not current; a reply of 0 leaves
                // any badge already shown in place.
                if (num > 0 && currentPage != 0) {
                    tabStrip.setBadgeVisibility(0, 0);
                }
            }
        }, new Action1<Throwable>() {
            // Fetch errors are ignored, leaving the badge as set from the stored count.
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    private class FeedPagerAdapter extends FragmentPagerAdapter {
        public FeedPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The child manager may return a page kept from an earlier view; track that instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Writing back keeps goTopAndRefresh and the page fields pointing at the shown
            // instance rather than the one made in onCreateView.
            fragments.set(position, fragment);
            // The casts assume the fixed order follow, hot, latest, topic built in onCreateView.
            if (position == 0) {
                followFragment = (UgcFollowFragment) fragment;
            } else if (position == 1) {
                hotFragment = (UgcHotFragment) fragment;
            } else if (position == 2) {
                latestFragment = (UgcLatestFragment) fragment;
            } else if (position == 3) {
                topicFragment = (UgcTopicFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    /**
     * Last value from setUserVisibleHint; false until the first call, so a fragment never given a
     * hint never binds the tab strip.
     */
    private boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Restores the remembered page each time the fragment becomes visible, and setupTabStrip
        // then rebinds the strip.
        if (userVisible && feedPager != null) {
            feedPager.setCurrentItem(currentPage);
        }
        setupTabStrip();
    }

    /**
     * Switches to the latest page (index 2) and calls its goToUp after a 200 ms delay posted on
     * the pager. If the pager is not built yet, it only sets currentPage to 1 for when it is
     * built.
     */
    public void scrollLatestToTop() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            fragmentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (feedPager != null) {
                        feedPager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Nothing happens if the latest page has no instance yet.
                                if (latestFragment != null) {
                                    feedPager.setCurrentItem(2, true);
                                    latestFragment.goToUp();
                                }
                            }
                        }, 200);
                    } else {
                        currentPage = 1;
                    }
                }
            });
        }
    }

    @Override
    public void goTopAndRefresh() {
        if (feedPager != null) {
            // Uses the list entry, which instantiateItem keeps in step with the fragment actually
            // shown.
            Fragment currentFragment = fragments.get(feedPager.getCurrentItem());
            if (currentFragment instanceof Refreshable) {
                ((Refreshable) currentFragment).goTopAndRefresh();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private mChildFragmentManager field by reflection
            // after detach; if the field is missing or cannot be set, detach ends with a
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * These hold the same strings as the titles added in onCreateView; changing one here does not
     * change the tabs.
     */
    public static String FIRST_TAB_TITLE = "关注";

    public static String SECOND_TAB_TITLE = "热门";

    public static String THIRD_TAB_TITLE = "最新";

    public static String FOURTH_TAB_TITLE = "话题";

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endPage in onPause under the same page name.
        AnalyticsFacade.startPage(getContext(), "UGC_首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsFacade.endPage(getContext(), "UGC_首页");
    }
}
