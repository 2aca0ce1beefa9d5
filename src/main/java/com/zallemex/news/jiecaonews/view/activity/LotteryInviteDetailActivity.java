/*
 * Shows a pull-to-refresh list of per-user spending and commission rows for one time label passed
 * in by the caller. The caller sets the label through startActivity. onCreate wires the swipe
 * layout and list, then calls onRefresh, whose subscription callback fills detailList and notifies
 * ThisAdapter. ThisAdapter renders each row straight from detailList. A scroll listener tracks the
 * last visible row and calls onLoadMore when scrolling stops at the end. The pending request is
 * cancelled on each refresh and in onDestroy.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.UserApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutConsumeReward;
import com.zallemex.news.jiecaonews.util.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class LotteryInviteDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListView mListView;


    /**
     * Shared backing list for the adapter, replaced as a whole after a successful refresh that
     * returns at least one detail.
     */
    List<PBAboutConsumeReward.PBConsumeRewardDetail> detailList = new ArrayList<>();

    private ThisAdapter thisAdapter;
    /**
     * Holds the in-flight request so it can be cancelled before a new refresh starts or when the
     * activity is destroyed.
     */
    private Subscription refreshSubscription;
    /**
     * Static, so onCreate reads the "time" extra only when this field is still null, and otherwise
     * uses the value already stored here.
     */
    public static String time;

    /**
     * Stores the label in the static field before launching, and also passes it as the "time"
     * extra.
     */
    public static void startActivity(Context context, String time) {
        LotteryInviteDetailActivity.time = time;
        context.startActivity(new Intent(context, LotteryInviteDetailActivity.class).putExtra("time", time));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle("");
        if (time == null) {
            time = getIntent().getStringExtra("time");
        }
        // The visible title is the time label followed by the commission label, with the action
        // bar's own title blanked.
        setmCustomTitleVisibility(true, time + " 佣金");

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mListView = (ListView) findViewById(R.id.list_view);
        mListView.setOnScrollListener(onScrollListener);

        thisAdapter = new ThisAdapter();
        mListView.setAdapter(thisAdapter);

        // The first load uses the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the response callback from touching views after the activity is
        // gone.
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected String setActivityEventName() {
        return LotteryInviteDetailActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_lottery_invite_detail;
    }

    @Override
    public void onRefresh() {
        // Dropping the earlier request means only the latest response updates the list.
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
        refreshSubscription = UserApi.getConsumeRewardDetail(time, "0").subscribe(new Action1<PBAboutConsumeReward.PBConsumeRewardResponse>() {
                                                         @Override
                                                         public void call(PBAboutConsumeReward.PBConsumeRewardResponse response) {
                                                             // The spinner is stopped for every response,
                                                             // whatever its status code.
                                                             mSwipeRefreshLayout.setRefreshing(false);
                                                             if (response.getStatus().getCode() == 0) {
                                                                 // Only the first jcdata entry is read. An empty
                                                                 // detail list leaves the old rows and the empty view
                                                                 // as they were.
                                                                 if (response.getJcdataList().get(0).getDetailList().size() != 0) {
                                                                     detailList.clear();
                                                                     detailList.addAll(response.getJcdataList().get(0).getDetailList());
                                                                     thisAdapter.notifyDataSetChanged();
                                                                     findViewById(R.id.empty).setVisibility(View.GONE);
                                                                 }

                                                             } else {
                                                                 // A non-zero status hides the whole swipe layout,
                                                                 // list included.
                                                                 findViewById(R.id.swipe_refresh_layout).setVisibility(View.GONE);
                                                             }
                                                         }

                                                     }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                // On error only the spinner stops, and the current rows stay.
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
        );
    }

    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // With 10 rows this is 9. With an empty list it is -1.
            int lastIndex = thisAdapter.getCount() - 1;

            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // Loads more only when the list comes to rest with its last row visible and no
                    // load is running. For 10 rows, mVisibleLastIndex must be 9.
                    if (mVisibleLastIndex == lastIndex && !isLoadingMore) {
                        onLoadMore();
                    }
                    break;

                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // For example, with firstVisibleItem 5, visibleItemCount 5 and no headers or footers,
            // mVisibleLastIndex becomes 5 + 5 - 0 - 1 - 0 = 9.
            mFistVisibleIndex = firstVisibleItem;
            // Index of the last visible data row, not counting header and footer views
            mVisibleLastIndex = firstVisibleItem + visibleItemCount - (((ListView) view).getHeaderViewsCount()) - 1
                    - ((ListView) view).getFooterViewsCount();
        }
    };

    protected View footerView;
    protected int mFistVisibleIndex;
    protected int mVisibleLastIndex;
    /**
     * Guards against starting a second load while one is running. onLoadMoreFinish clears it.
     */
    protected boolean isLoadingMore;

    public void onLoadMore() {

    }

    /**
     * Expects footerView to have been inflated by initFootView, since it is dereferenced here.
     */
    protected void onLoadMoreFinish() {
        isLoadingMore = false;
        footerView.setVisibility(View.GONE);
    }

    private void initFootView() {
        footerView = View.inflate(this, R.layout.load_more, null);
    }

    /**
     * Row count follows detailList. getView indexes detailList by position directly rather than
     * going through getItem.
     */
    public class ThisAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return detailList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Inflates the row and looks up its child views only once. The holder is cached in the
            // view tag so recycled rows skip both steps.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = View.inflate(LotteryInviteDetailActivity.this, R.layout.item_lottery_invite_daily, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.total = (TextView) convertView.findViewById(R.id.total);
                holder.reward = (TextView) convertView.findViewById(R.id.reward);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PBAboutConsumeReward.PBConsumeRewardDetail detail = detailList.get(position);
            ImageLoader.loadDefaultAvatar(detail.getUser().getIcon(), holder.icon);
            // An empty or null nickname falls back to a fixed display name.
            holder.name.setText(TextUtils.isEmpty(detail.getUser().getNickname()) ? "天国de小帅哥" : detail.getUser().getNickname());
            // Amounts are in cents
            holder.total.setText("消费 ¥" + new DecimalFormat("######0.00").format(detail.getTrade() / 100.0));
            // The pattern always keeps one integer digit and two decimals, so a reward of 5 shows
            // as ¥0.05 and 12345 shows as ¥123.45.
            holder.reward.setText("佣金 ¥" + new DecimalFormat("######0.00").format(detail.getReward() / 100.0));
            return convertView;
        }

        class ViewHolder {
            ImageView icon;
            TextView name, total, reward;
        }
    }

}
