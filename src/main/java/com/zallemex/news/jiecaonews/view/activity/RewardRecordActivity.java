/*
 * Shows a paged list of reward records for the type and id passed in the intent. onCreate fetches
 * the first 20 records while a non-cancelable progress dialog and the swipe spinner are showing.
 * After that, the scroll listener calls onLoadMore near the end of the list, which fetches the
 * next 20 using the last loaded item's id as the cursor and appends them. rewardList is the single
 * store behind the adapter, so every reply changes it and then calls notifyDataSetChanged. Each
 * request's subscription goes into one CompositeSubscription, which onDestroy unsubscribes.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.RewardApi;
import com.zallemex.news.jiecaonews.pojo.RewardItem;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class RewardRecordActivity extends BaseActivity {
    private int type;
    private String id;
    private ACProgressFlower mUpdatingDialog;
    private static final String TYPE_KEY = "type";
    private static final String ID_KEY = "id";
    View footerView;
    List<RewardItem> rewardList = new ArrayList<>();
    private ListView mListView;
    RewardRecordAdapter recrodAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set to true once a next-page request has been issued, and back to false in that request's
     * reply or error callback. The scroll listener checks it so that an idle scroll does not start
     * a second page request.
     */
    private boolean isLoadingMore;
    /**
     * Index in rewardList of the last data row on screen. onScroll refreshes it, and
     * onScrollStateChanged reads it when scrolling stops.
     */
    private int mVisibleLastIndex;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * type and id travel in the intent and are passed on to fetchRewardHistory. A type of 1 also
     * makes avatars open the rewarder's profile.
     */
    public static void toActivity(Context context, int type, String id) {
        Intent i = new Intent(context, RewardRecordActivity.class);
        i.putExtra(TYPE_KEY, type);
        i.putExtra(ID_KEY, id);
        context.startActivity(i);
    }

    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // getCount is the size of rewardList, so this index covers data rows only and not the
            // footer.
            int itemsLastIndex = recrodAdapter.getCount() - 1; //数据集最后一项的索引

            // More rows load only when scrolling settles with one of the last three data rows
            // visible. Example: with 20 rows the last index is 19, so any mVisibleLastIndex of 17
            // or more qualifies.
            if (scrollState == SCROLL_STATE_IDLE && mVisibleLastIndex > itemsLastIndex - 3
                    && !isLoadingMore) {
                onLoadMore();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Subtracts the header and footer counts so that the index refers to data rows.
            // Example: first visible 10, 9 visible, no header and one footer gives 10 + 9 - 0 - 1
            // - 1 = 17.
            mVisibleLastIndex = firstVisibleItem + visibleItemCount - ((ListView) view).getHeaderViewsCount() - 1 - ((ListView) view).getFooterViewsCount();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = (ListView) findViewById(R.id.list_view);
        recrodAdapter = new RewardRecordAdapter();
        mListView.setAdapter(recrodAdapter);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_scheme_1_1, R.color.color_scheme_1_2, R.color.color_scheme_1_3, R.color.color_scheme_1_4);
        // The spinner and the dialog both stay up until the first page's success or error callback
        // turns them off.
        mSwipeRefreshLayout.setRefreshing(true);
        mListView.setHeaderDividersEnabled(false);
        mListView.setOnScrollListener(onScrollListener);
        // The paging footer is added once. onLoadMore and its callbacks switch it between GONE and
        // VISIBLE instead of adding and removing it.
        footerView = LayoutInflater.from(RewardRecordActivity.this).inflate(R.layout.load_more, null);
        mListView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        mListView.setFooterDividersEnabled(false);

        // A missing type falls back to 0, which does not enable profile links on avatars.
        type = getIntent().getIntExtra(TYPE_KEY, 0);
        id = getIntent().getStringExtra(ID_KEY);
        showUpdatingDialog();
        // Requests the first page: 20 records with "0" as the cursor. The reply replaces anything
        // already in rewardList.
        mCompositeSubscription.add(RewardApi.fetchRewardHistory(type, id, 20, String.valueOf("0")).subscribe(new Action1<List<RewardItem>>() {
                    @Override
                    public void call(List<RewardItem> benefitItems) {
                        rewardList.clear();
                        rewardList.addAll(benefitItems);
                        recrodAdapter.notifyDataSetChanged();

                        mUpdatingDialog.dismiss();
                        mSwipeRefreshLayout.setRefreshing(false);
                        // The total shown in the title is read from the status field of the first
                        // record. When there are no records, a toast is shown instead.
                        if (benefitItems != null && benefitItems.size() != 0) {

                            setmCustomTitleVisibility(true, "总人数 " + benefitItems.get(0).status);
                        } else {
                            ToastUtil.showCroutonText(RewardRecordActivity.this, "没有打赏记录");

                        }

                    }
                },

                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // rewardList is left unchanged, so while it is empty onLoadMore returns at
                        // once on every scroll.
                        throwable.printStackTrace();

                        mUpdatingDialog.dismiss();
                        mSwipeRefreshLayout.setRefreshing(false);
                        ToastUtil.showCroutonText(RewardRecordActivity.this, "取得打赏记录失败，请检查网络连接");
                    }

                }
        ));

    }

    /**
     * Not cancelable, so it stays until a callback of the first request, or the screen closing, dismisses it.
     */
    private void showUpdatingDialog() {
        mUpdatingDialog = new ACProgressFlower.Builder(this)
                .direction(100).themeColor(Color.WHITE)
                .text("正在加载").fadeColor(Color.DKGRAY)
                .build();
        mUpdatingDialog.setCancelable(false);
        mUpdatingDialog.show();
    }

    private void onLoadMore() {
        // Paging needs the last id as its cursor, so nothing happens before the first page has
        // delivered rows.
        if (rewardList == null || rewardList.size() == 0) {
            return;

        }
        footerView.setVisibility(View.VISIBLE);

        // The cursor for the next page is the id of the last record held. Example: with 20 rows
        // loaded, the request passes the id at index 19.
        String lastId = rewardList.get(rewardList.size() - 1).id;

        mCompositeSubscription.add(RewardApi.fetchRewardHistory(type, id, 20, lastId).subscribe(new Action1<List<RewardItem>>() {
                    @Override
                    public void call(List<RewardItem> benefitItems) {
                        // Appends without clearing. Resetting the flag and hiding the footer let
                        // the next scroll to the end fetch the page after this one.
                        rewardList.addAll(benefitItems);
                        recrodAdapter.notifyDataSetChanged();
                        isLoadingMore = false;
                        footerView.setVisibility(View.GONE);
                    }
                },

                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        isLoadingMore = false;
                        footerView.setVisibility(View.GONE);

                    }
                }
        ));
        isLoadingMore = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gives the action bar an up arrow and no title; onOptionsItemSelected handles the home
        // item.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }


    @Override
    protected void onDestroy() {
        // A reply that comes after the screen is gone no longer touches it, and its dialog goes with it.
        mCompositeSubscription.unsubscribe();
        mUpdatingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes the screen, and the call still goes on to the base handler.
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String setActivityEventName() {
        return RewardRecordActivity.class.getSimpleName();
    }


    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_reward_record;
    }

    /**
     * Adapter over rewardList. getView reads each row from rewardList by position rather than
     * through getItem.
     */
    class RewardRecordAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public RewardRecordAdapter() {
            this.inflater = LayoutInflater.from(RewardRecordActivity.this);
        }

        @Override
        public int getCount() {
            return rewardList.size();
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
            // Inflates a row and caches its child views once. Later calls for a recycled row reuse
            // the holder stored in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.layout_reward_record_activity_item, null);
                holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
                holder.nickname = (TextView) convertView.findViewById(R.id.user_nickname);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.amount = (TextView) convertView.findViewById(R.id.amount);
                holder.gender = (ImageView) convertView.findViewById(R.id.gender);
                holder.message = (TextView) convertView.findViewById(R.id.message);
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();
            final RewardItem item = rewardList.get(position);
            holder.nickname.setText(item.rewarder.nickname);
            // The amount is stored in hundredths. Example: 150 is shown as 1.5 followed by 元.
            holder.amount.setText((item.amount / 100f) + "元");
            holder.time.setText(item.rewardTime);
            ImageLoader.loadCircleAvatar(item.rewarder.icon, holder.avatar);
            // A new listener is set on every bind because a recycled row now shows a different
            // item. Only type 1 with a non-null encoded user id opens the profile.
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.rewarder.encodedUserId != null && type == 1) {
                        UserProfileActivity.toProfileActivity(RewardRecordActivity.this, item.rewarder.encodedUserId);
                    }
                }
            });
            // Gender 0 shows the male icon; any other value shows the female icon.
            int sexResId = item.rewarder.gender == 0 ? R.drawable.profile_gender_male : R.drawable.profile_gender_female;
            holder.gender.setImageResource(sexResId);

            if (item.rewarder.getRewardCount() > 0) {
            }

            // Hidden when there is no message. It is made visible again explicitly because a
            // recycled row may have hidden it earlier.
            if (item.message == null || TextUtils.isEmpty(item.message)) {
                holder.message.setVisibility(View.GONE);
            } else {
                holder.message.setVisibility(View.VISIBLE);
                holder.message.setText(item.message);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView avatar;
            TextView nickname;
            TextView time;
            TextView amount;
            ImageView gender;
            TextView message;
        }


    }
}
