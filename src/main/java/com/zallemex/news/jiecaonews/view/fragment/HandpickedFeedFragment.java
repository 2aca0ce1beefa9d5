/*
 * Shows the handpicked news feed: a list whose header is an auto-turning image banner, with
 * pull-to-refresh and paged loading. The banner items are saved in Hawk. refreshBanners reads them
 * back and rebuilds the banner, and fetchHeaderDataIfNecessary replaces them from the headline
 * request. onRefreshData and onLoadMore each start a HandpickedFeedLoader task whose results come
 * back through onGetListDone, which replaces or extends mItems and clears the loading flags.
 * Before a new task starts, a running one is detached and cancelled. Banner clicks dispatch on the
 * item's target type to topic, web, article or lottery screens.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.android.volley.Response;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.FeedNewsListAdapter;
import com.zallemex.news.jiecaonews.background.HandpickedFeedLoader;
import com.zallemex.news.jiecaonews.background.api.LotteryApi;
import com.zallemex.news.jiecaonews.background.request.CacheFlushRequest;
import com.zallemex.news.jiecaonews.background.request.HeadlineListRequest;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutHeadline;
import com.zallemex.news.jiecaonews.dto.pb.PBTransfer;
import com.zallemex.news.jiecaonews.pojo.FeedItem;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.pojo.GoodsItem;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.pojo.TopicItem;
import com.zallemex.news.jiecaonews.service.MusicPreferences;
import com.zallemex.news.jiecaonews.util.AdManager;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.FeedTopicManager;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.VolleyHelper;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.util.cache.ArticleCache;
import com.zallemex.news.jiecaonews.view.DetailArticle;
import com.zallemex.news.jiecaonews.view.activity.LotteryContentActivity;
import com.zallemex.news.jiecaonews.view.activity.UgcTopicDetailActivity;
import com.zallemex.news.jiecaonews.view.activity.JiecaoWebActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HandpickedFeedFragment extends BaseFeedFragment {
    //PGC缓存文件key
    public final static String MainListHawkKey = "MainListHawkKey";
    /**
     * Spinner shown while lottery goods load for a type-6 banner; it is held in a field so the
     * success and error callbacks can both dismiss it.
     */
    private ACProgressFlower getLotteryDialog;

    private View mHeadeNewsViewSliderContainer;
    private ConvenientBanner mConvenientBanner;

    /**
     * Banner data; refreshBanners replaces it with the list read from Hawk and gives that list to
     * the banner as its pages, so click positions index into it.
     */
    private List<FeedItem> mHeadBannerItems;
    /**
     * Milliseconds between automatic banner page turns.
     */
    private static final int BANNER_TURNING_INTERVAL = 3000;

    /**
     * Hawk key for the saved banner items, so the banner can be rebuilt from the last response
     * before a new one arrives.
     */
    private final String BANNER_KEY = "banner_key";
    private final String TAG = HandpickedFeedFragment.class.getSimpleName();

    /**
     * Pager that holds this tab; the guide's button switches it to page 1. It stays null until
     * setmParentViewPager is called, and then the button does nothing.
     */
    private ViewPager mParentViewPager;
    public void setmParentViewPager(ViewPager pager){
        mParentViewPager = pager;
    }

    @Override
    protected void initCustomView() {
        mHeadeNewsViewSliderContainer = View.inflate(getActivity(), R.layout.head_slidepage, null);
        mHeadeNewsViewSliderContainer.setTag("TLXM_NEWS_HEADVIEW_TAG");
        mConvenientBanner = (ConvenientBanner) mHeadeNewsViewSliderContainer.findViewById(R.id.slide_banner);
        // The header is added before setAdapter because ListView on older Android versions rejects
        // addHeaderView once an adapter is set.
        mListView.addHeaderView(mHeadeNewsViewSliderContainer);

        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mHeadBannerItems != null && position < mHeadBannerItems.size()) {
                    onBannerClick(mHeadBannerItems.get(position));
                    // Logs the same fields onBannerClick dispatches on: getTargetType as type and
                    // getDecodedId as id.
                    AnalyticsFacade.onEventWithAttributes(getActivity(), "PGC_Banner_点击",
                            "类型", mHeadBannerItems.get(position).getTargetType() + "",
                            "ID", mHeadBannerItems.get(position).getDecodedId(),
                            "标题", mHeadBannerItems.get(position).getTitle());
                }
            }
        });
        // Fills the banner from the Hawk copy so it is not empty before any headline response
        // arrives.
        refreshBanners();

        // mItems is the list the adapter draws; onRefreshData and onGetListDone change it in place
        // and then notify the adapter.
        mItems = new ArrayList<>();
        mAdapter = new FeedNewsListAdapter(getActivity(), mItems, "精选", this);
        mListView.setAdapter(mAdapter);
    }

    private void refreshBanners() {
        mHeadBannerItems = com.orhanobut.hawk.Hawk.get(BANNER_KEY, new ArrayList<FeedItem>());
        // Walks backwards so that a removal does not shift the indexes still to be visited;
        // instanceof is false only for null, so only null entries are dropped.
        for (int i = mHeadBannerItems.size()-1; i >= 0; i--) {
            FeedItem item = mHeadBannerItems.get(i);
            if (!( item instanceof FeedItem)) {
                mHeadBannerItems.remove(item);
            }
        }        
        mConvenientBanner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, mHeadBannerItems)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator_normal, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // With no items the whole banner is hidden instead of leaving a blank strip; a later
        // refresh that finds items makes it visible again.
        if (mHeadBannerItems == null || mHeadBannerItems.size() == 0) {
            mConvenientBanner.setVisibility(View.GONE);
        } else {
            mConvenientBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One ImageView per banner page, created in createView and then filled by UpdateUI with the
     * picture of the item at that page.
     */
    public class BannerImageHolder implements Holder<FeedItem> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches the picture to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, FeedItem data) {
            // The banner image address is the item's pic.
            ImageLoader.loadImage(data.getPic(), imageView);
        }
    }

    /**
     * EventBus handler named for background-thread delivery; type 7 only redraws the list and does
     * not change mItems.
     */
    public void onEventBackgroundThread(EventMessage message) {
        if (message.type == 7) {
            // Delivered on a background thread; the list is redrawn on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Main-thread counterpart: type 11 redraws the list directly because this already runs on the
     * UI thread.
     */
    public void onEventMainThread(EventMessage message) {
        if (message.type == 11) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts an entry event when the tab is shown and starts or stops banner turning, so the
     * banner moves only while this tab is visible. mConvenientBanner is null before
     * initCustomView, hence the check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AnalyticsFacade.onEvent(getActivity(), "PGC_最新_进入");
        }
        if (mConvenientBanner != null) {
            if (isVisibleToUser) {
                mConvenientBanner.startTurning(BANNER_TURNING_INTERVAL);
            } else {
                mConvenientBanner.stopTurning();
            }
        }
    }

    /**
     * Restarts banner turning and opens an analytics page session named from
     * HomeFragment.latestTabTitle; onPause ends the session with a name built the same way.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mConvenientBanner != null) {
            mConvenientBanner.startTurning(BANNER_TURNING_INTERVAL);
        }

        AnalyticsFacade.onPageStart(getContext(), "PGC_标签页_" + HomeFragment.latestTabTitle);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mConvenientBanner != null) {
            mConvenientBanner.stopTurning();
        }

        AnalyticsFacade.onPageEnd(getContext(), "PGC_标签页_" + HomeFragment.latestTabTitle);
    }

    @Override
    protected String localTableName() {
        return "handpicked_feed_tb";
    }

    @Override
    public int sourceListType() {
        return 11;
    }

    /**
     * Requests the headline list; on a non-empty response it converts each headline to a FeedItem,
     * saves the list to Hawk and rebuilds the banner. A null or empty response leaves the current
     * banners unchanged, and no error listener is passed.
     */
    @Override
    protected void fetchHeaderDataIfNecessary() {
        HeadlineListRequest request = new HeadlineListRequest(new Response.Listener<PBAboutHeadline.PBHeadlines>() {
            @Override
            public void onResponse(PBAboutHeadline.PBHeadlines response) {
                if (response == null || response.getHeadlinesCount() <= 0) {
                    return;
                }

                List<FeedItem> items = new ArrayList<FeedItem>();
                for (PBAboutHeadline.PBHeadline info : response.getHeadlinesList()) {
                    items.add(PBTransfer.toHeadPicItem(info));
                }

                mHeadBannerItems.clear();
                if (items.size() > 0){
                    mHeadBannerItems.addAll(items);
                    com.orhanobut.hawk.Hawk.put(BANNER_KEY, mHeadBannerItems);
                }else {
                    com.orhanobut.hawk.Hawk.delete(BANNER_KEY);
                }
                // refreshBanners rereads Hawk rather than using mHeadBannerItems, so the put above
                // must come first or the previous banners would be shown again.
                refreshBanners();
            }
        }, null);
        VolleyHelper.getRequestQueue().add(request);
    }


    /**
     * Pull-to-refresh: without network it stops the spinner and returns. Otherwise it cancels any
     * running load, may fill the list from cache, starts a first-page load, and triggers
     * FeedTopicManager.loadTopics and a CacheFlushRequest.
     */
    @Override
    protected void onRefreshData() {
        super.onRefreshData();

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showNetworkError(getActivity());
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }

        if (mGetFeedTask != null && mGetFeedTask.getStatus() != AsyncTask.Status.FINISHED) {
            mGetFeedTask.setListener(null); // its late onCancelled would reset the new load's flags
            mGetFeedTask.cancel(true);
        }

        // Cached articles under MainListHawkKey fill an empty list before the network load (a
        // shown list is kept, or a failed refresh would leave the cached page twice). Unparsable
        // bytes are logged and skipped.
        ArticleCache cache = new ArticleCache.CacheBuilder().build(getActivity());
        try {
            byte[] bytes = cache.loadBody(MainListHawkKey);
            if (bytes != null) {
                PBAboutFeedArticle.PBFeedArticles cacheData = PBAboutFeedArticle.PBFeedArticles.parseFrom(bytes);
                if (mItems.isEmpty() && cacheData != null && cacheData.getArticlesCount() > 0) {
                    List<FeedNewsItem> items = new ArrayList<>();
                    for (PBAboutFeedArticle.PBFeedArticle info : cacheData.getArticlesList()) {
                        items.add(PBTransfer.toFeedNewsItem(info));
                    }

                    mItems.addAll(items);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        //refresh news list
        HandpickedFeedLoader.Builder mFeedBuilder = new HandpickedFeedLoader.Builder(getActivity());
        // Same parameters as onLoadMore except the channel, which is empty here so the first page
        // is requested.
        mFeedBuilder.setTagName("1,2")
                .setSubChannel("false")
                .setChannel("")
                .setPageSize(20)
                .setCursor(null);
        mGetFeedTask = mFeedBuilder.build();
        mGetFeedTask.setListener(this);
        mGetFeedTask.executeTask();

        //loadTopics
        FeedTopicManager.getInstance().loadTopics();

        //flush cache
        VolleyHelper.getRequestQueue().add(new CacheFlushRequest(getActivity()));

        AnalyticsFacade.onEvent(getActivity(), "PGC_最新_刷新");
    }

    /**
     * Loads the next 20 items after the last one shown, and onGetListDone appends them while
     * isLoadingMore is set. The event is logged before the network check, so attempts without
     * network are counted too.
     */
    @Override
    protected void onLoadMore() {
        super.onLoadMore();

        AnalyticsFacade.onEvent(getActivity(), "PGC_最新_加载");
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showNetworkError(getActivity());
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }

        if (mGetFeedTask != null && mGetFeedTask.getStatus() != AsyncTask.Status.FINISHED) {
            mGetFeedTask.setListener(null); // its late onCancelled would reset the new load's flags
            mGetFeedTask.cancel(true);
        }

        HandpickedFeedLoader.Builder mFeedBuilder = new HandpickedFeedLoader.Builder(getActivity());
        // Paging key is the last item's publishTime. With no items it stays "", which makes the request
        // identical to a refresh.
        String tag = "";
        // For example, a last item with publishTime 1500 sends channel "1500".
        if (mItems != null && mItems.size() > 0) {
            tag = String.valueOf(mItems.get(mItems.size()-1).publishTime);
        }
        mFeedBuilder.setTagName("1,2")
                .setSubChannel("false")
                .setChannel(tag)
                .setPageSize(20)
                .setCursor(null);
        mGetFeedTask = mFeedBuilder.build();
        mGetFeedTask.setListener(this);
        mGetFeedTask.executeTask();

    }


    /**
     * getTargetType selects the target. 4 opens a topic with getDecodedId as id, 5 opens getDecodedId as a
     * URL, 1 or 2 opens an article, and 6 loads lottery goods by getDecodedId. Any other value does
     * nothing.
     */
    private void onBannerClick(FeedItem bean) {
        if (bean.getTargetType() == 4) { //Topic
            UgcTopicDetailActivity.open(getActivity(), new TopicItem(bean.getDecodedId(),
                    null, null, null, 0));
        } else if (bean.getTargetType() == 5) { //Url
            JiecaoWebActivity.startActivity(getActivity(), bean.getDecodedId());
        } else if (bean.getTargetType() == 1 || bean.getTargetType() == 2) { //Article Item
            NewsListItem item = new NewsListItem();
            item.setIcon(bean.getIcon());
            item.setTitle(bean.getTitle());
            item.setId(bean.getDecodedId());
            item.setSeriesName(bean.getSeriesName());
            item.setSeriesId(bean.getSeriesId());

            // Type 2 sets the music play type to 275 before opening the article; type 1 opens it
            // unchanged.
            if (1 != bean.getTargetType()){
                MusicPreferences.getInstance(getActivity()).setPlayType(275);
            }
            DetailArticle.startActivity(getActivity(), item, "Banner");
        } else if (bean.getTargetType() == 6) {
            // The spinner shows until fetchGoodsBySn emits. Success opens the goods screen and
            // failure shows a toast, each after dismissing the spinner.
            getLotteryDialog = new ACProgressFlower.Builder(getActivity())
                    .direction(100).themeColor(Color.WHITE).text("正在加载").fadeColor(Color.DKGRAY).build();
            getLotteryDialog.show();
            LotteryApi.fetchGoodsBySn(bean.getDecodedId()).subscribe(new Action1<GoodsItem>() {
                @Override
                public void call(GoodsItem goodsItem) {
                    getLotteryDialog.dismiss();
                    LotteryContentActivity.startActivity(getActivity(), goodsItem);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    getLotteryDialog.dismiss();
                    Toast.makeText(getActivity(), "进入夺宝失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Receives loader results, with cacheCallback marking results that came from cache. A refresh
     * replaces mItems and a load-more appends; a null or empty result keeps mItems as it is. In
     * every case past the early return, the adapter is redrawn, both flags are cleared and
     * onLoadFinish runs. The early return for a missing or finishing activity leaves the flags
     * set.
     */
    @Override
    public void onGetListDone(List<FeedNewsItem> items, boolean cacheCallback) {
        if (getActivity() == null || getActivity().isFinishing()) return;

        if (items != null && items.size() > 0) {
            if (mItems.size() > 0) {
                FeedNewsItem firstItem = mItems.get(0);
                // A manual network refresh that returns the same first item as before brings
                // nothing new, so the ranking guide is shown. For example, if the old first id and
                // the new first id are both "a", isManualRefresh is true, and isLoadingMore and
                // cacheCallback are false, the guide appears.
                if (firstItem.id != null &&
                        firstItem.id.equals(items.get(0).id) && !isLoadingMore && !cacheCallback && isManualRefresh) {
                    showGuide2RankIfNeccessary();
                }
                // Only a refresh clears the list; since this sits inside the size test, an empty
                // list is simply filled.
                if (!isLoadingMore) {
                    mItems.clear();
                }
            }
            mItems.addAll(items);
            // Ads go only into network results, with true for a refresh and false for a load-more;
            // topics are inserted in both cases.
            if (!cacheCallback) {
                AdManager.getInstance().insertAds(TAG, !isLoadingMore, mItems);
            }
            FeedTopicManager.getInstance().insertTopics(mItems);
        }
        mAdapter.notifyDataSetChanged();
        isLoadingMore = false;
        isManualRefresh = false;
        onLoadFinish();
    }

    /**
     * Shows a crouton inside R.id.container that offers a jump to the parent pager's second page;
     * croutons already shown or queued are cancelled first so this one appears at once.
     */
    private void showGuide2RankIfNeccessary() {
        de.keyboardsurfer.android.widget.crouton.Crouton.cancelAllCroutons();

        View view = View.inflate(getContext(), R.layout.fragment_dialog_guide_2_hot2, null);
        view.findViewById(R.id.go_rank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches only when the parent pager is set and has at least two pages, so that
                // index 1 exists.
                if (mParentViewPager!=null && mParentViewPager.getAdapter().getCount()>=2){
                    mParentViewPager.setCurrentItem(1, true);
                }
            }
        });
        de.keyboardsurfer.android.widget.crouton.Crouton.make(getActivity(), view, R.id.container).show();
    }

    public void scrollToTop() {
        mListView.smoothScrollToPosition(0);
    }
}
