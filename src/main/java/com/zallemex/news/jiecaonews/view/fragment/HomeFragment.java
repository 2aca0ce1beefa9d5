/*
 * Builds the home pager: a handpicked feed titled "最新", a rank feed titled "精华", then one
 * NormalFeedFragment per PGCTab, with the tab list taken from the static pgcTabs or, when that is
 * null, from the Hawk cache key "PGC_TABS". HomePagerAdapter serves pages straight from the
 * fragments and tabTitles lists and writes back whatever instance the child manager returns. The
 * activity's rainbow tab strip is bound only once the pager exists and the fragment is visible, so
 * bindTabStrip is called from both onCreateView and setUserVisibleHint. Refresh requests go to the
 * current page, and request code 100 to the last page.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.PGCTab;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.util.view.RainbowPagerTabStrip;
import com.zallemex.news.jiecaonews.view.Refreshable;
import com.zallemex.news.jiecaonews.view.activity.Base4RainbowActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for PGC home page
 *
 */
public class HomeFragment extends Fragment implements ViewPager.OnPageChangeListener, Refreshable {

    private ViewPager viewPager;
    /**
     * Parallel to tabTitles: index i holds the page shown at pager position i, so both lists must
     * be appended together.
     */
    private List<Fragment> fragments;

    public static String latestTabTitle = "最新";
    public static String featuredTabTitle = "精华";

    private List<String> tabTitles;
    /**
     * Static, so once loaded from the cache the same tab list is reused by every later view of
     * this fragment.
     */
    public static ArrayList<PGCTab> pgcTabs;
    private HandpickedFeedFragment handpickedFragment;

    private RainbowPagerTabStrip tabStrip;

    /**
     * Latest value from setUserVisibleHint; bindTabStrip does nothing while it is false.
     */
    private boolean userVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.homeViewPager);

        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add(latestTabTitle); // 最新
        tabTitles.add(featuredTabTitle); // 精华
        handpickedFragment = new HandpickedFeedFragment();
        handpickedFragment.setmParentViewPager(viewPager);
        fragments.add(handpickedFragment);

        RankFeedFragment featuredFragment = new RankFeedFragment();
        fragments.add(featuredFragment);

        // Each PGC tab becomes a feed page that gets its tab in the arguments under KEY_PGC_TAB,
        // and its name becomes the title at the same index.
        if (pgcTabs != null) {
            for (PGCTab pgcTab : pgcTabs) {
                NormalFeedFragment pgcContentFragment = new NormalFeedFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable(NormalFeedFragment.KEY_PGC_TAB, pgcTab);
                pgcContentFragment.setArguments(bundle);
                tabTitles.add(pgcTab.name);
                fragments.add(pgcContentFragment);
            }
        } else {
            // load cached pgc tabs
            pgcTabs = (ArrayList<PGCTab>) com.orhanobut.hawk.Hawk.get("PGC_TABS");
            // If nothing is cached, pgcTabs stays null and the pager keeps just the two fixed
            // pages.
            if (pgcTabs != null) {
                for (PGCTab pgcTab : pgcTabs) {
                    NormalFeedFragment pgcContentFragment = new NormalFeedFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(NormalFeedFragment.KEY_PGC_TAB, pgcTab);
                    pgcContentFragment.setArguments(bundle);
                    tabTitles.add(pgcTab.name);
                    fragments.add(pgcContentFragment);
                }
            }
        }

        viewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));
        // The limit equals the page count, so every page stays created; with three PGC tabs that
        // is five pages.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setOnPageChangeListener(this);
        bindTabStrip();

        // On the very first launch only, the featured page (index 1) is selected and the flag is
        // written false; later launches open at index 0.
        SharedPreferences shared = getActivity().getSharedPreferences("prefs_name",getActivity() .MODE_PRIVATE);
        boolean firstLaunchApp = shared.getBoolean("isFirstLaunchApp", true);
        if (firstLaunchApp) {
            viewPager.setCurrentItem(fragments.indexOf(featuredFragment));
            shared.edit().putBoolean("isFirstLaunchApp", false).apply();
        }

        return rootView;
    }

    private void bindTabStrip() {
        // Needs both a created pager and visibility; whichever of onCreateView or
        // setUserVisibleHint happens last does the binding.
        if (viewPager != null && userVisible) {
            if (getActivity() instanceof Base4RainbowActivity) {
                tabStrip = ((Base4RainbowActivity) getActivity()).getRainbowTabs();
                tabStrip.setVisibility(View.VISIBLE);
                tabStrip.setViewPager(viewPager);
                ((Base4RainbowActivity) getActivity()).getTabsContainer().setVisibility(View.VISIBLE);
                tabStrip.setOnPageChangeListener(null);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        bindTabStrip();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any playing video is stopped when the user switches pages.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void goTopAndRefresh() {
        if (viewPager != null) {
            // The list index matches the pager position because instantiateItem writes back the
            // live instance.
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment instanceof Refreshable) {
                ((Refreshable)fragment).goTopAndRefresh();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Nulls the support Fragment's private child-manager field after detach; if the field
            // is missing or inaccessible the error is rethrown as RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any crouton message still showing when this fragment is destroyed.
        ToastUtil.cancelCrouton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is passed on only to the last page, and only when that page is a
        // ShakeFragment.
        if (requestCode == 100 && fragments.get(fragments.size() -1 )!=null) {
            Fragment fragment=fragments.get(fragments.size() -1);
            if (fragment instanceof ShakeFragment) {
                fragment.onActivityResult(requestCode,resultCode,data);
            }
        }
    }

    private class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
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
            // Keeps the list pointing at the instance actually shown, so goTopAndRefresh and
            // onActivityResult reach the live page.
            fragments.set(position, fragment);
            if (fragment instanceof HandpickedFeedFragment) {
                // A handpicked page restored by the manager is re-linked to this pager, as the
                // newly built one was in onCreateView.
                handpickedFragment = (HandpickedFeedFragment) fragment;
                handpickedFragment.setmParentViewPager(viewPager);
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

    @Override
    public void onResume() {
        super.onResume();
        // Page timing is paired: the same name is started here and ended in onPause.
        AnalyticsFacade.startPage(getContext(), "PGC_首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsFacade.endPage(getContext(), "PGC_首页");
    }

}
