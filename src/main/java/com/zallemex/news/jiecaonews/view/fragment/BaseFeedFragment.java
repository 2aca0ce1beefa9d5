/*
 * Base fragment for a swipe-to-refresh news feed list whose rows are routed by item type to app
 * downloads, ads, user-content screens, topics, web pages, lottery goods or article detail.
 * Creating the view wires the list, a hidden load-more footer and an adapter over mItems, then
 * starts a refresh. The base class fetches nothing itself: fetchHeaderDataIfNecessary is an empty
 * hook, onLoadMore only marks state, and loader results arrive through onGetListDone. The
 * isLoadingMore flag, shared by the scroll listener, the load hooks and onGetListDone, decides
 * whether results replace or extend the list. EventBus delivers scroll-to-top events, and a
 * broadcast receiver, registered in onResume and removed in onPause, redraws rows when the
 * completion broadcast arrives.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.FeedNewsListAdapter;
import com.zallemex.news.jiecaonews.adapters.viewholders.BaseFeedViewHolder;
import com.zallemex.news.jiecaonews.background.ApkDownloadTask;
import com.zallemex.news.jiecaonews.background.FeedLoader;
import com.zallemex.news.jiecaonews.background.api.LotteryApi;
import com.zallemex.news.jiecaonews.pojo.FeedAdItem;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.pojo.GoodsItem;
import com.zallemex.news.jiecaonews.pojo.TopicItem;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.Md5Util;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ReadMarkerStore;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.util.cache.CacheManager;
import com.zallemex.news.jiecaonews.util.view.JiecaoSwipeRefreshLayout;
import com.zallemex.news.jiecaonews.view.DetailArticle;
import com.zallemex.news.jiecaonews.view.Refreshable;
import com.zallemex.news.jiecaonews.view.activity.LotteryContentActivity;
import com.zallemex.news.jiecaonews.view.activity.UgcContentActivity;
import com.zallemex.news.jiecaonews.view.activity.UgcTopicDetailActivity;
import com.zallemex.news.jiecaonews.view.activity.WebBrowserActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * Base feed fragment
 */
public abstract class BaseFeedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, FeedLoader.OnListDoneListener, Refreshable {

    protected final String TAG = BaseFeedFragment.class.getSimpleName();

