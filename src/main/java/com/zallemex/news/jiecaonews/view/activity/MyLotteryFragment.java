/*
 * Shows the user's lottery records in a swipe-to-refresh ListView, filtered by the type string
 * that the host activity sets before the fragment is attached. onRefresh replaces the list with
 * the first 20 items. onLoadMore appends the next 20 after the last item's createTime when
 * scrolling stops at the end, and a refresh generation counter discards appends that a refresh has
 * made stale. RecordAdapter binds each row by item status; rows in status 1 start a Handler tick
 * that redraws a countdown every 10 ms and calls updateData once the end time passes. EventBus
 * event 13 triggers a refresh.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.LotteryApi;
import com.zallemex.news.jiecaonews.pojo.GoodsItem;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.TimeUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.view.JiecaoSwipeRefreshLayout;
import com.zallemex.news.jiecaonews.view.fragment.MyAddressFragment;
import com.zallemex.news.jiecaonews.view.fragment.VirtualAddressFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MyLotteryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * The inflated layout is kept here so the refresh and load-more callbacks can reach the empty
     * view.
     */
    View root;
    ListView listView;
    JiecaoSwipeRefreshLayout mSwipeRefreshLayout;
    RecordAdapter recordAdapter;

    /**
     * Backing list shared by the adapter, the scroll listener, the countdown Handler and
     * updateData. A refresh replaces its contents, load-more appends to it and updateData swaps
     * single entries.
     */
    List<GoodsItem> mGoodsItems = new ArrayList<>();

    /**
     * Stays true from onLoadMore until onLoadMoreFinish, which keeps the scroll listener from
     * starting a second page request.
     */
    protected boolean isLoadingMore;
    // Increased by each refresh so a next-page result requested before it is discarded.
    private int mRefreshGeneration;
    protected View footerView;
    /**
     * Written by the scroll listener; mVisibleLastIndex is the index of the last visible data row,
     * with header and footer views excluded.
     */
    protected int mVisibleLastIndex, mFistVisibleIndex;
    /**
     * Filter sent with every fetchMyGoods call; it must be set before the first refresh, as
     * MyLotteryActivity does right after constructing the fragment.
     */
    public String type = "0";

    /**
     * Wires up the list, the adapter, item clicks, scroll-based paging and the refresh spinner.
     * Registering on EventBus here pairs with the unregister in onDestroyView, so the fragment
     * only receives events while its view exists.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_lottery_record, null);
        root = view;
        listView = (ListView) view.findViewById(R.id.listview);
        recordAdapter = new RecordAdapter();
        listView.setAdapter(recordAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(onScrollListener);
        mSwipeRefreshLayout = (JiecaoSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_scheme_1_1, R.color.color_scheme_1_2, R.color.color_scheme_1_3,
                R.color.color_scheme_1_4);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The load-more footer is inflated here; onLoadMoreFinish hides it after each page request
        // ends.
        footerView = inflater.inflate(R.layout.load_more, null);

        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Reloads the first page on every resume, so returning to the screen fetches the list again.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Removing every queued message stops countdown ticks that still hold row holders from the
        // destroyed view.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Only event type 13 is handled, and it reloads the first page as a pull-to-refresh does.
     */
    public void onEventMainThread(EventMessage msg) {
        switch (msg.type) {
            case 13:
                onRefresh();
                break;
        }
    }

    /**
     * Rows come straight from mGoodsItems. getItem and getItemId return placeholders, so code
     * elsewhere looks items up by indexing mGoodsItems with the position.
     */
    class RecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mGoodsItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Recycled rows keep their earlier visibility, text and listeners, so each status branch
         * resets the shared views it uses. A status outside 0 to 4 leaves the row as it was last
         * bound, apart from its icon and title.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RecordViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_lottery_record, null);
                holder = new RecordViewHolder();
                holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.doingLayout = convertView.findViewById(R.id.lottery_record_doing_layout);
                holder.doneLayout =convertView.findViewById(R.id.lottery_record_done_layout);
                holder.countLayout = convertView.findViewById(R.id.lottery_record_count_layout);
                holder.winView = convertView.findViewById(R.id.lottery_win);
                holder.outOfTimeView = convertView.findViewById(R.id.out_of_time);
                convertView.setTag(holder);
            } else {
                holder = (RecordViewHolder) convertView.getTag();
            }

            // Drops the tick queued for this position and any tick whose obj is this recycled
            // holder. Without this, one row could run two countdown chains, or a tick for an old
            // position could write into a reused view.
            mHandler.removeMessages(position);
            mHandler.removeCallbacksAndMessages(holder);

            final GoodsItem item = mGoodsItems.get(position);
            // Reads the first URL, so each item needs a non-empty urls list; updateData copies the
            // listed item's urls into the fetched detail before swapping it in.
            ImageLoader.loadImage(item.urls.get(0), holder.iconView);
            holder.titleView.setText(item.name);

            // Status 0 shows the progress layout with the issue number, the user's share count and
            // the fill percentage.
            if (item.status == 0) {
                holder.doingLayout.setVisibility(View.VISIBLE);
                holder.doneLayout.setVisibility(View.GONE);
                holder.countLayout.setVisibility(View.GONE);

                TextView doingIdView = (TextView) convertView.findViewById(R.id.doing_id);
                TextView doingMyView = (TextView) convertView.findViewById(R.id.doing_my);
                TextView progressView = (TextView) convertView.findViewById(R.id.progress);
                TextView doingJoinView = (TextView) convertView.findViewById(R.id.doing_join);
                ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.pg_progressed);
                doingIdView.setText("期号: " + item.snNo);
                doingMyView.setText("我参与了: " + item.payedNumber + " 份");
                // Integer percentage: 37 joined out of 120 gives 3700 / 120 = 30, shown as "30%"
                // and also used as the progress value. revealedNumber must not be zero.
                progressView.setText(item.joinedNumber * 100/item.revealedNumber + "%");
                progressBar.setProgress(item.joinedNumber * 100/item.revealedNumber);

                doingJoinView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LotteryContentActivity.startActivity(getActivity(), item.encodedId);
                    }
                });

                holder.winView.setVisibility(View.INVISIBLE);
                holder.outOfTimeView.setVisibility(View.INVISIBLE);
            } else if (item.status == 1) {
                holder.doingLayout.setVisibility(View.GONE);
                holder.doneLayout.setVisibility(View.GONE);
                holder.countLayout.setVisibility(View.VISIBLE);

                TextView doingIdView = (TextView) convertView.findViewById(R.id.doing_id);
                TextView doingMyView = (TextView) convertView.findViewById(R.id.doing_my);
                TextView timeView = (TextView) convertView.findViewById(R.id.time);

                doingIdView.setText("期号: " + item.snNo);
                doingMyView.setText("我参与了: " + item.payedNumber + " 份");

                Message message = Message.obtain();
                message.what = position;
                message.obj = holder;
                mHandler.sendMessageDelayed(message, 10);

                holder.winView.setVisibility(View.INVISIBLE);
                holder.outOfTimeView.setVisibility(View.INVISIBLE);
            } else if (item.status == 2) {
                holder.doingLayout.setVisibility(View.GONE);
                holder.doneLayout.setVisibility(View.VISIBLE);
                holder.countLayout.setVisibility(View.GONE);


                TextView doneIdView = (TextView) convertView.findViewById(R.id.done_id);
                TextView doneMyCountView = (TextView) convertView.findViewById(R.id.done_my_count);
                TextView doneNameView = (TextView) convertView.findViewById(R.id.done_name);
                TextView notMeButtonView = (TextView) convertView.findViewById(R.id.done_notme_button);

                TextView doneNameCountView = (TextView) convertView.findViewById(R.id.done_name_count);
                LinearLayout isMeLayout = (LinearLayout) convertView.findViewById(R.id.is_me_layout);


                LinearLayout linearLayout3= (LinearLayout)convertView.findViewById(R.id.linearLayout3);
                View refundView = (View) convertView.findViewById(R.id.tv_refund);
                linearLayout3.setVisibility(View.VISIBLE);
                refundView.setVisibility(View.GONE);

                doneIdView.setText("期号: " + item.snNo);
                doneMyCountView.setText("" + item.payedNumber);
                doneNameView.setText(item.luckyUser.nickname);
                doneNameCountView.setText(" " + item.luckyUserPayedNum);

                // The winner layout is chosen by matching the winner's id against the signed-in
                // user's id.
                if (item.luckyUser.encodedUserId.equals(AccountManager.loadUserInfo(getActivity()).getUid())) {
                    // is me
                    TextView wuliuView = (TextView) isMeLayout.findViewById(R.id.is_me_wuliu);
                    TextView goonView = (TextView) isMeLayout.findViewById(R.id.is_me_goon);
                    TextView ugcView = (TextView) isMeLayout.findViewById(R.id.is_me_ugc);

                    ugcView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UgcPublishActivity.toUgcPublishActivity(getActivity(), item);
                        }
                    });

                    goonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LotteryContentActivity.startActivity(getActivity(), item.newSnId);
                        }
                    });

                    // goodsType 0 sends address confirmation to MyAddressFragment and later offers
                    // the tracking page. Any other goodsType uses VirtualAddressFragment and
                    // afterwards shows only a fixed, disabled label.
                    if (item.goodsType == 0) {
                        if (item.addressStatus == 0) { // 跳转到我的地址
                            wuliuView.setText("确认地址");
                            wuliuView.setEnabled(true);
                            wuliuView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FragmentContainerActivity.toFragmentContainerActivity(getActivity(), MyAddressFragment.newInstance(1, item.encodedId));
                                }
                            });
                        } else {
                            if (item.expInfo.status == 0) {
                                wuliuView.setText("暂未发货");
                                wuliuView.setEnabled(false);
                                // The listener is cleared because a recycled row may still carry a
                                // click handler from an earlier item.
                                wuliuView.setOnClickListener(null);
                            } else {
                                wuliuView.setText("物流信息");
                                wuliuView.setEnabled(true);
                                wuliuView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        WebBrowserActivity.startActivity(getActivity(), item.expInfo.infoUrl);
                                    }
                                });
                            }
                        }
                    } else {
                        if (item.addressStatus == 0) {
                            wuliuView.setText("确认地址");
                            wuliuView.setEnabled(true);
                            wuliuView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FragmentContainerActivity.toFragmentContainerActivity(getActivity(), VirtualAddressFragment.newInstance(1, item.encodedId));
                                }
                            });
                        } else {
                            wuliuView.setEnabled(false);
                            if (item.expInfo.status == 0) {
                                wuliuView.setText("未发放");
                            } else {
                                wuliuView.setText("已发放");
                            }
                            wuliuView.setOnClickListener(null);
                        }
                    }
                    holder.outOfTimeView.setVisibility(View.INVISIBLE);
                    holder.winView.setVisibility(View.VISIBLE);

                    isMeLayout.setVisibility(View.VISIBLE);
                    notMeButtonView.setVisibility(View.INVISIBLE);
                } else {
                    notMeButtonView.setText("再次购买");
                    notMeButtonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LotteryContentActivity.startActivity(getActivity(), item.encodedId);
                        }
                    });
                    holder.outOfTimeView.setVisibility(View.INVISIBLE);
                    holder.winView.setVisibility(View.INVISIBLE);

                    isMeLayout.setVisibility(View.GONE);
                    notMeButtonView.setVisibility(View.VISIBLE);
                }
            } else if (item.status == 3) {
                holder.doingLayout.setVisibility(View.GONE);
                holder.doneLayout.setVisibility(View.VISIBLE);
                holder.countLayout.setVisibility(View.GONE);


                TextView doneIdView = (TextView) convertView.findViewById(R.id.done_id);
                TextView doneMyCountView = (TextView) convertView.findViewById(R.id.done_my_count);
                TextView doneNameView = (TextView) convertView.findViewById(R.id.done_name);
                TextView notMeButtonView = (TextView) convertView.findViewById(R.id.done_notme_button);
                TextView doneNameCountView = (TextView) convertView.findViewById(R.id.done_name_count);
                LinearLayout isMeLayout = (LinearLayout) convertView.findViewById(R.id.is_me_layout);
                isMeLayout.setVisibility(View.GONE);
                LinearLayout linearLayout3= (LinearLayout)convertView.findViewById(R.id.linearLayout3);
                View refundView = (View) convertView.findViewById(R.id.tv_refund);
                linearLayout3.setVisibility(View.VISIBLE);
                refundView.setVisibility(View.GONE);

                doneIdView.setText("期号: " + item.snNo);
                doneMyCountView.setText("" + item.payedNumber);
                doneNameView.setText(item.luckyUser.nickname);
                doneNameCountView.setText(" " + item.luckyUserPayedNum);

                notMeButtonView.setVisibility(View.INVISIBLE);
                holder.winView.setVisibility(View.INVISIBLE);
                holder.outOfTimeView.setVisibility(View.VISIBLE);

            } else if (item.status == 4) {
                holder.doingLayout.setVisibility(View.GONE);
                holder.doneLayout.setVisibility(View.VISIBLE);
                holder.countLayout.setVisibility(View.GONE);


                TextView doneIdView = (TextView) convertView.findViewById(R.id.done_id);
                TextView doneMyCountView = (TextView) convertView.findViewById(R.id.done_my_count);
                TextView doneNameView = (TextView) convertView.findViewById(R.id.done_name);
                TextView notMeButtonView = (TextView) convertView.findViewById(R.id.done_notme_button);
                TextView doneNameCountView = (TextView) convertView.findViewById(R.id.done_name_count);
                LinearLayout isMeLayout = (LinearLayout) convertView.findViewById(R.id.is_me_layout);


                LinearLayout linearLayout3= (LinearLayout)convertView.findViewById(R.id.linearLayout3);
                View refundView = (View) convertView.findViewById(R.id.tv_refund);
                doneIdView.setText("期号: " + item.snNo);
                doneMyCountView.setText("" + item.payedNumber);
                doneNameView.setText("");
                linearLayout3.setVisibility(View.GONE);
                doneNameCountView.setText(" " + item.luckyUserPayedNum);
                refundView.setVisibility(View.VISIBLE);

                notMeButtonView.setVisibility(View.GONE);
                holder.outOfTimeView.setVisibility(View.INVISIBLE);
                holder.winView.setVisibility(View.INVISIBLE);
                isMeLayout.setVisibility(View.GONE);
                notMeButtonView.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    /**
     * The position indexes mGoodsItems directly, which holds only while the list has no header
     * views; the whole item is passed on, not just its id.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LotteryContentActivity.startActivity(getActivity(), mGoodsItems.get(position));
    }

    /**
     * Bumping the generation first invalidates any load-more already in flight. The first page
     * uses cursor "0" and a page size of 20. Success replaces the whole list, while failure only
     * stops the spinner and keeps the rows already shown.
     */
    @Override
    public void onRefresh() {
        mRefreshGeneration++;
        mSwipeRefreshLayout.setRefreshing(true);
        LotteryApi.fetchMyGoods("0", 20, type).subscribe(new Action1<List<GoodsItem>>() {
            @Override
            public void call(List<GoodsItem> goodsItems) {
                onRefreshSuccess(goodsItems);
            }

            public void onRefreshSuccess(List<GoodsItem> goodsItems) {
                mSwipeRefreshLayout.setRefreshing(false);
                mGoodsItems.clear();
                mGoodsItems.addAll(goodsItems);
                recordAdapter.notifyDataSetChanged();
                // The empty view is shown for an empty result and hidden otherwise.
                if (goodsItems.size() == 0) {
                    root.findViewById(R.id.empty).setVisibility(View.VISIBLE);
                } else {
                    root.findViewById(R.id.empty).setVisibility(View.GONE);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onRefreshError(throwable);
            }

            public void onRefreshError(Throwable throwable) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Set while a detail request started by the countdown is in flight, so the 10 ms ticks start
     * at most one updateData at a time; both result paths clear it.
     */
    private boolean isUpdateData;

    /**
     * Refetches one item's details once its countdown ends. The original item object is captured
     * so the reply is matched to its current index through indexOf rather than the old position.
     * If a refresh has replaced the list in the meantime, indexOf gives -1 and the reply is
     * dropped.
     */
    public void updateData(final int index) {
        if (index > mGoodsItems.size()) {
            return;
        }

        final GoodsItem oldItem = mGoodsItems.get(index);
        LotteryApi.fetchGoodsDetail(mGoodsItems.get(index).encodedId).subscribe(new Action1<GoodsItem>() {
            @Override
            public void call(GoodsItem goodsItem) {
                handleItem(goodsItem);
            }

            public void handleItem(GoodsItem goodsItem) {
                int current = mGoodsItems.indexOf(oldItem);
                if (goodsItem != null && current >= 0) {
                    // The listed item's image list moves to the fetched item, so the row keeps the
                    // icon URL that getView reads.
                    goodsItem.urls = oldItem.urls;
                    oldItem.urls = null;
                    mGoodsItems.set(current, goodsItem);
                    recordAdapter.notifyDataSetChanged();
                }
                isUpdateData = false;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            public void handleError(Throwable throwable) {
                ToastUtil.showCroutonText(getActivity(), "网络加载失败");
                isUpdateData = false;
            }
        });
    }

    /**
     * Countdown ticker keyed by position, with the row holder in obj. It re-posts itself every 10
     * ms for as long as the position exists in the list, whatever the rating. The chain stops when
     * the list shrinks below that position, when its holder is rebound, or when onDestroyView or
     * onDestroy clears the queue.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            RecordViewHolder holder = (RecordViewHolder) msg.obj;
            TextView timeView = (TextView) holder.countLayout.findViewById(R.id.time);
            int position = msg.what;

            if (mGoodsItems.size() > position) {
                if (mGoodsItems.get(position).status == 1) {
                    // The end has passed once now minus countDownEndTime is zero or more. For
                    // example, an end time of 1000 and a clock of 1005 give a difference of 5, so
                    // the row shows the drawing text.
                    if (System.currentTimeMillis() - mGoodsItems.get(position).countDownEndTime >= 0) {
                        timeView.setText("正在开奖");
                        // A detail fetch starts only when a network is available and no other
                        // fetch is pending. The tick keeps re-posting in the meantime, so a failed
                        // fetch is retried on a later tick.
                        if (NetworkUtils.isNetworkAvailable(getActivity()) && !isUpdateData) {
                            isUpdateData = true;
                            updateData(position);
                        }
                    }else {
                        timeView.setText(TimeUtils.formatCountdown(mGoodsItems.get(position).countDownEndTime - System.currentTimeMillis()));
                    }

                    Message message = Message.obtain();
                    message.obj = holder;
                    message.what = position;
                    mHandler.sendMessageDelayed(message, 10);
                } else {
                    Message message = Message.obtain();
                    message.obj = holder;
                    message.what = position;
                    mHandler.sendMessageDelayed(message, 10);
                }
            }
        }
    };

    /**
     * The queue is cleared before super.onDestroy so no tick runs against the destroyed fragment.
     */
    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Ends a page load whether it succeeded, failed or was discarded, which lets the scroll
     * listener trigger the next one.
     */
    protected void onLoadMoreFinish() {
        isLoadingMore = false;
        footerView.setVisibility(View.GONE);
    }

    /**
     * Requests the 20 items after the last row's createTime, so the list must be non-empty; the
     * scroll listener checks this before calling. The captured generation lets the reply be
     * discarded if onRefresh ran in between, which would otherwise append an old page after the
     * fresh first-page rows.
     */
    protected void onLoadMore() {
        isLoadingMore = true;
        final int generation = mRefreshGeneration;
        LotteryApi.fetchMyGoods("" + mGoodsItems.get(mGoodsItems.size() - 1).createTime, 20, type).subscribe(new Action1<List<GoodsItem>>() {
            @Override
            public void call(List<GoodsItem> goodsItems) {
                onLoadMoreSuccess(goodsItems);
            }

            public void onLoadMoreSuccess(List<GoodsItem> goodsItems) {
                if (generation != mRefreshGeneration) {
                    onLoadMoreFinish();
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                mGoodsItems.addAll(goodsItems);
                recordAdapter.notifyDataSetChanged();
                if (mGoodsItems.size() == 0) {
                    root.findViewById(R.id.empty).setVisibility(View.VISIBLE);
                }
                onLoadMoreFinish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onLoadMoreError(throwable);
            }

            public void onLoadMoreError(Throwable throwable) {
                mSwipeRefreshLayout.setRefreshing(false);
                onLoadMoreFinish();
            }
        });
    }

    /**
     * Paging starts only when scrolling comes to rest with the last data row visible and no page
     * already loading.
     */
    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            int itemsLastIndex = mGoodsItems.size() - 1;
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    if (itemsLastIndex >= 0 && mVisibleLastIndex == itemsLastIndex && !isLoadingMore ) {
                        onLoadMore();
                    }
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mFistVisibleIndex = firstVisibleItem;
            // Example: with the first visible row at 5, 6 rows on screen and no header or footer,
            // the result is 5 + 6 - 0 - 1 - 0 = 10. That equals the last index of an 11-item list,
            // so load-more fires on idle.
            mVisibleLastIndex = firstVisibleItem + visibleItemCount - ((ListView) view).getHeaderViewsCount() -1 - ((ListView) view).getFooterViewsCount();
        }
    };

    /**
     * Caches the views that every status uses, looked up once per inflated row, while
     * branch-specific views are found again on each bind. The holder also serves as the obj token
     * that identifies a row's countdown messages.
     */
    public class RecordViewHolder {
        ImageView iconView;
        TextView titleView;
        View doingLayout, doneLayout, countLayout, winView, outOfTimeView;
    }
}
