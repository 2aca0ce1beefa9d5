/*
 * Shows lottery goods two per row under a flipping carousel header, with pull-to-refresh and
 * scroll-to-load paging. Refresh, also started from onViewCreated, fetches the carousel through
 * LotteryApi.fetchLuckyCarousel and then hands on to BaseListFragment's onRefresh; loadData
 * replaces the goods list while loadMore appends the next page. The goods list is shared by both
 * loaders, the scroll listener and LotteryAdapter, which maps row p to goods 2p and 2p+1. Footer
 * states and the isLoadingMore and hasMore flags come from the base class.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.LotteryApi;
import com.zallemex.news.jiecaonews.pojo.GoodsItem;
import com.zallemex.news.jiecaonews.pojo.LuckyCarouselItem;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.view.CustomViewFlipper;
import com.zallemex.news.jiecaonews.view.activity.LotteryContentActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class LotteryFragment2 extends BaseListFragment {

    /**
     * Every loaded item in order; loadData replaces it, loadMore appends to it, and the adapter
     * reads two entries per row.
     */
    private List<GoodsItem> goods = new ArrayList<GoodsItem>();

    private LotteryAdapter adapter;

    /**
     * Carousel shown as the list header; filled by loadRecords and stopped in onDestroy.
     */
    private CustomViewFlipper flipper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.content_view_do_lottery, null);

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.lottery_swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(this);

        listView = (ListView) rootView.findViewById(R.id.lv_lottery_listview_content);

        // Footer and header are both added before setAdapter, which older ListView versions
        // require; the footer starts hidden.
        listView.addFooterView(loadMoreView);
        hideLoadMoreFooter();

        flipper = (CustomViewFlipper) View.inflate(getContext(), R.layout.viewflipper_lottery, null);
        listView.addHeaderView(flipper);

        adapter = new LotteryAdapter();
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes header and footer, so a last visible index of getCount() - 1
                // means the footer is on screen; e.g. 3 rows give count 5 and last index 4.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && listView.getLastVisiblePosition() == listView.getCount() - 1 && !isLoadingMore && hasMore
                        && goods.size() > 0) {
                    loadMore();

                } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && listView.getLastVisiblePosition() == listView.getCount() - 1 && !isLoadingMore && !hasMore
                        && goods.size() > 0) {
                    // Same bottom-reached test, but with no more pages the end footer is shown
                    // instead of sending a request.
                    showNoMoreFooter();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        return rootView;
    }

    @Override
    public void onRefresh() {
        // The carousel request starts before the base refresh runs.
        loadRecords();
        super.onRefresh();
    }

    private void loadRecords() {
        LotteryApi.fetchLuckyCarousel().subscribe(new Action1<List<LuckyCarouselItem>>() {
            @Override
            public void call(List<LuckyCarouselItem> list) {
                handleCarousel(list);
            }

            public void handleCarousel(List<LuckyCarouselItem> LuckyCarouselItems) {
                // A null or empty carousel leaves the flipper with its previous data.
                if (LuckyCarouselItems == null || LuckyCarouselItems.size() == 0) {
                    return;
                }
                flipper.setData(LuckyCarouselItems);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            // Carousel errors are swallowed, so a failed fetch leaves the header as it was.
            public void handleError(Throwable throwable) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops the flipper's cycling before the fragment is torn down.
        flipper.stopFlipping();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the spinner and runs the first refresh as soon as the view exists.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void loadData(String firstId, int limit) {
        LotteryApi.fetchHotGoods(firstId, limit).subscribe(new Action1<List<GoodsItem>>() {
            @Override
            public void call(List<GoodsItem> goodsItems) {
                handleGoods(goodsItems);
            }

            public void handleGoods(List<GoodsItem> goodsItems) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                hideLoadMoreFooter();
                // A fresh first page replaces all loaded goods rather than merging with them.
                goods.clear();
                goods.addAll(goodsItems);
                adapter.notifyDataSetChanged();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            public void handleError(Throwable throwable) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                ToastUtil.showCroutonText(getContext(), "加载失败，请检查网络连接");
            }
        });
    }

    @Override
    public void loadMore() {
        showLoadingFooter();

        int count = goods.size();

        int firstId = 0;
        if (count > 0) {
            // The last loaded item's hot is sent as firstId to ask for the page after it.
            firstId = goods.get(count-1).hot;
        } else {
            // With no goods there is nothing to page after, so the loading footer just shown is
            // hidden again and no request is sent.
            hideLoadMoreFooter();
            return;
        }

        // Fixed page size of 20 for every load-more request.
        int limit = 20;
        LotteryApi.fetchHotGoods(String.valueOf(firstId), limit).subscribe(new Action1<List<GoodsItem>>() {
            @Override
            public void call(List<GoodsItem> goodsItems) {
                handleGoods(goodsItems);
            }

            public void handleGoods(List<GoodsItem> goodsItems) {
                // An empty page shows "没有更多" and the end footer; otherwise the page is appended
                // and the footer hidden.
                if (goodsItems.size() == 0) {
                    ToastUtil.showCroutonText(getContext(), "没有更多");
                    showNoMoreFooter();
                } else {
                    hideLoadMoreFooter();
                    goods.addAll(goodsItems);
                    adapter.notifyDataSetChanged();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            public void handleError(Throwable throwable) {
                // A failed page hides the footer and leaves goods unchanged.
                hideLoadMoreFooter();
                ToastUtil.showCroutonText(getContext(), "加载失败，请检查网络连接");
            }
        });
    }

    /**
     * Adapter over goods taken in pairs; getItem and getItemId return placeholders, so row data
     * comes only from goods.
     */
    private class LotteryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Rows are goods rounded up in pairs: 4 goods give 2 rows, 5 give 3.
            return goods.size() % 2 == 0 ? goods.size() / 2 : goods.size() / 2 + 1;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_do_lottery, null);
                ViewHolder holder = new ViewHolder();
                holder.treasure = convertView.findViewById(R.id.item_treasure);
                holder.image = (ImageView) convertView.findViewById(R.id.im_do_lottery);
                holder.desc = (TextView) convertView.findViewById(R.id.tv_do_lottery_desc);
                holder.progressed = (TextView) convertView.findViewById(R.id.tv_progressed);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pg_progressed);
                holder.total = (TextView) convertView.findViewById(R.id.tv_total);
                holder.treasure2 = convertView.findViewById(R.id.item_treasure2);
                holder.image2 = (ImageView) convertView.findViewById(R.id.im_do_lottery2);
                holder.desc2 = (TextView) convertView.findViewById(R.id.tv_do_lottery_desc2);
                holder.progressed2 = (TextView) convertView.findViewById(R.id.tv_progressed2);
                holder.progressBar2 = (ProgressBar) convertView.findViewById(R.id.pg_progressed2);
                holder.total2 = (TextView) convertView.findViewById(R.id.tv_total2);
                // The holder is made once per inflated view and reused when ListView recycles it.
                convertView.setTag(holder);
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();

            // left
            GoodsItem unlocked = goods.get(position * 2);
            holder.desc.setText(unlocked.name);

            // Whole-number percent of joined over revealed: 37 joined of 120 gives 3700 / 120 =
            // 30.
            int percent = 100 * unlocked.joinedNumber / unlocked.revealedNumber;
            holder.progressed.setText(percent + "%");
            holder.total.setText(String.valueOf(unlocked.revealedNumber));
            holder.progressBar.setProgress(percent);
            if (unlocked.urls.size() > 0) {
                ImageLoader.loadImage(unlocked.urls.get(0), holder.image);
            } else {
                ImageLoader.loadImage("", holder.image);
            }

            holder.treasure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click looks up goods at click time from the captured row position.
                    LotteryContentActivity.startActivity(getContext(), goods.get(position * 2));
                }
            });

            // With an odd count the last row has only a left item; e.g. with 5 goods, row 2 shows
            // goods 4 and the right cell is made invisible, keeping its space.
            if (goods.size() % 2 == 1 && position == getCount() - 1) {
                holder.treasure2.setVisibility(View.INVISIBLE);
            } else {
                // Made visible again because a recycled view may come from a hidden last row.
                holder.treasure2.setVisibility(View.VISIBLE);
                // The right cell shows item 2p + 1, filled the same way as the left one.
                GoodsItem locked = goods.get(position * 2 + 1);
                holder.desc2.setText(locked.name);

                int percent2 = 100 * locked.joinedNumber / locked.revealedNumber;
                holder.progressed2.setText(percent2 + "%");
                holder.total2.setText(String.valueOf(locked.revealedNumber));
                holder.progressBar2.setProgress(percent2);
                if (locked.urls.size() > 0) {
                    ImageLoader.loadImage(locked.urls.get(0), holder.image2);
                } else {
                    ImageLoader.loadImage("", holder.image2);
                }

                holder.treasure2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LotteryContentActivity.startActivity(getContext(), goods.get(position * 2 + 1));
                    }
                });
            }



            return convertView;
        }

        /**
         * Cached child views for the left cell and, with the 2 suffix, the right cell of one row.
         */
        class ViewHolder {
            View treasure;
            ImageView image;
            TextView desc;

            TextView progressed;
            TextView total;
            ProgressBar progressBar;

            View treasure2;
            ImageView image2;
            TextView desc2;

            TextView progressed2;
            TextView total2;
            ProgressBar progressBar2;
        }
    }

}