    @InjectView(R.id.swipe_refresh_layout)
    JiecaoSwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.listview)
    ListView mListView;

    /**
     * Load-more footer, added once in onCreateView; its visibility is the on-screen sign of a
     * pending next-page load.
     */
    View footerView;

    /**
     * mItems is the adapter's backing list and is changed in place (clear, addAll) so the adapter
     * keeps showing the same list.
     */
    protected List<FeedNewsItem> mItems, mAdItems;

    protected FeedLoader mGetFeedTask;

    protected FeedNewsListAdapter mAdapter;

    /**
     * Set true when a refresh comes from the swipe gesture; view creation and goTopAndRefresh
     * reach onRefreshData without touching it.
     */
    protected boolean isManualRefresh;

    protected abstract String localTableName();

    /**
     * List type code; fromBySourceLIstType maps 11, 12 and 14 to the origin label passed to the
     * adapter and detail screens, any other code to an empty string.
     */
    public abstract int sourceListType();

    /**
     * True while a next-page load is pending; onGetListDone appends when it is set and replaces
     * the list otherwise, and the scroll listener starts no second load while it is set.
     */
    protected boolean isLoadingMore;

    /**
     * Adapter index of the last visible data row, recomputed by onScroll with header and footer
     * views excluded.
     */
    private int mVisibleLastIndex;

    /**
     * Progress dialog shown while a lottery item's goods are fetched; both result callbacks
     * dismiss it.
     */
    private ACProgressFlower getLotteryDialog;

    /**
     * EventBus callback, found by its onEvent name; an event of type 1 jumps the list to its first
     * row and any other type is ignored.
     */
    public void onEvent(EventMessage event) {
        if (event.type == 1) {
            mListView.setSelection(0);
        }
    }

    /**
     * Hook run in onCreateView after the swipe layout is set up and before the list gets its click
     * listener, footer and adapter; empty here.
     */
    protected void initCustomView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here and again in onCreateView when missing, because onDestroyView
        // unregisters; a fragment whose view is rebuilt without being recreated would otherwise
        // stop receiving events.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        ButterKnife.inject(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_scheme_1_1,
                R.color.color_scheme_1_2, R.color.color_scheme_1_3,
                R.color.color_scheme_1_4);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initCustomView();

        mListView.setOnItemClickListener(this);

        // 添加下拉刷新加载更多
        footerView = inflater.inflate(R.layout.load_more, null);
        // The footer sits after the data rows, so the list's wrapping adapter counts one more
        // entry than mAdapter; it starts hidden until onLoadMore shows it.
        mListView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);

        mItems = new ArrayList<>();
        // The adapter keeps a reference to mItems, so onGetListDone fills this same list and then
        // notifies the adapter.
        mAdapter = new FeedNewsListAdapter(getActivity(), mItems, fromBySourceLIstType(), this);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(onScrollListener);

        // Each view creation starts a fresh load, so a rebuilt view reloads the feed.
        onRefreshData();
        return view;
    }

    @Override
    public void goTopAndRefresh() {
        // Before onCreateView has run there is no list to scroll and no swipe layout for
        // onRefreshData to use, so the call is skipped.
        if (mListView != null) {
            mListView.smoothScrollToPosition(0);
            onRefreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause; registering here keeps each unregister matched by
        // an earlier register.
        registerBroadcastReceiver(getActivity());
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering a receiver that was never registered throws, so this relies on onResume
        // having run before, which the fragment lifecycle ensures.
        getActivity().unregisterReceiver(mIntentReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreate and onCreateView; events stop reaching this
        // fragment until a new view is created.
        EventBus.getDefault().unregister(this);
    }

    private void registerBroadcastReceiver(Context context) {
        final IntentFilter playFilter = new IntentFilter();
        playFilter.addAction("com.zallemex.news.jiecaonews.action.COMPLETION");
        context.registerReceiver(mIntentReceiver, playFilter);
    }

    /**
     * Redraws the rows whenever the completion broadcast arrives while the fragment is resumed, so
     * row state tied to that event is refreshed.
     */
    private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "receive play status changes" + intent.getAction());
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onRefresh() {
        isManualRefresh = true;
        onRefreshData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // parent.getAdapter() is the list's wrapping adapter, which also counts the footer, so
        // fewer than three entries means at most one data row and the click is ignored.
        if (parent.getAdapter().getCount() < 3) return;
        // Clicking the footer row yields a null item, which dispatchItemClick ignores.
        dispatchItemClick(view, (FeedNewsItem) parent.getAdapter().getItem(position));
    }

    /**
     * Routes a tapped item by its type code, then marks it read and refreshes that row's read
     * state.
     */
    private void dispatchItemClick(View view, final FeedNewsItem item) {
        if (item != null) {
            switch (item.type) {
                case 41:
                case 42:
                    // Types 41 and 42 act only on a non-blank mediaUrl: a link ending in apk is
                    // downloaded, anything else is handed to an external viewer.
                    if (item.mediaUrl != null && !TextUtils.isEmpty(item.mediaUrl.trim())) {
                        if (isUrlEndWithApk(item.mediaUrl)) {
                            // On Wi-Fi the download starts at once; otherwise the user must
                            // confirm it in a dialog first.
                            if (NetworkUtils.isWifiConnected(getActivity())) {
                                doDownload(item);
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                                builder.setMessage("确认下载此app？");
                                builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        doDownload(item);
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse(item.mediaUrl));
                            // startActivity throws when no app can handle the link, so the intent
                            // is only sent when an activity resolves it.
                            if (null != getActivity().getPackageManager().resolveActivity(intent, PackageManager.GET_ACTIVITIES)) {
                                startActivity(intent);
                            }
                        }
                        // Counted once the link is accepted, even when the download is only
                        // offered or no app could open the link.
                        doClickAnalyticsStuff(getActivity(), item.id, item.type);
                    }
                    break;
                case 43:
                    // Type 43 is handled only when the item is a FeedAdItem, which processes the
                    // click itself.
                    if (item instanceof FeedAdItem) {
                        ((FeedAdItem) item).handleAdClick(view);
                        doClickAnalyticsStuff(getActivity(), item.id, item.type);
                    }
                    break;
                // Types 50 and 51 open the same user-content screen.
                case 50:
                    UgcContentActivity.startActivityWithAnimator(getActivity(), view, item.id, fromBySourceLIstType(), mListView, true);
                    break;
                case 51:
                    UgcContentActivity.startActivityWithAnimator(getActivity(), view, item.id, fromBySourceLIstType(), mListView, true);
                    break;
                case 52:
                    // 统计 PGC 入口
                    AnalyticsFacade.trackEventPairs(getActivity(), "PGC_列表_进入", "入口", "频道列表", "频道名称", item.title);
                    UgcTopicDetailActivity.open(getActivity(), new TopicItem(item.id, item.title, item.cover, item.content, 0));
                    break;
                case 64:
                    WebBrowserActivity.startActivity(getContext(), item.mediaUrl, true);
                    break;
                case 65:
                    // A new dialog is built per click and kept in the field that the callbacks
                    // dismiss.
                    getLotteryDialog = new ACProgressFlower.Builder(getActivity())
                            .direction(100)
                            .themeColor(Color.WHITE)
                            .text("正在加载")
                            .fadeColor(Color.DKGRAY)
                            .build();
                    getLotteryDialog.show();
                    // Here item.mediaUrl carries the goods serial number handed to the lottery
                    // API, not a web link.
                    LotteryApi.fetchGoodsBySn(item.mediaUrl).subscribe(
                            new Action1<GoodsItem>() {
                                @Override
                                public void call(GoodsItem goods) {
                                    // The dialog is dismissed before the activity check, so it
                                    // closes even if the fragment was detached meanwhile.
                                    getLotteryDialog.dismiss();
                                    if (getActivity() == null) return;
                                    LotteryContentActivity.startActivity(getActivity(), goods);
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    getLotteryDialog.dismiss();
                                    if (getActivity() == null) return;
                                    Toast.makeText(getActivity(), "进入夺宝失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                    );
                    break;
                default:
                    // Any other type opens the article detail screen.
                    DetailArticle.startActivityWithAnimator(getActivity(), view, item.toListItem(), fromBySourceLIstType(), mListView);
            }
            // Every non-null item is marked read regardless of type, and the row's holder is
            // updated in place so its look changes without redrawing the list.
            ReadMarkerStore.getInstance(getContext()).markRead(item.id);
            BaseFeedViewHolder baseFeedViewHolder = (BaseFeedViewHolder) view.getTag();
            if (baseFeedViewHolder != null) {
                baseFeedViewHolder.updateReadMarkState(getContext(), item);
            }

        }
    }

    /**
     * Matches only the exact suffixes apk and APK, so a mixed-case suffix such as Apk is not
     * treated as a download.
     */
    private boolean isUrlEndWithApk(String url) {
        return url != null && (url.endsWith("apk") || url.endsWith("APK"));
    }

    /**
     * listType receives the item type here, not the list's source type: 43 switches the source
     * label, 42 switches the type label, and 41 keeps both defaults.
     */
    private void doClickAnalyticsStuff(Context context, final String id, final int listType) {

        String listTypeStr = "原生";
        String source = "Acme";
        switch (listType) {
            case 43: {
                source = "百度";
            }
            break;
            case 42: {
                listTypeStr = "通栏";
            }
            break;
            default:
                break;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("来源", source);
        map.put("类型", listTypeStr);
        map.put("广告ID", id);
        AnalyticsFacade.trackEventWithParams(context, "PGC_feed广告_点击", map);
    }


    /**
     * For example, 12 yields the ranking label and 13 yields an empty string.
     */
    private String fromBySourceLIstType() {
        int listType = sourceListType();
        String fromBy = "";
        switch (listType) {
            case 11:
                fromBy = "精选";
                break;
            case 12:
                fromBy = "排行";
                break;
            case 14:
                fromBy = "内容系列";
                break;
            default:
                break;
        }
        return fromBy;
    }

    /**
     * The cached file name is the MD5 of the URL, so one link always maps to one file: if it
     * already exists the package installer opens it, otherwise a download task starts.
     */
    private void doDownload(FeedNewsItem item) {
        if (item != null) {
            // ApkDownloadTask.downloading is static, so a tap while any download is running shows
            // a wait message instead of starting another.
            if (!ApkDownloadTask.downloading) {
                String fileName = Md5Util.md5(item.mediaUrl);
                File file = new File(CacheManager.getOtherDir(getActivity()), fileName + ".apk");
                if (file.exists()) {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "application/vnd.android.package-archive");
                    getActivity().startActivity(intent);
                } else {
                    new ApkDownloadTask(getActivity()).execute(item.mediaUrl);
                }
            } else {
                ToastUtil.showToast(getActivity(), "正在下载中,请稍候");
            }
        }
    }

    /**
     * Resetting isLoadingMore before the fetch makes the next onGetListDone replace the list
     * rather than append to it.
     */
    protected void onRefreshData() {
        isLoadingMore = false;
        mSwipeRefreshLayout.setRefreshing(true);
        fetchHeaderDataIfNecessary();
    }

    /**
     * Empty hook called on every refresh.
     */
    protected void fetchHeaderDataIfNecessary() {
        // implements by subclass.
    }

    /**
     * Marks a next-page load as pending and shows the footer; this body fetches nothing, and
     * onLoadFinish later hides the footer while onGetListDone clears the flag.
     */
    protected void onLoadMore() {
        Logger.debug(TAG, "onLoadMore...");
        isLoadingMore = true;
        footerView.setVisibility(View.VISIBLE);
    }

    /**
     * Called at the start of onGetListDone, for empty and non-empty results alike, to stop the
     * spinner and hide the footer.
     */
    protected void onLoadFinish() {
        mSwipeRefreshLayout.setRefreshing(false);
        footerView.setVisibility(View.GONE);
    }

    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // mAdapter's count excludes the footer, matching the footer subtraction in onScroll;
            // loading more starts only when scrolling stops with the last data row in view and no
            // load is pending.
            int itemsLastIndex = mAdapter.getCount() - 1; // 数据集最后一项的索引
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && mVisibleLastIndex == itemsLastIndex) {
                if (!isLoadingMore)
                    onLoadMore();
            }
        }

        // Example: first visible 0, ten views visible, no headers and one footer gives 0 + 10 - 0
        // - 1 - 1 = 8, the last index of a nine-item list, so stopping there triggers onLoadMore.
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // 计算最后可见条目的索引
            mVisibleLastIndex = (firstVisibleItem + visibleItemCount - ((ListView) view)
                    .getHeaderViewsCount()) - 1 - ((ListView) view).getFooterViewsCount();
        }

    };

    @Override
    public void onGetListDone(List<FeedNewsItem> items, boolean status) {

        if (getActivity() != null) {
            onLoadFinish();
            // An empty or null result keeps the current rows; the no-more-data notice shows only
            // when status is false.
            if (items == null || items.size() == 0) {
                if (!status)
                    ToastUtil.showCroutonRes(getActivity(), R.string.no_more_data);
                Logger.debug(TAG, "Get data failed, from remote server or local db.");
                isLoadingMore = false;
            } else {
                // A refresh (isLoadingMore false) clears the old rows before adding the new ones;
                // a next-page load appends.
                if (!isLoadingMore && mItems != null && mItems.size() > 0) {
                    mItems.clear();
                }
                // When mItems is null a new list and adapter are created and set on the list view;
                // this adapter gets null where onCreateView passed this fragment.
                if (mItems == null) {
                    mItems = new ArrayList<>();
                    mAdapter = new FeedNewsListAdapter(getActivity(), mItems, fromBySourceLIstType(), null);
                    mListView.setAdapter(mAdapter);
                }
                mItems.addAll(items);
                mAdapter.notifyDataSetChanged();
                isLoadingMore = false;
            }
        }
    }

}
