package com.zallemex.news.jiecaonews.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.MessageCenter;
import com.zallemex.news.jiecaonews.util.view.MessageCountView;
import com.zallemex.news.jiecaonews.view.Refreshable;
import com.zallemex.news.jiecaonews.view.fragment.CollectionFragment;
import com.zallemex.news.jiecaonews.view.fragment.HomeFragment;
import com.zallemex.news.jiecaonews.view.fragment.LotteryFragment;
import com.zallemex.news.jiecaonews.view.fragment.MessageFragment;
import com.zallemex.news.jiecaonews.view.fragment.SeriesDiscoverFragment;
import com.zallemex.news.jiecaonews.view.fragment.SettingFragment;
import com.zallemex.news.jiecaonews.view.fragment.UgcFeedFragment;

/**
 * The main screen: one fragment per tab above a bottom tab bar. The home tab holds the PGC feeds;
 * the UGC community, lottery and messages tabs are added here with their fragments. Extras:
 * "tab_default" picks the tab to open, "key_message" (from a push) opens the messages tab.
 */
public class MainActivity extends Base4RainbowActivity {

    public static final int TAB_HOME = 0;
    public static final int TAB_UGC = 1;
    public static final int TAB_LOTTERY = 2;
    public static final int TAB_MESSAGE = 3;

    /**
     * Told of each new chat message while it is set (the messages tab's chat list).
     */
    public interface ChatMessageListener {
        void onIntentReceived(Intent data);
    }

    private final SparseArray<Fragment> mTabFragments = new SparseArray<>();
    private final SparseArray<TextView> mTabViews = new SparseArray<>();
    private int mCurrentTab = -1;
    private ChatMessageListener mChatMessageListener;

    private final BroadcastReceiver mChatMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mChatMessageListener != null) {
                mChatMessageListener.onIntentReceived(intent);
            }
        }
    };

    /** The messages tab's unread count follows MessageCenter's broadcasts. */
    private final BroadcastReceiver mMessageCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((MessageCountView) findViewById(R.id.main_message_count)).refreshState();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addTab(TAB_HOME, R.string.tab_home, new HomeFragment());
        addTab(TAB_UGC, R.string.tab_ugc, new UgcFeedFragment());
        addTab(TAB_LOTTERY, R.string.tab_lottery, new LotteryFragment());
        addTab(TAB_MESSAGE, R.string.tab_message, new MessageFragment());
        registerReceiver(mChatMessageReceiver,
                new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction()));
        registerReceiver(mMessageCountReceiver, new IntentFilter(MessageCenter.ACTION_UPDATE_MESSAGE));
        openTabOf(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openTabOf(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MessageCenter.getInstance().syncMessageCount();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mChatMessageReceiver);
        unregisterReceiver(mMessageCountReceiver);
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected String setActivityEventName() {
        return "PAGE_MAIN";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /** The overflow menu opens settings, the collections and the series discovery. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.setting:
                FragmentContainerActivity.toFragmentContainerActivity(this, new SettingFragment());
                return true;
            case R.id.collection:
                FragmentContainerActivity.toFragmentContainerActivity(this, new CollectionFragment());
                return true;
            case R.id.discover:
                FragmentContainerActivity.toFragmentContainerActivity(this, new SeriesDiscoverFragment());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void setOnChatNewMessageListener(ChatMessageListener listener) {
        mChatMessageListener = listener;
    }

    /**
     * Opens the community tab (its topic list).
     */
    public void move2TopicFragment() {
        showTab(TAB_UGC);
        ((UgcFeedFragment) mTabFragments.get(TAB_UGC)).feedPager.setCurrentItem(3);
    }

    private void openTabOf(Intent intent) {
        if (intent.hasExtra("key_message")) {
            showTab(TAB_MESSAGE);
        } else {
            showTab(intent.getIntExtra("tab_default", mCurrentTab < 0 ? TAB_HOME : mCurrentTab));
        }
    }

    private void addTab(final int tab, int title, Fragment fragment) {
        TextView tabView = new TextView(this);
        tabView.setText(title);
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextColor(getResources().getColor(R.color.main_tab_normal));
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the open tab again scrolls it to the top and refreshes it.
                if (tab == mCurrentTab && mTabFragments.get(tab) instanceof Refreshable) {
                    ((Refreshable) mTabFragments.get(tab)).goTopAndRefresh();
                } else {
                    showTab(tab);
                }
            }
        });
        ((ViewGroup) findViewById(R.id.main_tab_bar)).addView(tabView,
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mTabFragments.put(tab, fragment);
        mTabViews.put(tab, tabView);
    }

    /**
     * Shows the tab's fragment and hides the current one; a tab without a fragment is ignored.
     */
    private void showTab(int tab) {
        Fragment fragment = mTabFragments.get(tab);
        if (fragment == null || tab == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab >= 0) {
            transaction.hide(mTabFragments.get(mCurrentTab));
            mTabFragments.get(mCurrentTab).setUserVisibleHint(false);
            mTabViews.get(mCurrentTab).setTextColor(getResources().getColor(R.color.main_tab_normal));
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_content, fragment);
        }
        transaction.commit();
        // The top tab strip belongs to the tab that binds it when it becomes visible (home).
        getTabsContainer().setVisibility(View.GONE);
        fragment.setUserVisibleHint(true);
        mTabViews.get(tab).setTextColor(getResources().getColor(R.color.main_tab_selected));
        mCurrentTab = tab;
    }
}
