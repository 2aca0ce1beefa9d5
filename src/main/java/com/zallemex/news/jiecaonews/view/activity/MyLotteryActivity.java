/*
 * Hosts four MyLotteryFragment pages in a ViewPager that is driven by the inherited rainbow tab
 * strip. onCreate calls ButterKnife.inject before anything uses lotteryViewPager. It then builds
 * the fragments, giving each a type string from "0" to "3", and wires up the adapter and the tab
 * strip. The activity registers on the default EventBus in onCreate and unregisters in onDestroy.
 * Event type 12 closes it, and the lottery_now button both finishes it and posts that event.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.view.RainbowPagerTabStrip;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyLotteryActivity extends Base4RainbowActivity {

    /**
     * Launches with a plain intent; no extras are needed because the activity builds all of its
     * pages itself.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyLotteryActivity.class));
    }


    /**
     * Filled by ButterKnife.inject in onCreate through the generated injector, and nulled again by
     * ButterKnife.reset in onDestroy.
     */
    @InjectView(R.id.lottery_view_pager) ViewPager lotteryViewPager;
    private RainbowPagerTabStrip mTabStrip;

    /**
     * Pages in tab order. Index i here must match tabTitles[i], because the adapter takes pages
     * from this list but takes titles and the page count from tabTitles.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before any use of lotteryViewPager further down.
        ButterKnife.inject(this);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setTitle("");
        setmCustomTitleVisibility(true, "夺宝记录");
        EventBus.getDefault().register(this);

        MyLotteryFragment allFragment = new MyLotteryFragment();
        MyLotteryFragment startedFragment = new MyLotteryFragment();
        MyLotteryFragment doingFragment = new MyLotteryFragment();
        MyLotteryFragment doneFragment = new MyLotteryFragment();
        // Each fragment's type is set before the fragment is attached, so its first refresh in
        // onResume already fetches the matching list.
        allFragment.type = "0";
        startedFragment.type = "1";
        doingFragment.type = "2";
        doneFragment.type = "3";
        mFragments.add(allFragment);
        mFragments.add(startedFragment);
        mFragments.add(doingFragment);
        mFragments.add(doneFragment);
        // A limit of 4 covers the other three pages, so the pager keeps all four fragments alive
        // and none is rebuilt when it is swiped back into view.
        lotteryViewPager.setOffscreenPageLimit(4);
        lotteryViewPager.setAdapter(new LotteryPagerAdapter(getSupportFragmentManager()));
        mTabStrip = getRainbowTabs();
        mTabStrip.setVisibility(View.VISIBLE);
        mTabStrip.setViewPager(lotteryViewPager);
        getTabsContainer().setVisibility(View.VISIBLE);
        initActionBar();
        // Finishes this screen and posts event type 12; every MyLotteryActivity still registered
        // handles it in onEventMainThread below.
        findViewById(R.id.lottery_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                EventBus.getDefault().post(
                        new EventMessage().setType(12));
            }
        });
    }

    /**
     * EventBus calls this on the main thread; type 12 closes the screen and other types are
     * ignored.
     */
    public void onEventMainThread(EventMessage msg) {
        if (msg.type == 12) {
            finish();
        }
    }

    private void initActionBar() {
        findViewById(R.id.title_icon).setVisibility(View.GONE);
        findViewById(R.id.check_in).setVisibility(View.GONE);
        findViewById(R.id.search).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate; ButterKnife.reset then clears the
        // injected view field.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    @Override
    protected String setActivityEventName() {
        return MyLotteryActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_my_lottery;
    }

    private String[] tabTitles = new String[] {"全部", "进行中", "已揭晓", "中奖"};
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up button closes the screen, and the item is still passed on to
            // super.onOptionsItemSelected.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private class LotteryPagerAdapter extends FragmentPagerAdapter {

        public LotteryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the titles array, so mFragments must hold at least this
            // many pages or getItem throws on the missing index.
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
