/*
 * Shows the user's recharge orders as a paged list with pull-to-refresh. A refresh fetches a first
 * page of up to 20 orders and replaces the list. Stopping the scroll at the bottom fetches the
 * next page, using the last order's id as the cursor, and appends it. The hasMore and
 * isLoadingMore flags, and a footer showing either a loading row or a no-more row, decide whether
 * another page is requested. A generation counter drops next-page results that arrive after a
 * refresh.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.LotteryApi;
import com.zallemex.news.jiecaonews.pojo.OrderBean;
import com.zallemex.news.jiecaonews.pojo.OrderResponse;
import com.zallemex.news.jiecaonews.pojo.UGCStatus;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.ToastUtil;

import de.greenrobot.event.EventBus;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class JCCoinRechargeRecordActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener{
    /**
     * Backing data for the adapter. A successful refresh replaces it and each next page appends to
     * it. Its last element supplies the cursor for the next request.
     */
    private List<OrderBean> mList = new ArrayList<>();
    private View mNoData;
    private SwipeRefreshLayout mSrl;
    private ListView mListView;
    private RecordAdapter mAdapter;
    /**
     * Whether another page may exist. It is set false when a page returns fewer than 20 orders or
     * none. showNoFooterView resets it to true, so any clearing must come after that call.
     */
    private boolean hasMore;
    /**
     * True while a next-page request is running, so repeated idle scroll events at the bottom do
     * not start a second request.
     */
    private boolean isLoadingMore;
    // Increased by each refresh so a next-page result requested before it is discarded.
    private int mRefreshGeneration;
    /**
     * Footer placed below the list. It holds the loading row and the no-more row, and is hidden
     * entirely when neither applies.
     */
    private View mListFooterView;
    private View mLoadingMore;
    private View mNoMore;

    /**
     * Adds the footer after setAdapter and hides it at once. The closing onRefresh call loads the
     * first page. The event bus registration made here is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        mNoData = findViewById(R.id.ll_no_record);
        mSrl = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mListView = (ListView) findViewById(R.id.listview);
        mListFooterView = View.inflate(this, R.layout.lottery_load_more,
                null);
        mLoadingMore = mListFooterView.findViewById(R.id.ll_loading_more);
        mNoMore = mListFooterView.findViewById(R.id.tv_no_more);
        mSrl.setOnRefreshListener(this);
        mAdapter = new RecordAdapter();
        mListView.setAdapter(mAdapter);
        mListView.addFooterView(mListFooterView);
        showNoFooterView();
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes the footer, so this equality holds only when the footer row is
                // on screen; with 20 orders the footer is position 20 and getCount is 21. The
                // mList.size() > 0 check also keeps loadMore from reading the last element of an
                // empty list.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && mListView.getLastVisiblePosition()
                        == mListView.getCount() - 1
                        && !isLoadingMore
                        && hasMore
                        && mList.size() > 0) {
                    loadMore();
                } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && mListView.getLastVisiblePosition()
                        == mListView.getCount() - 1
                        && !isLoadingMore
                        && !hasMore
                        && mList.size() > 0) {
                    // Same bottom-of-list condition but with no further pages, so the footer
                    // switches to the no-more row instead of sending a request.
                    showNoMore();
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests the first page with cursor "0", where loadMore passes the last order id, and a page
     * size of 20 that the result handler compares against. Unlike loadMore, its results are not
     * checked against the refresh generation.
     */
    private void fetchData() {

        // Hidden before the request, and shown again only when the request ends with no orders in
        // the list.
        mNoData.setVisibility(View.GONE);
        LotteryApi.fetchOrders("0", 20, 6, 10)
                .subscribe(new Action1<OrderResponse>() {
                    @Override
                    public void call(OrderResponse orderResponse) {
                        handleFetchResult(orderResponse);
                    }

                    public void handleFetchResult(OrderResponse result) {
                        mSrl.setRefreshing(false);
                        // Resets both footer flags, so hasMore is true here until the checks below
                        // clear it. A first page of 20 orders leaves it true; 12 orders set it
                        // false.
                        showNoFooterView();
                        UGCStatus status = result.status;
                        if (status.code != 0) {
                            ToastUtil.showCroutonText(getApplicationContext(), status.msg);
                            // A failed status keeps any rows already shown; the empty view appears
                            // only when there were none.
                            if (mList.size() == 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            List<OrderBean> orders = result.orders;
                            if (orders != null && orders.size() > 0) {
                                if (orders.size() < 20) {
                                    hasMore = false;
                                }
                                // The list is cleared only when the new page has orders, so an
                                // empty response leaves the previous rows in place.
                                mList.clear();
                                mList.addAll(orders);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                hasMore = false;
                                if (mList.size() == 0) {
                                    mNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleFetchError(throwable);
                    }

                    // Any error from the request stops the refresh spinner but leaves the footer
                    // and its flags as they were.
                    public void handleFetchError(Throwable error) {
                        mSrl.setRefreshing(false);
                        if (mList.size() == 0) {
                            mNoData.setVisibility(View.VISIBLE);
                        }
                        ToastUtil.showCroutonText(getApplicationContext(), "加载数据失败,请检查网络");
                    }
                });
    }

    /**
     * Requires a non-empty mList, which the scroll listener ensures. Marks loading, captures the
     * current generation and requests the page after the last loaded order.
     */
    private void loadMore() {
        showLoadingMore();
        final int generation = mRefreshGeneration;

        LotteryApi.fetchOrders(mList.get(mList.size() - 1).orderId, 20, 6, 10)
                .subscribe(new Action1<OrderResponse>() {
                    @Override
                    public void call(OrderResponse orderResponse) {
                        handleLoadMoreResult(orderResponse);
                    }

                    public void handleLoadMoreResult(OrderResponse result) {
                        // If a refresh started after this request, the counter has moved on and
                        // this page would append onto the refreshed list. It is dropped without
                        // touching the footer or the flags.
                        if (generation != mRefreshGeneration) {
                            return;
                        }
                        // Clears isLoadingMore and sets hasMore back to true before the checks
                        // below may clear it. On a failed status the list stays as is, and another
                        // bottom scroll can retry.
                        showNoFooterView();
                        UGCStatus status = result.status;
                        if (status.code != 0) {
                            ToastUtil.showCroutonText(getApplicationContext(), status.msg);
                        } else {
                            if (result.orders == null || result.orders.size() == 0) {
                                hasMore = false;
                                return;
                            }
                            // A short page, say 7 orders, is still appended but marks the end, so
                            // the next bottom scroll shows the no-more row.
                            if (result.orders.size() < 20) {
                                hasMore = false;
                            }
                            mList.addAll(result.orders);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleFetchError(throwable);
                    }

                    public void handleFetchError(Throwable error) {
                        if (generation != mRefreshGeneration) {
                            return;
                        }
                        showNoFooterView();
                        ToastUtil.showCroutonText(getApplicationContext(),"加载数据失败,请检查网络");
                    }
                });
    }

    /**
     * Called by the swipe layout and once from onCreate. The counter goes up before the fetch, so
     * a next-page request already running is ignored when it returns.
     */
    public void onRefresh() {
        mRefreshGeneration++;
        fetchData();
    }

    /**
     * Hides the whole footer and resets both flags, so the next bottom scroll may load again.
     */
    public void showNoFooterView() {
        isLoadingMore = false;
        hasMore = true;
        mListFooterView.setVisibility(View.GONE);
        mLoadingMore.setVisibility(View.GONE);
        mNoMore.setVisibility(View.GONE);
    }

    /**
     * Shows the loading row. The no-more row is made INVISIBLE rather than GONE, so it keeps its
     * space in the footer.
     */
    public void showLoadingMore() {
        isLoadingMore = true;
        mListFooterView.setVisibility(View.VISIBLE);
        mLoadingMore.setVisibility(View.VISIBLE);
        mNoMore.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the end-of-list row and clears hasMore, so later bottom scrolls repeat this call
     * instead of fetching.
     */
    public void showNoMore() {
        isLoadingMore = false;
        hasMore = false;
        mListFooterView.setVisibility(View.VISIBLE);
        mLoadingMore.setVisibility(View.INVISIBLE);
        mNoMore.setVisibility(View.VISIBLE);
    }

    @Override
    protected String setActivityEventName() {
        return JCCoinRechargeRecordActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_lottery_recharge_record;
    }

    /**
     * Shows the custom title, blanks the toolbar's own title and installs the toolbar with an up
     * arrow. The return value is left to the base class.
     */
    @Override
    protected boolean setupToolbar(Toolbar toolbar) {
        setmCustomTitleVisibility(true, "充值记录");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setHomeButtonEnabled(true);
        }
        return super.setupToolbar(toolbar);
    }

    /**
     * The event bus calls this on the main thread for each posted EventMessage. Type 12 closes
     * this screen and other types are ignored.
     */
    public void onEventMainThread(EventMessage message) {
        if (message.type == 12) {
            finish();
        }
    }

    /**
     * Reuses the address menu resource and retitles its save item as the recharge action.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.address, menu);

        MenuItem menuItem = menu.findItem(R.id.save);
        menuItem.setTitle("充值");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save item opens the recharge screen. Every item still passes to the base handler.
        switch (item.getItemId()) {
            case R.id.save:
                startActivity(new Intent(getApplicationContext(), LotteryRechargeActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter over mList that uses positions as item ids. The footer row comes from the ListView,
     * not from this adapter.
     */
    private class RecordAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getOrder(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        public OrderBean getOrder(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // On first use, inflates the row and caches its four text views in a holder tag.
            // Recycled rows reuse that cached holder.
            if (convertView == null) {
                convertView = View.inflate(JCCoinRechargeRecordActivity.this,
                        R.layout.item_lottery_recharge_record, null);
                ViewHolder holder = new ViewHolder();
                holder.channel = (TextView) convertView.findViewById(R.id.tv_recharge_channel);
                holder.status = (TextView) convertView.findViewById(R.id.tv_recharge_status);
                holder.time = (TextView) convertView.findViewById(R.id.tv_recharge_time);
                holder.amount = (TextView) convertView.findViewById(R.id.tv_recharge_amout);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            OrderBean order = mList.get(position);
            // Unknown channel codes, null included, map to an empty label, because the constant is
            // the receiver of equals.
            String channel = "";
            if ("wx".equals(order.channel)) {
                channel = "微信支付";
            } else if ("alipay".equals(order.channel)) {
                channel = "支付宝支付";
            } else if ("score".equals(order.channel)) {
                channel = "积分支付";
            } else if("jc".equals(order.channel)) {
                channel = "节操币支付";
            } else if("refund-jccoin".equals(order.channel)) {
                channel = "商品退款";
            }
            holder.channel.setText(channel);

            String status = "";
            // Pay statuses outside 0 to 3 leave the status text empty.
            switch (order.payStatus) {
                case 0:
                    status = "未付款";
                    break;
                case 1:
                    status = "付款中";
                    break;
                case 2:
                    status = "已付款";
                    break;
                case 3:
                    status = "完成";
                    break;
            }
            holder.status.setText(status);
            // Keeps the first 16 characters and writes them back into the bean. Later binds of the
            // same row cut it again to the same 16 characters.
            order.createTime = order.createTime.substring(0, 16);
            holder.time.setText(order.createTime);
            // The amount is divided by 100 before the yuan suffix is appended.
            holder.amount.setText(order.amount / 100 + "元");
            return convertView;
        }

        private class ViewHolder {
            TextView channel;
            TextView status;
            TextView time;
            TextView amount;
        }
    }
}
