/*
 * Shows a list of user posts (晒单) with pull-to-refresh and paging as the user scrolls. A refresh
 * replaces the whole shared `items` list from the first page, while `loadMore` appends the next
 * page. The next page is fetched using the last item's `publishTime` as its cursor. The inner
 * adapter reads `items` directly, so every change to that list is followed by
 * `notifyDataSetChanged`. Refresh and paging state (`swipeRefresh`, `listView`, `loadMoreView`,
 * `isLoadingMore`, `hasMore`) come from `BaseListFragment`.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.LotteryApi;
import com.zallemex.news.jiecaonews.pojo.GoodsItem;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.view.activity.UgcContentActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * description:晒单页面
 */
public class LotteryShowFragment extends BaseListFragment {

    /**
     * Single backing list shared by the refresh path, the paging path and the adapter; the adapter
     * keeps no copy.
     */
    private List<UgcContentItem> items = new ArrayList<>();
    private LotteryShowAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_view_show_lottery, null);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.lottery_swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(this);
        listView = (ListView) view.findViewById(R.id.lv_lottery_listview_content);
        // The footer is added before `setAdapter`, so the list wraps the adapter and footer
        // positions are counted in `getCount`.
        listView.addFooterView(loadMoreView);
        hideLoadMoreFooter();
        adapter = new LotteryShowAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging triggers only once scrolling stops with the last row (the footer, if
                // attached) in view, not on every `onScroll` call.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && listView.getLastVisiblePosition() == listView.getCount() - 1) {
                    // `items.size() > 0` keeps paging from starting before the first refresh has
                    // filled the list, because `loadMore` needs a last item for its cursor.
                    if (!isLoadingMore && hasMore && items.size() > 0) {
                        loadMore();
                    } else if (!isLoadingMore && !hasMore && items.size() > 0) {
                        showNoMoreFooter();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        //listview的item点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reading through `listView.getAdapter()` goes via the footer-wrapping adapter, so
                // tapping the footer yields null and returns at the next check.
                UgcContentItem item = (UgcContentItem) listView.getAdapter().getItem(position);
                // Only posts whose `contentLayout` is 0 or 3 open the detail screen; taps on any
                // other layout are ignored.
                if (item == null || !(item.contentLayout == 0 || item.contentLayout == 3)) {
                    return;
                }
                UgcContentActivity.toActivity(getActivity(), item, "晒单");
            }
        });
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner is shown by hand because calling `onRefresh` directly does not go through
        // the swipe gesture that would show it.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void loadData(String pastTime, int pageSize) {
        // A refresh always asks for the first page with cursor "0", whatever `pastTime` holds.
        LotteryApi.fetchLotteryMoments("", pageSize, "0")
                .subscribe(new Action1<List<UgcContentItem>>() {
                    @Override
                    public void call(List<UgcContentItem> ugcContentItems) {
                        handleLotteryList(ugcContentItems);
                    }

                    public void handleLotteryList(List<UgcContentItem> responseList) {
                        // The view may already be gone when the response arrives, so
                        // `swipeRefresh` is checked before use.
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        if (responseList == null) {
                            ToastUtil.showCroutonText(getContext(), "暂无晒单");
                        } else {
                            // A refresh replaces the list rather than appending to it, so repeated
                            // pulls do not duplicate rows.
                            items.clear();
                            items.addAll(responseList);
                            adapter.notifyDataSetChanged();
                        }
                        hideLoadMoreFooter();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleLoadError((Throwable) o);
                    }

                    public void handleLoadError(Throwable res) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        // On failure the current rows stay in place; only the spinner stops and a
                        // message is shown.
                        ToastUtil.showCroutonText(getContext(), "加载失败，请检查网络连接");
                    }
                });
    }

    @Override
    public void loadMore() {
        showLoadingFooter();
        // The cursor is the `publishTime` string of the last loaded item, or "0" when the list is
        // empty. For example, if the last item has publishTime "1500000000000", that string is
        // sent as-is.
        LotteryApi.fetchLotteryMoments("", 20, items.size() == 0 ? "0" : items.get(items.size() - 1).publishTime)
                .subscribe(new Action1<List<UgcContentItem>>() {
                    @Override
                    public void call(List<UgcContentItem> ugcContentItems) {
                        handleLotteryList(ugcContentItems);
                    }

                    public void handleLotteryList(List<UgcContentItem> responseList) {
                        // A null page is treated as the end of the data and shows the no-more
                        // footer; an empty non-null list is appended as zero rows.
                        if (responseList == null) {
                            ToastUtil.showCroutonText(getContext(), "没有更多数据");
                            showNoMoreFooter();
                        } else {
                            hideLoadMoreFooter();
                            items.addAll(responseList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleLoadError((Throwable) o);
                    }

                    public void handleLoadError(Throwable res) {
                        // A failed page hides the footer without marking the end, so a later
                        // scroll to the bottom can retry.
                        hideLoadMoreFooter();
                        ToastUtil.showCroutonText(getContext(), "加载失败，请检查网络连接");
                    }
                });
    }


    /**
     * Non-static inner class, so it reads the fragment's `items` directly instead of holding its
     * own copy.
     */
    class LotteryShowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        public UgcContentItem getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: child views are looked up once per inflated row and stored in the
            // tag, then reused for later positions.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_show_lottery, null);
                LotteryItemHolder holder = new LotteryItemHolder();
                holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_user_avatar);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_user_name);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_lottery_show_time);
                holder.treasureNameView = (TextView) convertView.findViewById(R.id.tv_lottery_treasurename);
                holder.idView = (TextView) convertView.findViewById(R.id.tv_lottery_id);
                holder.commentView = (TextView) convertView.findViewById(R.id.tv_lottery_comment_content);
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_goods_image);
                holder.contentContainer = convertView.findViewById(R.id.ll_text_content_container);
                convertView.setTag(holder);
            }
            LotteryItemHolder holder = (LotteryItemHolder) convertView.getTag();

            UgcContentItem item = items.get(position);
            UserProfile user = item.user;
            GoodsItem goodsItem = item.goods;

            ImageLoader.loadCircleAvatar(user.avatar, holder.avatarView);
            holder.nameView.setText(user.nickname);
            // `publishTime` must be a decimal string of epoch milliseconds; `Long.parseLong`
            // throws on anything else.
            holder.timeView.setText(formatTime(Long.parseLong(item.publishTime)));

            holder.treasureNameView.setText(goodsItem.name);
            holder.idView.setText(String.valueOf(goodsItem.snNo));

            String content = item.content;
            // Recycled rows keep their last visibility, so both branches set it explicitly; the
            // same applies to the image below.
            if (!TextUtils.isEmpty(content)) {
                holder.contentContainer.setVisibility(View.VISIBLE);
                holder.commentView.setText(content);
            } else {
                holder.contentContainer.setVisibility(View.GONE);
            }

            String imageUrl = item.imageUrl;
            if (!TextUtils.isEmpty(imageUrl)) {
                holder.imageView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imageUrl, holder.imageView);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    private class LotteryItemHolder {
        ImageView avatarView;
        TextView nameView;
        TextView treasureNameView;
        TextView timeView;
        TextView idView;
        ImageView imageView;
        TextView commentView;
        View contentContainer;
    }

    public String formatTime(long tm) {
        // A new formatter is built on each call with the default locale and time zone. For
        // example, 0 becomes 1970-01-01 00:00:00 in UTC.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(tm));
    }
}
