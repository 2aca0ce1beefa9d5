/*
 * Shows one user-content topic as a header with the topic's icon, title and description, followed
 * by a feed of posts. The feed comes first from a local cache, then from the server, and more
 * pages load during scrolling. The topic comes from a parcel extra or from an "id" query
 * parameter, and each server response overwrites both the cache and the list. After every load,
 * resume or bus event, posts still being published by the shared content manager are merged onto
 * the top. Scrolling fades the action bar title in as the header leaves the screen, and pulling
 * down at the top stretches the header.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.UgcFeedAdapter;
import com.zallemex.news.jiecaonews.background.request.ProtobufRequest;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCTopic;
import com.zallemex.news.jiecaonews.pojo.TopicItem;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.UgcContentManager;
import com.zallemex.news.jiecaonews.util.VolleyHelper;
import com.zallemex.news.jiecaonews.util.cache.ArticleCache;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UgcTopicDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Prefix for the per-topic cache key, which is built by appending the topic uuid, so uuid
     * "abc" is stored under "cache_topic_detail_list_abc". The same prefix is also passed to the
     * feed adapter.
     */
    public static final String CACHE_TOPIC_DETAIL_LIST = "cache_topic_detail_list_";
    private final String TAG = UgcTopicDetailActivity.class.getSimpleName();

    private static final String EXTRA_TOPIC_ITEM = "extra_topic_item";

    @InjectView(R.id.listview)
    ListView mListView;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.ll_ugc_create)
    RelativeLayout mCreateUgcLayout;

    @InjectView(R.id.loading_container)
    View mLoadingPromptContainer;
    @InjectView(R.id.prompt_progress)
    MaterialProgressBar mLoadingPromptProgressBar;
    @InjectView(R.id.prompt_text)
    TextView mLoadingPromptTextView;

    /**
     * Header height recorded on the first stretching move. The pull gesture never makes the header
     * shorter than this, and releasing the touch restores it.
     */
    private int mOriginHeadHeigt;
    /**
     * Y of the previous touch event. Zero means there is no previous point, so that move only
     * records a position and does not resize the header.
     */
    private int mLastPointerY;
    private ImageView mTopicIconImageView;
    private TextView mTopicTitleTextView;
    private TextView mTopicDescriptionTextView;

    private ArrayList<UgcContentItem> mUgcContentItemList;
    private UgcFeedAdapter mUgcFeedAdapter;

    private View mLoadMoreFooterView;

    private View mTopicDescriptionHeadView;
    private PBAboutUGCMoment.PBUGCMomentResponse mCachedData;
    private ArticleCache mUgcPbCache;
    private boolean mTopicOpenEventTracked;
    private TopicItem mTopicItem;

    /**
     * Becomes true once cached or fetched data is shown. It ensures the create area is enabled and
     * the loading prompt fades only on the first load.
     */
    private boolean mIsDataLoaded;
    /**
     * Makes the scroll listener start at most one page request at a time. loadComments sets it and
     * onLoadMoreFinish clears it.
     */
    private boolean mIsLoadingMoreData = false;
    /**
     * Title text that setTitleAlpha re-spans on each scroll. It starts empty and is replaced by
     * the topic name in assignUgcTopicHeadData.
     */
    private SpannableString mSpannableString;

    private AlphaForegroundColorSpan mAlphaForegroundColorSpan;
    /**
     * True while the header's top edge sits at 0. Only in that state does the touch listener
     * stretch the header.
     */
    private boolean mIsReachTop = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Views are injected before initViews uses them, and the cached topic
        // is read before fetchLatestData, which needs the topic uuid to build its URL.
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        initViews();
        loadLocalCachedData(getIntent());
        fetchLatestData();
        de.greenrobot.event.EventBus.getDefault().register(this);
        trackTopicOpenEventIfNeccessary();

        // Publishing is hidden for this particular topic
        if(mTopicItem != null && mTopicItem.getUuid().equals("fd73afc2-5552-4798-b9bc-d15ce8c50b11")){
            mCreateUgcLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mTopicOpenEventTracked = false;
        loadLocalCachedData(intent);
        fetchLatestData();
        trackTopicOpenEventIfNeccessary();
    }

    @TargetApi(11)
    private void initViews() {
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("");
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        mSpannableString = new SpannableString("");
        // White span whose alpha starts at 0, so the title stays invisible until scrolling raises
        // the ratio.
        mAlphaForegroundColorSpan = new AlphaForegroundColorSpan(getResources().getColor(android.R.color.white));
        mTopicDescriptionHeadView = LayoutInflater.from(this).inflate(R.layout.layout_ugc_topic_detail_head, null);
        mTopicIconImageView = (ImageView) mTopicDescriptionHeadView.findViewById(R.id.iv_topic_icon);
        mTopicTitleTextView = (TextView) mTopicDescriptionHeadView.findViewById(R.id.tv_topic_title);
        mTopicDescriptionTextView = (TextView) mTopicDescriptionHeadView.findViewById(R.id.tv_topic_description);
        mLoadMoreFooterView = LayoutInflater.from(this).inflate(R.layout.load_more, null);
        // The header and footer are added before setAdapter, which older Android versions require.
        // The footer stays hidden until loadComments shows it.
        mListView.addFooterView(mLoadMoreFooterView);
        mLoadMoreFooterView.setVisibility(View.GONE);

        mUgcContentItemList = new ArrayList<UgcContentItem>();
        // The adapter is given this list instance, so every load updates the screen by changing
        // mUgcContentItemList and calling notifyDataSetChanged.
        mUgcFeedAdapter = new UgcFeedAdapter(mUgcContentItemList, this, CACHE_TOPIC_DETAIL_LIST, "频道页");
        // A non-selectable header that occupies list position 0, which onItemClick skips.
        mListView.addHeaderView(mTopicDescriptionHeadView, null, false);
        mListView.setAdapter(mUgcFeedAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mTopicDescriptionHeadView != null && mTopicDescriptionHeadView.getMeasuredHeight() != 0) {
                    // Fraction of the header scrolled off the screen. With top -150 and height 300
                    // it is 0.5, which gives alpha 127. With top 0 it is 0, and it stays at 1 once
                    // the header is fully gone.
                    float RATIO = clamp((float) -mTopicDescriptionHeadView.getTop() / mTopicDescriptionHeadView.getMeasuredHeight(), 0, 1);
                    mIsReachTop = mTopicDescriptionHeadView.getTop() == 0;
                    Logger.debug(TAG, "RATIO:" + RATIO + ",getTop:" + mTopicDescriptionHeadView.getTop());
                    setTitleAlpha(RATIO);
                }
                // Triggers when the last visible row is two rows before the end, a count that
                // includes the header and footer. Example: with 22 total rows, 8 visible and 12
                // first, 22 - 12 - 2 = 8 matches. The check for more than 18 rows skips short
                // lists that do not fill a page.
                if (totalItemCount > visibleItemCount && totalItemCount > 18 && (totalItemCount - firstVisibleItem - 2) == visibleItemCount)  {
                    if (!mIsLoadingMoreData) {
                        // The last item in the list is the oldest loaded one, and its publishTime
                        // is the cursor for the next page.
                        UgcContentItem afterItem = mUgcContentItemList.get(mUgcContentItemList.size() -1);
                        if (afterItem != null) {
                            Logger.error(TAG, "LOAD MORE..AFTER.." + afterItem.publishTime);
                            loadComments(afterItem);
                        }
                        mIsLoadingMoreData = true;
                    }
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_scheme_1_1,
                R.color.color_scheme_1_2,
                R.color.color_scheme_1_3,
                R.color.color_scheme_1_4);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Stretches the header while pulling down at the top of the list
        mSwipeRefreshLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs only while the list is at its top. Returning false lets SwipeRefreshLayout
                // still handle the same gesture for pull-to-refresh.
                if (mIsReachTop) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            int pointerY = (int) event.getY();
                            if (mLastPointerY != 0) {
                                int deltaY = pointerY - mLastPointerY;
                                // The header grows by half the finger movement. A 40 px drag down
                                // adds 20 px, and a drag up subtracts height.
                                int hightPerMove = (int) (deltaY * 0.5f);
                                if (mTopicDescriptionHeadView != null) {
                                    if (mOriginHeadHeigt == 0) mOriginHeadHeigt = mTopicDescriptionHeadView.getMeasuredHeight();
                                    ViewGroup.LayoutParams layoutParams = mTopicDescriptionHeadView.getLayoutParams();
                                    // Restores the floor first, so the check below blocks any move
                                    // that would shrink the header below its original height.
                                    if (layoutParams.height < mOriginHeadHeigt) layoutParams.height = mOriginHeadHeigt;
                                    if (layoutParams.height + hightPerMove >= mOriginHeadHeigt) {
                                        layoutParams.height += hightPerMove;
                                        mTopicDescriptionHeadView.setLayoutParams(layoutParams);
                                    }
                                }
                            }
                            mLastPointerY = pointerY;
                            break;

                        case MotionEvent.ACTION_DOWN:
                            mLastPointerY = (int) event.getY();
                            break;

                        case MotionEvent.ACTION_UP:
                            if (mTopicDescriptionHeadView != null && mTopicDescriptionHeadView != null) {
                                ViewGroup.LayoutParams layoutParams = mTopicDescriptionHeadView.getLayoutParams();
                                // On release the header snaps back to the recorded height.
                                layoutParams.height = mOriginHeadHeigt;
                                mTopicDescriptionHeadView.setLayoutParams(layoutParams);
                            }
                            break;

                        default:
                    }
                }
                return false;
            }
        });
    }


    private void setTitleAlpha(float alpha) {
        mAlphaForegroundColorSpan.setAlpha(alpha);
        // Re-setting the same span object over the whole text and setting the title again makes
        // the action bar redraw with the new alpha.
        mSpannableString.setSpan(mAlphaForegroundColorSpan, 0, mSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(mSpannableString);
    }


    /**
     * Resolves the topic from the intent, shows any cached response immediately, and re-merges
     * items still being published. Nothing happens when no topic can be resolved.
     */
    private void loadLocalCachedData(Intent intent) {
        mTopicItem = extractTopicItem(intent);
        if (mTopicItem != null) {
            mUgcPbCache = new ArticleCache.CacheBuilder().build(this);
            mCachedData = mUgcPbCache.loadMoment(CACHE_TOPIC_DETAIL_LIST + mTopicItem.getUuid());
            if (mCachedData != null) {
                mUgcContentItemList.clear();
                mUgcContentItemList.addAll(UgcContentItem.fromMomentResponse(mCachedData));
                int topicsArraySize = mCachedData.getTopicsCount();
                // The first topic in the cached response replaces the topic from the intent. This
                // fills in the name, description and icon when only a uuid came from the URI.
                if (topicsArraySize > 0) {
                    PBAboutUGCTopic.PBUgcTopic pbTopic = mCachedData.getTopics(0);
                    if (pbTopic != null) {
                        mTopicItem = TopicItem.fromProto(pbTopic);
                    }
                }
                mIsDataLoaded = true;
                mCreateUgcLayout.setEnabled(true);
                // Data is already on screen, so the prompt is hidden at once. fetchLatestData
                // later skips its fade because mIsDataLoaded is now true.
                mLoadingPromptContainer.setVisibility(View.GONE);
            }
            if (mTopicItem != null) {
                assignUgcTopicHeadData(mTopicItem);
                trackTopicOpenEventIfNeccessary();
            }
            loadPublishingUgcData();
            mUgcFeedAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The parcel extra takes priority, and the URI is used only when the extra is absent.
     */
    private TopicItem extractTopicItem(Intent intent) {
        TopicItem result = null;
        if (intent != null) {
            result = intent.getParcelableExtra(EXTRA_TOPIC_ITEM);
            if (result == null) {
                result = extractTopicItemFromUri(intent);
            }
        }
        return result;
    }


    private TopicItem extractTopicItemFromUri(Intent intent) {
        TopicItem result = null;
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                String topicId = data.getQueryParameter("id");
                // A missing or blank id gives null. That leaves mTopicItem null, so no cache read
                // or request happens.
                if (topicId != null && !TextUtils.isEmpty(topicId.trim())) {
                    result = new TopicItem();
                    result.setUuid(topicId);
                }
            }
        }
        return result;
    }


    private void assignUgcTopicHeadData(TopicItem topicItem) {
        if (topicItem != null) {
            String title = topicItem.getName();
            String description = topicItem.getDescription();
            String iconUrl = topicItem.getIcon();
            if (title != null) {
                // The plain title is shown right away. The spanned, alpha-controlled version
                // replaces it on the next scroll callback.
                ActionBar actionbar = getSupportActionBar();
                if (actionbar != null) {
                    actionbar.setTitle(title);
                }
                mSpannableString = new SpannableString(title);
            }
            // Empty values leave the previously shown text and icon in place instead of clearing
            // them.
            if (!TextUtils.isEmpty(title)) {
                mTopicTitleTextView.setText(title);
            }
            if (!TextUtils.isEmpty(description)) {
                mTopicDescriptionTextView.setText(description);
            }
            if (!TextUtils.isEmpty(iconUrl)) {
                ImageLoader.loadImage(iconUrl, mTopicIconImageView);
            }
        }
    }


    /**
     * Requests the newest page for the current topic. The response overwrites the cache and
     * replaces the list, and refresh, resume and bus events all call this method.
     */
    private void fetchLatestData() {
        String requestUrl = AppConfig.baseUrl + "moments/topic/";
        if (mTopicItem != null) {
            requestUrl += mTopicItem.getUuid();
            ProtobufRequest request = new ProtobufRequest<PBAboutUGCMoment.PBUGCMomentResponse>(
                    com.android.volley.Request.Method.POST,
                    PBAboutUGCMoment.PBUGCMomentResponse.class,
                    requestUrl,
                    new Response.Listener<PBAboutUGCMoment.PBUGCMomentResponse>() {
                        @Override
                        public void onResponse(PBAboutUGCMoment.PBUGCMomentResponse response) {
                            // The refresh spinner stops on every response, including a null one.
                            mSwipeRefreshLayout.setRefreshing(false);
                            if (response != null) {
                                int topicsArraySize = response.getTopicsCount();
                                if (topicsArraySize > 0) {
                                    PBAboutUGCTopic.PBUgcTopic pbTopic = response.getTopics(0);
                                    if (pbTopic != null) {
                                        mTopicItem = TopicItem.fromProto(pbTopic);
                                        assignUgcTopicHeadData(mTopicItem);
                                        trackTopicOpenEventIfNeccessary();
                                    }
                                }
                                if (mUgcPbCache == null) {
                                    mUgcPbCache = new ArticleCache.CacheBuilder().build(UgcTopicDetailActivity.this);
                                }
                                // The cache is written before the list is replaced, so the next
                                // open of this topic starts from this response.
                                mUgcPbCache.saveMessage(CACHE_TOPIC_DETAIL_LIST + mTopicItem.getUuid(), response);
                                mUgcContentItemList.clear();
                                mUgcContentItemList.addAll(UgcContentItem.fromMomentResponse(response));
                                loadPublishingUgcData();
                                mUgcFeedAdapter.notifyDataSetChanged();
                                // Only the first load enables the create area and fades the
                                // loading prompt over 500 ms. The prompt is set to GONE when the
                                // animation ends so it no longer covers the list.
                                if (!mIsDataLoaded) {
                                    mIsDataLoaded = true;
                                    mCreateUgcLayout.setEnabled(true);
                                    if (mLoadingPromptContainer.isShown()) {
                                        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
                                        animation.setDuration(500);
                                        animation.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                if (mLoadingPromptContainer != null) {
                                                    mLoadingPromptContainer.setVisibility(View.GONE);
                                                }
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                        mLoadingPromptContainer.startAnimation(animation);
                                    }
                                }
                            } else {
                                // A null response keeps the current list but still re-merges the
                                // items being published.
                                loadPublishingUgcData();
                                mUgcFeedAdapter.notifyDataSetChanged();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            // The failure keeps the loading container visible, hides its progress
                            // bar and shows failure text, alongside a crouton message.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showCroutonRes(UgcTopicDetailActivity.this, R.string.ugc_content_load_failed);
                                    mLoadingPromptProgressBar.setVisibility(View.GONE);
                                    mLoadingPromptTextView.setText(getString(R.string.load_failed));
                                }
                            });
                        }
                    }
            );
            // The first page asks for 20 items from time 0 with status "2" and version "2". Paging
            // in loadComments sends status "1" and a real time cursor instead.
            request.addParams("status", "2", "size", String.valueOf(20), "time", "0", "version", "2");
            VolleyHelper.getRequestQueue().add(request);
        }
    }


    /**
     * Appends the page that comes after momentItem's publishTime to the end of the list. The
     * footer is shown while the request runs.
     */
    private void loadComments(UgcContentItem momentItem){
        if (momentItem != null) {
            mIsLoadingMoreData = true;
            mLoadMoreFooterView.setVisibility(View.VISIBLE);
            ProtobufRequest request = new ProtobufRequest<PBAboutUGCMoment.PBUGCMomentResponse>(
                    com.android.volley.Request.Method.POST,
                    PBAboutUGCMoment.PBUGCMomentResponse.class,
                    AppConfig.baseUrl + "moments/topic/"+mTopicItem.getUuid(),
                    new Response.Listener<PBAboutUGCMoment.PBUGCMomentResponse>() {
                        @Override
                        public void onResponse(PBAboutUGCMoment.PBUGCMomentResponse response) {
                            if (response != null) {
                                mUgcContentItemList.addAll(UgcContentItem.fromMomentResponse(response));
                                mUgcFeedAdapter.notifyDataSetChanged();
                            }
                            // Both the success and error paths release the paging guard, so the
                            // next scroll to the end can page again.
                            onLoadMoreFinish();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            onLoadMoreFinish();
                        }
                    }
            );
            String timeStamp = momentItem.publishTime;
            request.addParams("status", "1", "size", String.valueOf(20), "time", timeStamp);
            VolleyHelper.getRequestQueue().add(request);
        }
    }


    private void onLoadMoreFinish(){
        // Clears the paging guard and also stops a refresh spinner that may still be running.
        mIsLoadingMoreData = false;
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Set by any click on the create area. onResume reads it to schedule a delayed refetch.
     */
    private boolean publicugc=false;

    @OnClick(R.id.ll_ugc_create)
    public void onCreateUgcLayoutClicked() {
        // Without a topic, publishing cannot start and a toast is shown. A user who is not logged
        // in is sent to the login page instead.
        publicugc = true;
        if (mTopicItem != null) {
            AccountManager.UserInfo userInfo = AccountManager.loadUserInfo(this);
            if (userInfo != null && userInfo.isLoggedIn()) {
                // A static field on the publish activity records where the publish was started
                // from, and it is set before the start call.
                UgcPublishActivity.ANALYSE_FROM = "频道页";
                UgcPublishActivity.toUgcPublishActivity(this, mTopicItem.getUuid(), mTopicItem.getName());
            } else {
                showLoginPage();
            }
        } else {
            ToastUtil.showCroutonText(this, "话题信息获取失败，你重新进入该话题后再试");
        }
    }


    /**
     * Removes every item that is not a regular feed item (viewType not 0) and every item whose
     * content equals a publishing item. It then puts the publishing items on top.
     */
    private void loadPublishingUgcData() {
        List<UgcContentItem> publishingUgcContentItems = UgcContentManager.getInstance().getPublishingItems();
        List<UgcContentItem> needToDeleteUgcContent = new ArrayList<UgcContentItem>();
        for (UgcContentItem item : mUgcContentItemList) {
            if (item.viewType != 0) {
                needToDeleteUgcContent.add(item);

            }
            for (UgcContentItem item2 : publishingUgcContentItems) {
                if (item.content.equals(item2.content)) {
                    needToDeleteUgcContent.add(item);

                }
            }

        }
        // removeAll drops every element equal to a listed item, so an item listed twice is still
        // removed cleanly.
        mUgcContentItemList.removeAll(needToDeleteUgcContent);
        // Publishing items go on top, unless they belong to another topic
        for (UgcContentItem item : publishingUgcContentItems) {
            TopicItem topicItem = item.topic;

            if (topicItem == null || mTopicItem == null || mTopicItem.getUuid().equals(topicItem.getUuid())) {
                // Each item is inserted at index 0, so the order is reversed. Publishing items A
                // then B end up as B, A at the top.
                mUgcContentItemList.add(0, item);
            }
        }

    }

    /**
     * EventBus calls this method on a background thread, so all list and adapter work is moved to
     * the UI thread. Type 3 updates one item's status in place, and type 2 re-merges the items
     * being published.
     */
    public void onEventBackgroundThread(final EventMessage event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.type == 3) {
                    refreshListItemStatus((UgcContentItem) event.data);
                    mUgcFeedAdapter.notifyDataSetChanged();
                } else if (event.type == 2) {
                    loadPublishingUgcData();
                    if (mUgcFeedAdapter != null) mUgcFeedAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * A content item posted on the bus triggers a full refetch on the UI thread.
     */
    public void onEventBackgroundThread(UgcContentItem ugcContentItem) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fetchLatestData();
            }
        });

    }

    /**
     * Copies the update into the first item with the same momentId. Items with a null momentId
     * never match.
     */
    public void refreshListItemStatus(UgcContentItem updateItem) {
        for (UgcContentItem item : mUgcContentItemList) {
            if (item.momentId != null && item.momentId.equals(updateItem.momentId)) {
                item.copyFrom(updateItem);
                break;
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position != 0) {
            int index = position - mListView.getHeaderViewsCount();
            if (index < mUgcContentItemList.size()) {
                // Items of type 0 and type 3 open the same content screen. Other types do nothing.
                if (mUgcContentItemList.get(index).viewType == 0) {
                    UgcContentActivity.startActivityWithAnimator(this, view, mUgcContentItemList.get(index).momentId,
                            "频道页", mListView, false);
                } else if (mUgcContentItemList.get(index).viewType == 3) {
                    UgcContentActivity.startActivityWithAnimator(this, view, mUgcContentItemList.get(index).momentId,
                            "频道页", mListView, false);
                }
            }
        }

    }

    private float clamp(float value, float min, float max) {
        // Limits value to the range [min, max]. For example, clamp(1.4, 0, 1) is 1 and clamp(-0.2,
        // 0, 1) is 0.
        return Math.max(Math.min(value, max), min);
    }

    private void trackTopicOpenEventIfNeccessary() {
        // Marks the topic as tracked once, and only after its name is known. Callers repeat this
        // after each load because the name may only arrive from the cache or the server.
        if (!mTopicOpenEventTracked && mTopicItem!= null && mTopicItem.getName() != null) {
            HashMap<String, String> eventParams = new HashMap<String, String>();
            eventParams.put("name", mTopicItem.getName());
            mTopicOpenEventTracked = true;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-merges publishing items every time the activity returns to the foreground, picking up
        // posts made on the publish screen.
        loadPublishingUgcData();
        mUgcFeedAdapter.notifyDataSetChanged();

        // After the publish page was opened, refresh again with a delay
        if(publicugc){
            // The refetch waits 5 seconds on a plain thread, then runs on the UI thread. Once
            // publicugc is set, every later resume schedules this refetch.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fetchLatestData();
                        }
                    });
                }
            }).start();
        }

    }


    /**
     * Starts the activity with the full topic as an extra, so the header can show data before any
     * cache or network load.
     */
    public static void open(Context context, TopicItem topicItem) {
        Intent intent = new Intent(context, UgcTopicDetailActivity.class);
        intent.putExtra(EXTRA_TOPIC_ITEM, topicItem);
        context.startActivity(intent);

    }

    public static void open(Context context, String id) {
        Intent intent = new Intent();
        // Opens the topic through a URI whose id query parameter is read by
        // extractTopicItemFromUri. FLAG_ACTIVITY_NEW_TASK lets callers that are not activities
        // start it.
        intent.setData(Uri.parse("jiecao://ugc_topic?id=" + id));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up button closes this screen.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRefresh() {
        // A pull-to-refresh runs the same first-page fetch and clears the spinner when the
        // response or error arrives.
        fetchLatestData();
    }


    @Override
    public void onStop() {
        super.onStop();
        if (mUgcFeedAdapter != null) {
            // The adapter's bus registration is released when the activity stops, and released
            // again in onDestroy.
            mUgcFeedAdapter.unregisterEventBus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the bus holds no reference to the destroyed
        // activity.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        if (mUgcFeedAdapter != null) {
            mUgcFeedAdapter.unregisterEventBus();
        }
    }

    @Override
    protected String setActivityEventName() {
        return UgcTopicDetailActivity.class.getSimpleName();
    }

    /**
     * Foreground span that draws its color with an adjustable alpha. The RGB part stays the
     * constructor color and only the alpha changes.
     */
    private class AlphaForegroundColorSpan extends ForegroundColorSpan {

        private float alpha;

        public AlphaForegroundColorSpan(int argb) {
            super(argb);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getAlphaColor());
        }

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        public float getAlpha() {
            return alpha;
        }

        private int getAlphaColor() {
            int foregroundColor = getForegroundColor();
            // Alpha 0.5 gives (int)(127.5) = 127, so white becomes argb(127, 255, 255, 255). The
            // alpha field defaults to 0, which draws the text fully transparent.
            return Color.argb((int) (alpha * 255), Color.red(foregroundColor), Color.green(foregroundColor), Color.blue(foregroundColor));
        }
    }

    @Override
    protected int getContentViewLayout() {
        // Layout whose ids the injector looks up. Every required id must exist in it, or inject
        // fails.
        return R.layout.activity_topic_detail_list;
    }
}
