/*
 * Hosts four lottery pages in a ViewPager and binds them to a tab strip owned by the activity.
 * onCreateView injects the pager, builds the pages once, sets the adapter, binds the tabs and
 * registers on EventBus. An event of type 12 jumps to the first page and refreshes the pages, and
 * each visibility hint rebinds the tabs. onDestroyView resets the view binding and onDestroy
 * unregisters from EventBus.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.view.RainbowPagerTabStrip;
import com.zallemex.news.jiecaonews.view.activity.Base4RainbowActivity;
import com.zallemex.news.jiecaonews.view.activity.LotteryHomeActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢宝
 */
public class LotteryFragment extends Fragment {
    /**
     * Set by LotteryFragment$$ViewInjector in onCreateView and cleared in onDestroyView, so it is
     * null outside that span.
     */
    @InjectView(R.id.lottery_view_pager)
    ViewPager lotteryViewPager;
    /**
     * Their count (4) is the adapter's page count, so fragments must hold the same number of
     * pages.
     */
    private String[] pageTitles = {"夺宝", "揭晓", "晒单", "管理"};
    /**
     * Filled by setupPager only while empty, so the same page fragments are kept when the view is
     * recreated.
     */
    private List<BaseListFragment> fragments = new ArrayList<>();
    private RainbowPagerTabStrip rainbowTabs;
    LotteryFragment2 jackpotFragment;
    RecentLotteryFragment revealFragment;
    LotteryShowFragment shareFragment;
    ManageLotteryFragment manageFragment;

    /**
     * Refreshes every page but the last: the loop stops before size - 1, so with four pages the
     * fourth (manageFragment) is skipped.
     */
    public void refreshFragments() {
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size() - 1; i++) {
                BaseListFragment fragment = fragments.get(i);
                fragment.refreshExisting();
                fragment.showRefreshing();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lottery, null);
        ButterKnife.inject(this, rootView);
        setupPager();
        setupTabStrip();
        // onCreateView runs again each time the view is recreated, while unregistering happens
        // only in onDestroy, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return rootView;
    }

    public void onEventMainThread(EventMessage message) {
        // Ignored once the view is gone and lotteryViewPager has been reset.
        if (message.type == 12 && lotteryViewPager != null) {
            lotteryViewPager.setCurrentItem(0);
            refreshFragments();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setupPager() {
        if (fragments.isEmpty()) {
            jackpotFragment = new LotteryFragment2();
            revealFragment = new RecentLotteryFragment();
            shareFragment = new LotteryShowFragment();
            manageFragment = new ManageLotteryFragment();

            fragments.add(jackpotFragment);
            fragments.add(revealFragment);
            fragments.add(shareFragment);
            fragments.add(manageFragment);
        }
        // A limit of 4 with four pages keeps every page alive while it is not shown.
        lotteryViewPager.setOffscreenPageLimit(4);
        lotteryViewPager.setAdapter(new LotteryPagerAdapter(getChildFragmentManager()));
    }

    /**
     * In a Base4RainbowActivity the strip is bound only while this fragment is visible, and the
     * strip and its container are shown. In a LotteryHomeActivity it is bound without that check.
     * A hint that arrives before the view exists is handled when onCreateView calls this again.
     */
    private void setupTabStrip() {
        if (lotteryViewPager != null && userVisible && getActivity() instanceof Base4RainbowActivity) {
            rainbowTabs = ((Base4RainbowActivity) getActivity()).getRainbowTabs();
            rainbowTabs.setVisibility(View.VISIBLE);
            rainbowTabs.setViewPager(lotteryViewPager);
            ((Base4RainbowActivity) getActivity()).getTabsContainer().setVisibility(View.VISIBLE);
        } else if (getActivity() instanceof LotteryHomeActivity) {
            rainbowTabs = ((LotteryHomeActivity) getActivity()).getRainbowTabs();
            rainbowTabs.setViewPager(lotteryViewPager);
        }
    }

    /**
     * Last value passed to setUserVisibleHint; false until the first hint arrives.
     */
    private boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        setupTabStrip();
    }

    /**
     * Serves the shared fragments list by position, with titles from pageTitles at the same index.
     */
    private class LotteryPagerAdapter extends FragmentPagerAdapter {

        public LotteryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
