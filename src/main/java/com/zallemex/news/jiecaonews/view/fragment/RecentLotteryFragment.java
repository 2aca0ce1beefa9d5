/*
 * Shows recently announced lottery goods in a grid. The first page loads on view creation or
 * refresh, and older goods are appended when the user scrolls to the end. Each cell's view holder,
 * once bound, starts a loop on the handler that re-posts itself every 10 ms. For goods still
 * counting down (status 1) the loop updates the countdown, and when time is up it calls startDraw
 * to fetch the item's details and swap them into the list. A single drawing flag allows at most
 * one such request at a time. loadData cancels the loops and clears the holders' queued flags
 * before replacing the list, and onDestroy stops the loops and nulls viewHolders so a late
 * first-page result is dropped.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.LotteryApi;
import com.zallemex.news.jiecaonews.pojo.GoodsItem;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.TimeUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.view.activity.LotteryContentActivity;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * swipeRefresh, gridView, loadMoreView, the footer helpers and the isLoadingMore and hasMore flags
 * are inherited from BaseListFragment.
 */
public class RecentLotteryFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * The goods the grid shows; the adapter, the handler loop and both loads all read or change
     * this one list.
     */
    private List<GoodsItem> goodsItems = new ArrayList<>();
    private LotteryAdapter adapter;
    /**
     * Every holder the adapter has created, kept so loadData can reset their queued flags. Set to
     * null in onDestroy, which loadData's result handler treats as a destroyed fragment.
     */
    private List<LotteryAdapter.LotteryViewHolder> viewHolders = new ArrayList<>();

    /**
     * Data index of the last visible cell, computed in onScroll and compared with the last adapter
     * index when scrolling stops.
     */
    private int lastVisiblePosition;

    /**
     * True while a startDraw request is in flight; both of its callbacks clear it.
     */
    private boolean drawing;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.content_view_recently_lottery, null);
        swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.lottery_swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(this);
        gridView = (GridViewWithHeaderAndFooter)view.findViewById(R.id.lv_lottery_gridview_content);

        loadMoreView.setBackgroundColor(Color.WHITE);
        // The footer is added before the adapter is set, then hidden until a load-more starts.
        gridView.addFooterView(loadMoreView);
        hideLoadMoreFooter();

        adapter = new LotteryAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int totalIndex = adapter.getCount() - 1;

                // When the grid is idle at the end of a non-empty list, the next page is fetched
                // if more are expected; otherwise the no-more footer is shown.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastVisiblePosition == totalIndex
                        &&!isLoadingMore && hasMore && goodsItems.size() != 0) {
                    loadMore();
                }else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastVisiblePosition == totalIndex
                        &&!isLoadingMore && !hasMore && goodsItems.size() != 0){
                    showNoMoreFooter();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // The subtraction depends on whether the item count is even. With 20 items, no
                // header, one footer, first visible 12 and 10 visible cells: 12 + 10 - 0 - 2 - 1 =
                // 19, the last index. With 21 items it subtracts 3 instead of 2.
                if (goodsItems.size() % 2 == 0) {
                    lastVisiblePosition = firstVisibleItem + visibleItemCount - ((GridViewWithHeaderAndFooter)view)
                            .getHeaderViewCount() - 2 - ((GridViewWithHeaderAndFooter)view)
                            .getFooterViewCount();
                }else{
                    lastVisiblePosition = firstVisibleItem + visibleItemCount - ((GridViewWithHeaderAndFooter)view)
                            .getHeaderViewCount() - 3 - ((GridViewWithHeaderAndFooter)view)
                            .getFooterViewCount();
                }

            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the grid's own adapter; a null result opens nothing.
                GoodsItem goodsItem = (GoodsItem)gridView.getAdapter().getItem(position);

                if (goodsItem != null){
                    LotteryContentActivity.startActivity(getContext(),goodsItem);
                }
            }
        });
        return view;
    }

    // Refreshes a cell's countdown every 10 ms and starts the draw once it has run out
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // getView rewrites the holder's position each time the cell is rebound, so a recycled
            // cell's loop follows whichever goods item it now shows.
            LotteryAdapter.LotteryViewHolder holder = (LotteryAdapter.LotteryViewHolder) msg.obj;
            final int position = holder.position;

            // Only goods in status 1 count down; other statuses skip the update but keep the loop
            // alive.
            if (goodsItems.get(position).status == 1){
                long current = System.currentTimeMillis();

                // Remaining milliseconds: an end time 65000 ms ahead gives count 65000 and a
                // formatted countdown, while 0 or less switches the text to the draw state.
                long count = goodsItems.get(position).countDownEndTime - current;

                if (count <= 0){
                    holder.countdownText.setText("正在开奖");
                    if (NetworkUtils.isNetworkAvailable(getContext())
                            && !drawing){
                        drawing = true;
                        startDraw(position);
                    }
                }else {
                    holder.countdownText.setText(TimeUtils.formatCountdown(count));
                }
                // Both branches re-post the same holder, so the loop ends only when handler
                // messages are removed in loadData or onDestroy.
                Message message = Message.obtain();
                message.obj = holder;
                handler.sendMessageDelayed(message, 10);
            }else {
                Message message = Message.obtain();
                message.obj = holder;
                handler.sendMessageDelayed(message, 10);
            }
        }
    };

    /**
     * Fetches the full details of the goods at position after its countdown has ended, and puts
     * them in its place.
     */
    public void startDraw(final int position){
        // Positions past the end of the list are ignored.
        if (position >= goodsItems.size()){
            return;
        }
        // The item is captured so the result can be checked against what is at the position when
        // it arrives.
        final GoodsItem drawnItem = goodsItems.get(position);
        LotteryApi.fetchGoodsDetail(drawnItem.encodedId)
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onLoaded((GoodsItem)o);
                    }

                    public void onLoaded(GoodsItem goodsItem){
                        // The result is used only if the same item object is still at that
                        // position; if a refresh replaced the list in between, it is left
                        // untouched.
                        if (goodsItem != null && position < goodsItems.size()
                                && goodsItems.get(position) == drawnItem){
                            // The new item takes over the old one's image urls, since getView
                            // reads urls.get(0) from whatever item is at the position.
                            goodsItem.urls = goodsItems.get(position).urls;
                            goodsItems.get(position).urls = null;
                            goodsItems.set(position, goodsItem);
                            adapter.notifyDataSetChanged();
                        }
                        // Cleared on success and in the error callback alike, so the next expired
                        // countdown can start its own draw.
                        drawing = false;
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable)o);
                    }

                    public void onError(Throwable e){
                        ToastUtil.showCroutonText(getActivity(), "网络加载失败");
                        drawing = false;
                    }
                });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner is set by hand because this first load starts without a pull gesture.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }


    @Override
    public void loadData(String type, int currentPage) {
        // The type argument is not used; the request passes "0" and currentPage.
        LotteryApi.fetchLatestAnnounceGoods("0", currentPage)
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onLoaded((List<GoodsItem>) o);
                    }

                    public void onLoaded(List<GoodsItem> list) {
                        // viewHolders is null only after onDestroy, so a result arriving then is
                        // dropped.
                        if (viewHolders == null) {
                            return;
                        }
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        hideLoadMoreFooter();
                        // Every pending tick is removed and every holder marked unqueued, so each
                        // holder starts one new loop when it is next bound after
                        // notifyDataSetChanged. Without the reset, those holders would stay marked
                        // queued and never tick again.
                        handler.removeCallbacksAndMessages(null);
                        for (LotteryAdapter.LotteryViewHolder holder : viewHolders) {
                            holder.queued = false;
                        }
                        goodsItems.clear();
                        goodsItems.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        ToastUtil.showCroutonText(getContext(), "加载失败，请检查网络连接");
                    }
                });
    }

    @Override
    public void loadMore() {
        // The loading footer shows first and is hidden again at once when the list is empty, since
        // there is no last item to page from.
        showLoadingFooter();

        int size = goodsItems.size();

        if (size == 0){
            hideLoadMoreFooter();
        }else {
            // The last item's openTime, as a string, takes the place of the "0" that the
            // first-page request passes.
            LotteryApi.fetchLatestAnnounceGoods(String.valueOf(goodsItems.get(size - 1).openTime)
                    , 20)
                    .subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            onLoaded((List<GoodsItem>) o);
                        }

                        public void onLoaded(List<GoodsItem> list){
                            // An empty page ends paging with a notice and the no-more footer; a
                            // non-empty one is appended.
                            if (list.size() == 0) {
                                ToastUtil.showCroutonText(getContext(), "没有更多");
                                showNoMoreFooter();
                            }else {
                                hideLoadMoreFooter();
                                goodsItems.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }, new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            onError((Throwable)o);
                        }

                        public void onError(Throwable e){
                            hideLoadMoreFooter();
                            ToastUtil.showCroutonText(getContext(), "加载失败，请检查网络连接");
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Removing every pending message ends all countdown loops, which would otherwise keep
        // re-posting holders.
        handler.removeCallbacksAndMessages(null);
        viewHolders = null;
        super.onDestroy();
    }

    /**
     * Reads goodsItems directly, so any change to that list must be followed by
     * notifyDataSetChanged.
     */
    private class LotteryAdapter extends BaseAdapter{
        @Override
        public Object getItem(int position) {
            return getGoodsItem(position);
        }

        @Override
        public int getCount() {
            return goodsItems.size();
        }

        public GoodsItem getGoodsItem(int position){
            return goodsItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A holder is created once for each inflated cell and also recorded in viewHolders.
            if (convertView == null){
                convertView = View.inflate(getContext(),
                        R.layout.item_recently_lottery,null);
                LotteryViewHolder viewHolder = new LotteryViewHolder();

                viewHolder.container = convertView.findViewById(R.id.ll_recently_cell);
                viewHolder.image = (ImageView)convertView.findViewById(R.id.im_lottery_image);
                viewHolder.nameText = (TextView)convertView.findViewById(R.id.tv_lottery_name);
                viewHolder.snNoText = (TextView)convertView.findViewById(R.id.tv_lottery_snno);
                viewHolder.completedLayout = convertView.findViewById(R.id.rl_recently_completed);
                viewHolder.luckyUserText = (TextView)convertView.findViewById(R.id.tv_lucky_user_name);
                viewHolder.payedText = (TextView)convertView.findViewById(R.id.tv_payed_num);
                viewHolder.luckyNumberText = (TextView)convertView.findViewById(R.id.tv_lucky_number);
                viewHolder.countdownLayout = convertView.findViewById(R.id.ll_lottery_countdown);
                viewHolder.countdownText = (TextView)convertView.findViewById(R.id.tv_lottery_countdown);
                convertView.setTag(viewHolder);
                viewHolders.add(viewHolder);
            }
            LotteryViewHolder viewHolder = (LotteryViewHolder)convertView.getTag();

            // Even positions get 20 dp left and 10 dp right padding, and odd ones the reverse. In
            // a two-column grid this leaves 20 dp at each outer edge and 10 + 10 = 20 dp between
            // cells.
            if (position % 2 == 0) {
                viewHolder.container.setPadding(TimeUtils.dipToPx(getContext(), 20),
                        TimeUtils.dipToPx(getContext(), 18), TimeUtils.dipToPx(getContext(), 10),
                        TimeUtils.dipToPx(getContext(), 18));
            }else{
                viewHolder.container.setPadding(TimeUtils.dipToPx(getContext(), 10),
                        TimeUtils.dipToPx(getContext(), 18), TimeUtils.dipToPx(getContext(), 20),
                        TimeUtils.dipToPx(getContext(), 18));
            }

            GoodsItem goodsItem = goodsItems.get(position);
            // Each item needs at least one image url, because index 0 is read.
            ImageLoader.loadImage(goodsItem.urls.get(0), viewHolder.image);
            viewHolder.nameText.setText(goodsItem.name);
            viewHolder.snNoText.setText(String.valueOf(goodsItem.snNo));

            // Set on every bind, before the queued check, so the handler reads the position this
            // holder currently shows.
            viewHolder.position = position;
            // Status 1 shows the countdown, and status 2 shows the winner details, which need
            // luckyUser to be set; any other status leaves the layouts as they were.
            switch (goodsItem.status){
                case 1:
                    viewHolder.completedLayout.setVisibility(View.INVISIBLE);
                    viewHolder.countdownLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    viewHolder.completedLayout.setVisibility(View.VISIBLE);
                    viewHolder.countdownLayout.setVisibility(View.INVISIBLE);
                    viewHolder.luckyUserText.setText(goodsItem.luckyUser.nickname);
                    viewHolder.payedText.setText(String.valueOf(goodsItem.luckyUserPayedNum));
                    viewHolder.luckyNumberText.setText(String.valueOf(goodsItem.luckyNo));
                    break;
            }

            // Each holder starts its loop only once; later binds only update its position, and
            // loadData clears the flag when it cancels the loops.
            if (!viewHolder.queued){
                Message message = Message.obtain();
                message.obj = viewHolder;
                handler.sendMessageDelayed(message, 10l);
                viewHolder.queued = true;
            }

            return convertView;
        }

        public class LotteryViewHolder{
           View container;
           ImageView image;
           TextView nameText;
           TextView snNoText;
           View completedLayout;
           TextView luckyUserText;
           TextView payedText;
           TextView luckyNumberText;
           View countdownLayout;
           TextView countdownText;
           boolean queued;
           /**
            * -1 until the holder is first bound; the handler receives holders only after a bind
            * has set it.
            */
           int position = -1;
        }
    }

}
