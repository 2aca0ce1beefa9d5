/*
 * Shows one user-posted moment with its author header, image or text body, like and collect
 * toggles, rewards, comments, sharing and a scrolling danmu overlay. The moment arrives either as
 * a parcelable extra or as an id that fetchUgcContentItemByIdIfNeccessary loads. Both paths end in
 * initAndLoadContent, which fills the injected header and sets up the adapter, followed by
 * loadComments("0", false). mUgcContentItem is shared state: like, collect and comment actions
 * change its counts in place, write them to the feed caches, and post an EventBus message of type
 * 3 carrying the item. ButterKnife must inject the header before initAndLoadContent runs, and
 * onResume creates the sensor listener that onPause detaches.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.UgcCommentAdapter;
import com.zallemex.news.jiecaonews.adapters.UgcFeedAdapter;
import com.zallemex.news.jiecaonews.background.api.RewardApi;
import com.zallemex.news.jiecaonews.background.request.UgcCommentListRequest;
import com.zallemex.news.jiecaonews.background.request.UgcMomentDeleteRequest;
import com.zallemex.news.jiecaonews.background.request.UgcMomentHandupRequest;
import com.zallemex.news.jiecaonews.background.request.UgcMomentInformRequest;
import com.zallemex.news.jiecaonews.background.request.UgcMomentRequest;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCComment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.pojo.RewardItem;
import com.zallemex.news.jiecaonews.pojo.SimpleRecord;
import com.zallemex.news.jiecaonews.pojo.UgcCommentItem;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.CollectManager;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.util.TimeUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.UgcEvents;
import com.zallemex.news.jiecaonews.util.UserProfileManager;
import com.zallemex.news.jiecaonews.util.UserSensorEventListener;
import com.zallemex.news.jiecaonews.util.VolleyHelper;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.util.view.FollowButton;
import com.zallemex.news.jiecaonews.util.view.NexusRotationCrossDrawable;
import com.zallemex.news.jiecaonews.view.StartActivityAnimator;
import com.zallemex.news.jiecaonews.view.fragment.CommentDialogFragment;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import fm.jiecao.danmu.library.DanmuModel;
import fm.jiecao.danmu.library.DanmuManager;
import fm.jiecao.share.ShareModel;
import fm.jiecao.share.ShareUtils;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rx.Subscription;
import rx.functions.Action1;

public class UgcContentActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, Response.ErrorListener {
    public static final String EXTRA_UGC_CONTENT_ID = "extraUgcContentId";
    /**
     * Static copy of the current moment id, set in onCreate. The danmu event handler sends it as
     * the moment id when it pages through comments.
     */
    public static String thisWillNotChange;
    public static final String EXTRA_UGC_CONTENT_ITEM = "extraUgcContentItem";
    public static final String EXTRA_COME_FROM = "extraComeFrom";
    public static final String EXTRA_HIDDEN_REWARD = "hiddenReward";
    private static final String TAG = UgcContentActivity.class.getSimpleName();
    private ListView mListView;
    private ProgressBar mLoadingProgressBar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private UgcContentItem mUgcContentItem;
    private String mUgcContentId;
    private UgcCommentAdapter mCommentAdapter;
    /**
     * Backing lists shared with UgcCommentAdapter, which receives these same instances in its
     * constructor. Clearing or appending here and then calling notifyDataSetChanged is how the
     * comment rows change.
     */
    private List<UgcCommentItem> mNewCommentItems = new ArrayList<>();
    private List<UgcCommentItem> mHotCommentItems = new ArrayList<>();
    /**
     * Keeps the scroll listener from starting a second load-more request. It is set when a load
     * starts and cleared only when loadComments receives a non-empty page.
     */
    private boolean mIsLoadingMoreData;
    private boolean mHiddenReward;
    @InjectView(R.id.user_avatar)
    ImageView mUserAvatarImageView;
    @InjectView(R.id.user_nickname)
    TextView mUserNicknameTextView;
    @InjectView(R.id.gender)
    ImageView mUserGenderImageView;
    @InjectView(R.id.follow)
    FollowButton followButton;
    @InjectView(R.id.content_text)
    TextView mContentText;
    @InjectView(R.id.content_image_webview)
    WebView mContentImageWebview;
    @InjectView(R.id.like_checkbox)
    CheckBox mLikeCheckbox;
    @InjectView(R.id.like_count)
    TextView mLikeCountTextView;
    @InjectView(R.id.like_container)
    View likeCountContainer;
    @InjectView(R.id.collect_count)
    TextView mCollectCountTextView;
    @InjectView(R.id.collect_checkbox)
    CheckBox mCollectCheckbox;
    @InjectView(R.id.collect_container)
    View collectCountContainer;
    @InjectView(R.id.report_container)
    View mReport;
    @InjectView(R.id.delete_container)
    View mDelete;
    @InjectView(R.id.iv_photo_error)
    RelativeLayout mErrorImg;
    private SensorManager mSensorManager;
    /**
     * Holds the comment dialog between onCommentClicked and its callbacks, so onActivityResult can
     * pass a picked image to it. The submit callbacks reset it to null.
     */
    private CommentDialogFragment mCommentDialogFragment;
    @InjectView(R.id.ll_topic)
    LinearLayout mLLTopic;
    @InjectView(R.id.tv_topic)
    TextView tvTopic;
    @InjectView(R.id.ugc_rewards_container)
    ViewGroup mUgcRewardsContainer;
    @InjectView(R.id.reward)
    ViewGroup mRewardBtnCon;
    @InjectView(R.id.ll_shares_container)
    ViewGroup mSharesContainer;
    private long mStartReadingTime;
    /**
     * Browse counters reported by doUGCPageBrowseAnalytics in onDestroy. mSlipCount counts scroll
     * stops, and mIsComplete is set on each scroll stop.
     */
    private int mSlipCount;
    private boolean mIsComplete;
    private Subscription mLoadUgcRewardSubscription;
    private TextView mCommentTV;
    private ImageButton mCloseBtn;
    /**
     * Colours for the like and collect count text: red while the toggle is checked, grey
     * otherwise.
     */
    private int countRed;
    private int countGrey;
    private UserSensorEventListener mUserSensorEventListener;
    private View mNoCommentImageFooterView;
    private View mContentLoadFailedPrompt;
    private String mComeFrom;
    /**
     * Text received in an EventBus message of type 18. It is handed to every new
     * CommentDialogFragment that onCommentClicked builds.
     */
    private String mCommentCache;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_ugc_content;
    }

    @Override
    protected String setActivityEventName() {
        return UgcContentActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start of the reading time that doUGCPageBrowseAnalytics turns into seconds.
        mStartReadingTime = System.currentTimeMillis();

        final android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        mToolbarDivider.setVisibility(View.GONE);

        countRed = getResources().getColor(R.color.count_red);
        countGrey = getResources().getColor(R.color.grey_c1c1c1);
        EventBus.getDefault().register(this);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mListView = (ListView) findViewById(R.id.list_view);
        mLoadingProgressBar = (ProgressBar) findViewById(R.id.pb_loading);
        mContentLoadFailedPrompt = findViewById(R.id.content_load_failed_prompt_container);
        mCommentTV = (TextView) findViewById(R.id.tv_comment);
        mCloseBtn = (ImageButton) findViewById(R.id.btn_close);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mCloseBtn.setOnClickListener(this);
        mCommentTV.setOnClickListener(this);

        //prepare the loading drawable
        if (Build.VERSION.SDK_INT > 11)
            mLoadingProgressBar.setIndeterminateDrawable(new NexusRotationCrossDrawable.Builder(this).build());
        // Without a network the spinner is hidden at once. The requests below are still queued.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showCroutonRes(this, R.string.network_ng);
            mLoadingProgressBar.setVisibility(View.GONE);
        }


        //prepare no images view
        mNoCommentImageFooterView = View.inflate(this, R.layout.layout_ugc_no_comment_footer, null);
        //prepare header
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_ugc_real_content, null);
        // Binds the @InjectView fields to the header layout rather than to the activity layout,
        // because every bound view lives in layout_ugc_real_content. addHeaderView with
        // isSelectable false keeps the header from firing onItemClick.
        ButterKnife.inject(this, headerView);
        mListView.addHeaderView(headerView, null, false);

        mUgcContentItem = getIntent().getParcelableExtra(EXTRA_UGC_CONTENT_ITEM);
        mComeFrom = getIntent().getStringExtra(EXTRA_COME_FROM);
        mHiddenReward = getIntent().getBooleanExtra(EXTRA_HIDDEN_REWARD, false);

        // If no full item was passed, the moment is fetched by id, and content and comments are
        // set up in that request's callback. If an item was passed, it is shown straight away and
        // the first comment page ("0") is requested.
        if (mUgcContentItem == null) {
            mUgcContentId = getIntent().getStringExtra(EXTRA_UGC_CONTENT_ID);
            if (TextUtils.isEmpty(mUgcContentId)) {
                finish();
            }
            fetchUgcContentItemByIdIfNeccessary(mUgcContentId);
        } else {
            mUgcContentId = mUgcContentItem.momentId;
            initAndLoadContent();
            loadComments("0", false);
        }

        // 弹幕
        DanmuManager.showDanmu = true;
        DanmuManager.serviceInstance = "0";
        thisWillNotChange = mUgcContentId;
        DanmuManager.requestMoreDanmu();
    }


    public void onEventMainThread(fm.jiecao.danmu.library.EventMessage msg) {
        // Pulls one page of comments and turns them into danmu. paused acts as a lock, so only one
        // page request is in flight; the success and error callbacks both release it. When the
        // response has no "new" list, showDanmu is set to false, so no more pages are added.
        if (msg.what == 53755912) {
            if (DanmuManager.paused || !DanmuManager.showDanmu) {
                return; //同一时间不要允许一次以上的拉取评论
            }

            DanmuManager.paused = true;

            UgcCommentListRequest request = new UgcCommentListRequest(thisWillNotChange, DanmuManager.serviceInstance.toString(), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    DanmuManager.paused = false;
                    DanmuManager.showDanmu = true;
                }
            });

            request.setCallback(new UgcCommentListRequest.CommentListCallback() {
                @Override
                public void onComments(Map<String, List<UgcCommentItem>> commentItemListMap) {

                    List<UgcCommentItem> dMap = commentItemListMap.get("new"); // 拿到数据
                    List<DanmuModel> dms = new ArrayList<>();
                    // Sizes and positions use the screen size. For example, with a 1080x1920
                    // screen: fromX = 1134, which starts just off the right edge, and toX = -400.
                    // fromY = nextInt(1824)/4 + 40, which gives 40 to 495. showPeriod falls
                    // between 7200 and 8199.
                    Random r = new Random(System.currentTimeMillis());

                    if (dMap != null) {
                        for (UgcCommentItem uci : dMap) {
                            DanmuModel dl = new DanmuModel();   //创建实体

                            int showPeriod = r.nextInt(1000) + 7200; //默认显示时间
                            dl.fromX = (int) (ManagerUtil.getScreenWidth(UgcContentActivity.this) * 1.05);  //从屏幕右边开始
                            dl.toX = 0 - 400;
                            dl.fromY = r.nextInt((int) (ManagerUtil.getScreenHeight(UgcContentActivity.this) * 0.95)) / 4 + 40; // 随机产生弹幕位置

                            dl.toY = dl.fromY;
                            dl.duration = showPeriod;
                            dl.delay = 500;

                            //内容
                            dl.text = uci.content;
                            dl.avatarUrl = uci.fromUserAvatar;
                            dms.add(dl);

                            // Moves the paging cursor to the id of the last comment in the page,
                            // so the next request continues after it.
                            DanmuManager.serviceInstance = dMap.get(dMap.size() - 1).id; //请求下一页的数据使用
                        }
                    } else {
                        DanmuManager.showDanmu = false;
                    }
                    if (DanmuManager.showDanmu) DanmuManager.addDanmuList(dms);
                    DanmuManager.paused = false;
                }
            });
            VolleyHelper.getRequestQueue().add(request);
        }
    }


    public void onEventMainThread(EventMessage event) {
        // An EventMessage of type 12 closes this screen.
        if (event.type == 12) {
            finish();
        }
    }

    @Override
    public void onPause() {
        // Stops and clears the overlay while the screen is not visible.
        DanmuManager.showDanmu = false;
        DanmuManager.clearDanmu();
        super.onPause();
        AnalyticsFacade.endPage(this, "UGC_详情页");


        // The listener and the sensor manager were set in onResume, which always runs before
        // onPause.
        mUserSensorEventListener.detach(this);
        mSensorManager.unregisterListener(mUserSensorEventListener);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh fetches the whole moment again. The success path calls loadComments, and
        // loadComments clears both comment lists while the refresh indicator is still showing.
        fetchUgcContentItemByIdIfNeccessary(mUgcContentId);
    }

    private void fetchUgcContentItemByIdIfNeccessary(final String momentId) {
        // On a network error, or a null item, the failed-load prompt is shown and the spinner is
        // hidden. Only the error path also stops the refresh indicator.
        UgcMomentRequest request = new UgcMomentRequest(momentId, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mContentLoadFailedPrompt.setVisibility(View.VISIBLE);
                dismissLoadingProgressBar();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        request.setCallback(new UgcMomentRequest.MomentCallback() {
            @Override
            public void onMoment(UgcContentItem ugcContentItem) {
                if (ugcContentItem != null) {
                    mUgcContentItem = ugcContentItem;
                    // Rebuilds the options menu now that the item is available.
                    invalidateOptionsMenu();
                    initAndLoadContent();
                    loadComments("0", false);
                } else {
                    mContentLoadFailedPrompt.setVisibility(View.VISIBLE);
                    dismissLoadingProgressBar();
                }
            }
        });

        VolleyHelper.getRequestQueue().add(request);
    }

    private void initAndLoadContent() {
        // Without an item only the failure prompt is shown, and none of the listeners below are
        // attached.
        if (mUgcContentItem == null) {
            mContentLoadFailedPrompt.setVisibility(View.VISIBLE);
            return;
        }
        doUgcDetailAnalyticsStuff();
        //prepare content list view and its adapter
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // Converts a list index into a comment position, skipping the header views and one
                // more row. For example, with 1 header and 2 hot comments: index 2 gives realPos 0
                // and hot[0]; index 4 gives realPos 2, which equals the hot size, so item stays
                // null and nothing happens; index 5 gives realPos 3 and new[0].
                int realPos = index - mListView.getHeaderViewsCount() - 1;
                if (realPos >= 0) {
                    UgcCommentItem item = null;
                    if (mHotCommentItems != null && mHotCommentItems.size() > 0) {
                        if (realPos < mHotCommentItems.size()) { //mHotCommentItems
                            item = mHotCommentItems.get(realPos);
                        } else if (realPos > mHotCommentItems.size()) { //mNewCommentItems
                            item = mNewCommentItems.get(realPos - mHotCommentItems.size() - 1); //找到真实位置新评论项.
                        }
                    } else { //mHotCommentItems is empty in this case.
                        item = mNewCommentItems.get(realPos);
                    }


                    if (item != null) {
                        UserProfile userProfile = UserProfileManager.getInstance(getApplicationContext()).getProfile();
                        // A user tapping their own comment sees a notice instead of opening a
                        // reply dialog.
                        if (userProfile != null && userProfile.encodedUserId != null && userProfile.encodedUserId.equals(item.fromUserId)) {
                            ToastUtil.showCroutonText(UgcContentActivity.this, "不能回复自己哦");
                        } else {
                            onCommentClicked(mUgcContentItem, item, null);
                        }
                    }
                }
            }
        });


        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Records a scroll stop. The bottom flag is true whenever the item is loaded.
                    mIsComplete = mUgcContentItem != null ? true : false;
                    mSlipCount++;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Loads more once the third row from the end becomes the last visible row, and
                // only when the list holds more than 18 rows and more than one screen. For
                // example, total 25, visible 8 and first 15 give 25 - 15 - 2 = 8, which triggers a
                // load.
                if (totalItemCount > visibleItemCount && totalItemCount > 18) {
                    if ((totalItemCount - firstVisibleItem - 2) == visibleItemCount) {
                        if (!mIsLoadingMoreData) {
                            Adapter adapter = view.getAdapter();
                            String afterSeq;
                            // The adapter's last item supplies the id the next page starts after.
                            // The flag is set even when that item is null.
                            UgcCommentItem lastItem = (UgcCommentItem) adapter.getItem(view.getCount() - 1);
                            if (lastItem != null) {
                                afterSeq = lastItem.id;
                                Logger.info(TAG, "LOAD MORE..AFTER.." + afterSeq);
                                loadComments(afterSeq, true);
                            }
                            mIsLoadingMoreData = true;
                        }
                    }
                }
            }
        });

        // The checkbox itself is made unclickable below, so the container is the only way to
        // toggle it. The toggle happens at once when the user is logged in, and otherwise after a
        // successful sign-in.
        likeCountContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsFacade.trackEvent(UgcContentActivity.this, mLikeCheckbox.isChecked() ? "UGC_详情页_取消点赞" : "UGC_详情页_点赞");

                if (AccountManager.loadUserInfo(UgcContentActivity.this).isLoggedIn()) {
                    mLikeCheckbox.setChecked(!mLikeCheckbox.isChecked());
                } else {
                    ManagerUtil.startSignInWithCallback(UgcContentActivity.this, new SignInActivity.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            mLikeCheckbox.setChecked(!mLikeCheckbox.isChecked());
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                }
            }
        });
        // The listener is removed before the server's liked state is applied, so setting the
        // initial state does not send a like request or change the count.
        mLikeCheckbox.setOnCheckedChangeListener(null);
        mLikeCheckbox.setChecked(mUgcContentItem.liked);
        mLikeCountTextView.setTextColor(mUgcContentItem.liked ? countRed : countGrey);
        mLikeCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                mLikeCountTextView.setTextColor(checked ? countRed : countGrey);
                doLikeUgcContentInternal(compoundButton, checked);
            }
        });
        // Keeps taps on the checkbox from toggling it directly; all changes come through the
        // container click above.
        mLikeCheckbox.setClickable(false);

        collectCountContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsFacade.trackEvent(UgcContentActivity.this, mCollectCheckbox.isChecked() ? "UGC_详情页_取消收藏" : "UGC_详情页_收藏");

                if (AccountManager.loadUserInfo(UgcContentActivity.this).isLoggedIn()) {
                    mCollectCheckbox.setChecked(!mCollectCheckbox.isChecked());
                } else {
                    ManagerUtil.startSignInWithCallback(UgcContentActivity.this, new SignInActivity.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            mCollectCheckbox.setChecked(!mCollectCheckbox.isChecked());
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                }
            }
        });
        // Same pattern as the like box: collectStatus 1 means collected, and the listener is
        // removed while that state is applied.
        mCollectCheckbox.setOnCheckedChangeListener(null);
        mCollectCheckbox.setChecked(mUgcContentItem.collectStatus == 1 ? true : false);
        mCollectCountTextView.setTextColor(mUgcContentItem.collectStatus == 1 ? countRed : countGrey);
        mCollectCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                mCollectCountTextView.setTextColor(checked ? countRed : countGrey);
                doCollectLogic(checked);
            }
        });
        mCollectCheckbox.setClickable(false);
        // A count of zero shows an empty string rather than "0". The like count uses the same
        // rule.
        mCollectCountTextView.setText(mUgcContentItem.collectCount == 0 ? "" : String.valueOf(mUgcContentItem.collectCount));

        mReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                informUgcContent();
            }
        });
        mContentImageWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Hides the spinner once the WebView reports full progress.
                if (newProgress == 100) {
                    dismissLoadingProgressBar();

                }
            }
        });

        mContentImageWebview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Treats an up event less than 300 after its down event as a tap and opens the
                // image preview with detailUrl. Returning false lets the WebView still handle the
                // touch.
                if (((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
                        && (motionEvent.getEventTime() - motionEvent.getDownTime() < 300)) {
                    String imageUrl = mUgcContentItem.detailUrl;
                    Intent intent = new Intent(UgcContentActivity.this, ImagePreviewActivity.class);
                    intent.putExtra("ExtraImageUrl", imageUrl);
                    startActivity(intent);
                }
                return false;
            }
        });
        mUserNicknameTextView.setText(mUgcContentItem.user.nickname);
        if (!TextUtils.isEmpty(mUgcContentItem.user.avatar)) {
            ImageLoader.loadCircleAvatar(mUgcContentItem.user.avatar, mUserAvatarImageView);
        }

        // A gender of 0 shows the male icon; any other value shows the female icon.
        int genderResId = mUgcContentItem.user.gender == 0 ? R.drawable.profile_gender_male : R.drawable.profile_gender_female;
        mUserGenderImageView.setImageResource(genderResId);

        followButton.setTargetUserProfile(mUgcContentItem.user);
        followButton.setAnalyticsTag("UGC_详情页_关注用户");

        if (!TextUtils.isEmpty(mUgcContentItem.content)) {
            mContentText.setVisibility(View.VISIBLE);
            mContentText.setText(mUgcContentItem.content.trim());
        } else {
            mContentText.setVisibility(View.GONE);
        }

        if (mUgcContentItem != null) {
            // The follow button is hidden when the author is the signed-in user. onResume repeats
            // this check.
            followButton.setVisibility(isCurrentSigninedUser(mUgcContentItem.user.encodedUserId) ? View.GONE : View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mUgcContentItem.imageUrl)) {
            mContentImageWebview.setVisibility(View.VISIBLE);
            // background colour as #rrggbb, dropping an opaque alpha prefix
            String bgColorHex = Integer.toHexString(getResources().getColor(R.color.sk_ugc_content)).toLowerCase();
            String contentHtml = "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "<script type=\"text/javascript\">\n" +
                    "    function onErrorImg() {\n" +
                    "        window.control.onErrorImg()\n" +
                    "    }\n" +
                    "</script>\n" +
                    "<body style=\"background:" +
                    "#" + (bgColorHex.startsWith("ff")
                            && bgColorHex.length() == 8
                            ? bgColorHex.substring(2)
                            : bgColorHex) + "\" " +
                    "marginheight=\"0\" marginwidth=\"0\"><img " +
                    "width=\"100%\" " +
                    "onerror=\"javascript:onErrorImg()\" src=\"" +
                    TextUtils.htmlEncode(mUgcContentItem.imageUrl) +
                    "\" /></body>\n" +
                    "</html>";
            WebSettings webSettings = mContentImageWebview.getSettings();
            if (webSettings != null) {
                // JavaScript must be on for the image's onerror handler to reach the bridge.
                webSettings.setJavaScriptEnabled(true);
            }
            mContentImageWebview.addJavascriptInterface(new ErrorImageJsBridge(), "control");
            mContentImageWebview.setWebViewClient(new UgcWebViewClient());
            mContentImageWebview.loadDataWithBaseURL(AppConfig.WEB_BASE_URL, contentHtml, "text/html", "UTF-8", null);
        } else {
            // With no image there is nothing left to load, so the spinner is hidden here.
            mContentImageWebview.setVisibility(View.GONE);
            dismissLoadingProgressBar();
        }

        mLikeCountTextView.setText(String.valueOf(mUgcContentItem.likeCount == 0 ? "" : String.valueOf(mUgcContentItem.likeCount)));
        // The adapter gets the same list instances that loadComments and onCommentClicked later
        // change.
        mCommentAdapter = new UgcCommentAdapter(this, mHotCommentItems, mNewCommentItems, mUgcContentItem.commentCount);
        mListView.setAdapter(mCommentAdapter);

        // A missing topic or an empty topic name hides the topic row.
        if (mUgcContentItem.topic == null || TextUtils.isEmpty(mUgcContentItem.topic.getName())) {
            mLLTopic.setVisibility(View.GONE);
        } else {
            mLLTopic.setVisibility(View.VISIBLE);
            tvTopic.setText("#" + mUgcContentItem.topic.getName() + "#");
            mLLTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UgcTopicDetailActivity.open(UgcContentActivity.this, mUgcContentItem.topic);
                }
            });
        }
        if (mUgcContentItem != null) {
            // The author sees Delete and not Report; everyone else sees Report. Delete asks for
            // confirmation before sending the request.
            mReport.setVisibility(isCurrentSigninedUser(mUgcContentItem.user.encodedUserId) ? View.GONE : View.VISIBLE);
            mDelete.setVisibility(isCurrentSigninedUser(mUgcContentItem.user.encodedUserId) ? View.VISIBLE : View.GONE);
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(UgcContentActivity.this)
                            .setMessage("确定删除这篇内容吗？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    deleteUgcContent();
                                }
                            }).setNegativeButton("否", null).show();
                }
            });
        }
        // The hidden-reward extra hides only the reward button. Past rewards are still loaded and
        // shown.
        if (mHiddenReward) {
            mRewardBtnCon.setVisibility(View.GONE);
        }
        loadUgcRewardItems();
    }

    /**
     * Compares the logged-in uid with the given encoded user id. It returns false whenever no one
     * is logged in.
     */
    private boolean isCurrentSigninedUser(String userId) {
        AccountManager.UserInfo userInfo = AccountManager.loadUserInfo(UgcContentActivity.this);
        if (userInfo.isLoggedIn()) {
            return userInfo.getUid().equals(userId);
        } else {
            return false;
        }
    }

    @OnClick({R.id.iv_share_friends, R.id.iv_share_weixin, R.id.iv_share_qzone, R.id.iv_share_sina, R.id.iv_share_qq})
    public void shareLottery(View view) {

        switch (view.getId()) {
            case R.id.iv_share_friends:
                AnalyticsFacade.trackEvent(this, "UGC_详情页_分享_朋友圈");
                shareFromContent("wx_moments");
                break;
            case R.id.iv_share_weixin:
                AnalyticsFacade.trackEvent(this, "UGC_详情页_分享_微信");
                shareFromContent("wx_chat");
                break;
            case R.id.iv_share_qzone:
                AnalyticsFacade.trackEvent(this, "UGC_详情页_分享_QQ空间");
                shareFromContent("qzone");
                break;
            case R.id.iv_share_sina:
                AnalyticsFacade.trackEvent(this, "UGC_详情页_分享_微博");
                shareFromContent("weibo");
                break;
            case R.id.iv_share_qq:
                AnalyticsFacade.trackEvent(this, "UGC_详情页_分享_QQ");
                shareFromContent("qq");
                break;
        }
    }

    @OnClick(R.id.reward)
    public void handleRewardBtnClick() {
        if (AccountManager.loadUserInfo(UgcContentActivity.this).isLoggedIn()) {
            rewardYou();
        } else {
            ManagerUtil.startSignInWithCallback(UgcContentActivity.this, new SignInActivity.LoginCallback() {
                @Override
                public void onSuccess() {
                    rewardYou();
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    public void rewardYou() {
        //初始化loginUser;
        AccountManager.UserInfo userInfo = AccountManager.loadUserInfo(this);
        if (userInfo != null && userInfo.isLoggedIn()) {
            if (mUgcContentItem == null) {
                return;
            }
            UserProfile userProfile = UserProfileManager.getInstance(this).getProfile();
            // Refuses to reward when the author id is missing or matches the viewer's own profile
            // id.
            if (mUgcContentItem.user.encodedUserId == null || mUgcContentItem.user.encodedUserId.equals(userProfile.encodedUserId)) {
                Toast.makeText(this, getString(R.string.can_not_reward_myself), Toast.LENGTH_SHORT).show();
                return;
            }
            // Describes the reward target: subtitle carries the moment id and kind is 1. The 18
            // passed here is the request code that onActivityResult checks before reloading
            // rewards.
            SimpleRecord rewardTargetUserId = new SimpleRecord();
            rewardTargetUserId.subtitle = mUgcContentItem.momentId;
            rewardTargetUserId.kind = 1;
            rewardTargetUserId.imageUrl = mUgcContentItem.user.avatar;
            rewardTargetUserId.label = mUgcContentItem.user.nickname;
            RewardPayActivity.toActivity(this, rewardTargetUserId, 18, false);
        } else {
            // guide login
            ManagerUtil.startSignIn(this);
        }
    }

    private void doUgcDetailAnalyticsStuff() {
        if (mUgcContentItem != null) {
            HashMap<String, String> ids = new HashMap<>();
            ids.put("内容文本", mUgcContentItem.content);
            if (mUgcContentItem.user != null) {
                ids.put("昵称", mUgcContentItem.user.nickname);
                ids.put("性别", String.valueOf(mUgcContentItem.user.gender));
            }
            ids.put("入口", mComeFrom);
            ids.put("内容类型", getUgcContentType(mUgcContentItem));
            ids.put("内容所属频道", mUgcContentItem.topic == null ? "空" : mUgcContentItem.topic.getName());
            AnalyticsFacade.trackEventWithParams(this, "操友圈_详情页_进入", ids);
        }
    }

    private void doUGCPageBrowseAnalytics() {
        if (mUgcContentItem != null) {
            // Rounds elapsed milliseconds to the nearest second: 12600 ms gives 12.6 + 0.5 = 13.1,
            // which truncates to 13.
            int browseLength = (int) ((System.currentTimeMillis() - mStartReadingTime) / 1000.0f + 0.5f);
            HashMap<String, String> ids = new HashMap<>();
            ids.put("UGC_详情页_ID", mUgcContentItem != null ? mUgcContentItem.momentId : "UNKNOW");
            ids.put("UGC_详情页_浏览时长", String.valueOf(browseLength));
            ids.put("UGC_详情页_滑动次数", String.valueOf(mSlipCount));
            ids.put("UGC_详情页_是否到底部", String.valueOf(mIsComplete));
            AnalyticsFacade.trackEventWithParams(this, "UGC_详情页_浏览习惯", ids);
        }
    }

    @OnClick({R.id.user_nickname, R.id.user_avatar})
    public void onAuthorNicknameOrAvatarClicked() {
        if (mUgcContentItem != null && mUgcContentItem.user != null) {
            AnalyticsFacade.trackEvent(this, "UGC_详情页_用户主页_进入");
            UserProfileActivity.toProfileActivity(this, mUgcContentItem.user.encodedUserId);
        }
    }

    private void doLikeUgcContentInternal(CompoundButton compoundButton, boolean checked) {
        // Updates the visible count at once, without waiting for the server. Unliking never takes
        // the count below zero. The request's listener only shows the server message and tracks
        // analytics; the local count is kept either way.
        if (checked) {
            mLikeCountTextView.setText(String.valueOf(mUgcContentItem.likeCount == 0 ? "" : mUgcContentItem.likeCount));
            compoundButton.setEnabled(true);
            mUgcContentItem.likeCount++;
            mLikeCountTextView.setText(String.valueOf(mUgcContentItem.likeCount));
        } else {
            mUgcContentItem.likeCount = mUgcContentItem.likeCount > 0 ? mUgcContentItem.likeCount - 1 : 0;
            mLikeCountTextView.setText(String.valueOf(mUgcContentItem.likeCount == 0 ? "" : mUgcContentItem.likeCount));
        }
        final HashMap<String, String> ids = new HashMap<>();
        ids.put("入口", "UGC详情页面");
        ids.put("内容类型", getUgcContentType(mUgcContentItem));
        ids.put("赞", String.valueOf(checked));
        ids.put("内容所属频道", mUgcContentItem.topic == null ? "无" : mUgcContentItem.topic.getName());
        ids.put("内容文本", mUgcContentItem.content);
        if (mUgcContentItem.user != null) {
            ids.put("昵称", mUgcContentItem.user.nickname);
            ids.put("性别", String.valueOf(mUgcContentItem.user.gender));
        }

        UgcMomentHandupRequest role = new UgcMomentHandupRequest(mUgcContentItem.momentId, checked, new Response.Listener<PBAboutUGCMoment.PBUGCMomentResponse>() {
            @Override
            public void onResponse(PBAboutUGCMoment.PBUGCMomentResponse pbuMomentResp) {
                if (pbuMomentResp != null) {
                    ToastUtil.showCroutonText(UgcContentActivity.this, pbuMomentResp.getStatus().getMsg());
                    Logger.debug(TAG, "LikeResponseCode:" + pbuMomentResp.getStatus().getCode());
                    AnalyticsFacade.trackEventWithParams(getApplicationContext(), "操友圈_赞_内容", ids);
                }
            }
        });
        VolleyHelper.getRequestQueue().add(role);
        // Applies the new state to the cached feeds and notifies other screens. This runs right
        // after the request is queued, not after its reply.
        notifyUgcContentLikeCacheChanged(checked);
    }

    private void doCollectLogic(boolean checked) {
        // Collecting adds one to the count and calls CollectManager. Uncollecting subtracts one
        // and removes the collect only while the count is non-zero. A result of 0 shows the
        // confirmation text, and errors are ignored.
        if (checked) {
            mUgcContentItem.collectCount = mUgcContentItem.collectCount + 1;
            mCollectCountTextView.setText(String.valueOf(mUgcContentItem.collectCount));
            CollectManager.addUgcCollect(mUgcContentItem.momentId).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    onCollectResult((Integer) o);
                }

                public void onCollectResult(Integer result) {
                    if (result == 0)
                        ToastUtil.showCroutonText(UgcContentActivity.this, "收藏成功");
                }
            }, new Action1() {
                @Override
                public void call(Object o) {
                    onCollectError((Throwable) o);
                }

                public void onCollectError(Throwable t) {
                }
            });
        } else if (mUgcContentItem.collectCount != 0) {
            mUgcContentItem.collectCount = mUgcContentItem.collectCount - 1;
            mCollectCountTextView.setText(mUgcContentItem.collectCount == 0 ? "" : String.valueOf(mUgcContentItem.collectCount));
            CollectManager.removeUgcCollect(mUgcContentItem.momentId).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    onCollectResult((Integer) o);
                }

                public void onCollectResult(Integer result) {
                    if (result == 0)
                        ToastUtil.showCroutonText(UgcContentActivity.this, "已取消收藏");
                }
            }, new Action1() {
                @Override
                public void call(Object o) {
                    onCollectError((Throwable) o);
                }

                public void onCollectError(Throwable t) {
                }
            });
        }
    }

    @NonNull
    @Override
    public LayoutInflater getLayoutInflater() {
        return super.getLayoutInflater();
    }

    public void onEvent(EventMessage message) {
        // Type 4 reports a deleted comment. The count is lowered, never below zero, and the
        // empty-comments footer is added when the count reaches zero and no footer is present.
        if (message.type == 4) {
            int commentCountTemp = mUgcContentItem.commentCount - 1;
            mCommentAdapter.deleteComment();
            if (commentCountTemp < 0) {
                mUgcContentItem.commentCount = 0;
            } else {
                mUgcContentItem.commentCount--;
            }
            if (mUgcContentItem.commentCount == 0 && mListView.getFooterViewsCount() == 0) {
                mListView.addFooterView(mNoCommentImageFooterView);
            }
            notifyUgcContentCommentCountCacheChanged();
        }

        // Type 18 carries text that is stored for the next comment dialog.
        if (message.type == 18) {
            mCommentCache = message.data.toString();
        }
    }

    private void notifyUgcContentLikeCacheChanged(boolean checked) {
        // Applies the like to each cached feed key, including the author's profile cache. It sets
        // liked on the item and posts a type 3 message carrying the item so that lists showing it
        // can refresh.
        UgcFeedAdapter.ugcLikeItem(getApplicationContext(), mUgcContentItem, checked, "UGC_LATEST");
        UgcFeedAdapter.ugcLikeItem(getApplicationContext(), mUgcContentItem, checked, "CACHE_HOT");
        UgcFeedAdapter.ugcLikeItem(getApplicationContext(), mUgcContentItem, checked, "profile_cache" + mUgcContentItem.user.encodedUserId);
        mUgcContentItem.liked = checked;
        EventMessage message = new EventMessage().setType(3);
        message.data = mUgcContentItem;
        EventBus.getDefault().post(message);
    }

    private void notifyUgcContentCommentCountCacheChanged() {
        UgcFeedAdapter.ugcCommentCountItem(getApplicationContext(), mUgcContentItem, "UGC_LATEST");
        UgcFeedAdapter.ugcCommentCountItem(getApplicationContext(), mUgcContentItem, "CACHE_HOT");
        UgcFeedAdapter.ugcCommentCountItem(getApplicationContext(), mUgcContentItem, "profile_cache" + mUgcContentItem.user.encodedUserId);
        EventMessage message = new EventMessage().setType(3);
        message.data = mUgcContentItem;
        EventBus.getDefault().post(message);
    }

    private void loadComments(final String commentId, final boolean isLoadMore) {
        // commentId "0" asks for the first page; later pages pass the id of the last loaded
        // comment. An error on the first page shows the no-comment footer.
        UgcCommentListRequest request = new UgcCommentListRequest(mUgcContentItem.momentId,
                commentId, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if ("0".equals(commentId) && mListView.getFooterViewsCount() == 0) {
                    mListView.addFooterView(mNoCommentImageFooterView, null, false);
                }
            }
        });
        request.setCallback(new UgcCommentListRequest.CommentListCallback() {
            @Override
            public void onComments(Map<String, List<UgcCommentItem>> commentItemListMap) {
                // Still refreshing means this response replaces the lists instead of adding to
                // them.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mHotCommentItems.clear();
                    mNewCommentItems.clear();
                }
                mCommentAdapter.setCommentCount(mUgcContentItem.commentCount);
                List<UgcCommentItem> componentList = commentItemListMap.get("new");
                // An empty first page shows the no-comment footer, and an empty later page shows a
                // toast. In both cases mIsLoadingMoreData stays as it was.
                if (componentList == null || componentList.size() <= 0) { //no comments
                    if ("0".equals(commentId)) {//first page
                        if (mListView.getFooterViewsCount() == 0) {
                            mListView.addFooterView(mNoCommentImageFooterView, null, false);
                        }
                    } else {
                        ToastUtil.showCroutonRes(UgcContentActivity.this, R.string.no_comment_anymore);
                    }
                } else {
                    mIsLoadingMoreData = false;
                    mListView.setVisibility(View.VISIBLE);
                    List<UgcCommentItem> hotList = commentItemListMap.get("hot");
                    if (isLoadMore || hotList == null || hotList.size() <= 0) { //there is no HOT comments
                    } else { //there are HOT comments
                    }
                    // Only the "new" list is appended here. Once comments exist, the empty footer
                    // is removed.
                    mNewCommentItems.addAll(componentList);//new show on the bottom
                    mCommentAdapter.notifyDataSetChanged();
                    if (mListView.getFooterViewsCount() > 0) {
                        mListView.removeFooterView(mNoCommentImageFooterView);
                    }
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        VolleyHelper.getRequestQueue().add(request);
    }


    private void doDanmuSwitch(boolean checked) {
        // Saves the switch state. Turning it on resets the paging cursor to "0" and asks for the
        // first batch again; turning it off clears the overlay.
        PrefsHelper.setDanmuSwitchOn(this, checked);
        if (!checked)
        {
            DanmuManager.clearDanmu();
        } else {
            DanmuManager.showDanmu = true;
            DanmuManager.serviceInstance = "0";
            DanmuManager.requestMoreDanmu();
        }
        DanmuManager.setEnabled(checked);

        if (checked) {
            ToastUtil.showCroutonRes(this, R.string.danmu_switch_on);
        } else {
            ToastUtil.showCroutonRes(this, R.string.danmu_switch_off);
        }

    }

    private void doShareButtonClickAnalytics(String shareType, UgcContentItem ugcContentItem, String from) {
        HashMap<String, String> ids = new HashMap<>();
        ids.put("内容文本", ugcContentItem.content);
        ids.put("分享平台", shareType);
        ids.put("内容所属频道", ugcContentItem.topic == null ? "无" : ugcContentItem.topic.getName());
        if (ugcContentItem.user != null) {
            ids.put("昵称", ugcContentItem.user.nickname);
            ids.put("性别", String.valueOf(ugcContentItem.user.gender));
        }
        ids.put("内容类型", getUgcContentType(ugcContentItem));
        ids.put("入口", from);
        AnalyticsFacade.trackEventWithParams(this, "操友圈_分享_点击", ids);
    }

    private String getUgcContentType(UgcContentItem ugcContentItem) {
        String type = "";
        // contentLayout 1, 2 and 3 map to the text-only, image-only and image-with-text labels.
        // Any other value gives an empty string.
        switch (ugcContentItem.contentLayout) {
            case 1:
                type = "纯文";
                break;
            case 2:
                type = "纯图";
                break;
            case 3:
                type = "图文";
                break;
        }
        return type;
    }


    private void deleteUgcContent() {
        // Sends the delete only when the item and its author id are present. A status code of 0
        // removes the item from the UGC_LATEST cache, posts the item on the EventBus and leaves
        // the screen.
        if (mUgcContentItem != null && mUgcContentItem.user != null && mUgcContentItem.user.encodedUserId != null) {
            UgcMomentDeleteRequest request = new UgcMomentDeleteRequest(mUgcContentItem.momentId, new Response.Listener<PBAboutUGCMoment.PBUGCMomentResponse>() {
                @Override
                public void onResponse(PBAboutUGCMoment.PBUGCMomentResponse pbuMomentResp) {
                    if (pbuMomentResp != null && pbuMomentResp.getStatus().getCode() == 0) {
                        UgcFeedAdapter.deleteItemStatic(UgcContentActivity.this, mUgcContentItem, "UGC_LATEST");
                        EventBus.getDefault().post(mUgcContentItem);
                        onBackPressed();
                    }
                }
            });
            VolleyHelper.getRequestQueue().add(request);
        }
    }

    private void informUgcContent() {
        // The confirmation toast appears right after the request is queued, whatever the reply
        // turns out to be.
        UgcMomentInformRequest request = new UgcMomentInformRequest(mUgcContentItem.momentId, new Response.Listener<PBAboutUGCMoment.PBUGCMomentResponse>() {
            @Override
            public void onResponse(PBAboutUGCMoment.PBUGCMomentResponse pbuMomentResp) {
            }
        });
        VolleyHelper.getRequestQueue().add(request);
        ToastUtil.showCroutonText(UgcContentActivity.this, "内容已举报");
    }

    // ------------------ REWARD ---------------------
    private void loadUgcRewardItems() {
        Logger.debug(TAG, "loadUgcRewardItems start... ");
        // Keeps the subscription so onDestroy can cancel it. Only a non-empty list replaces the
        // reward section; an error only prints its stack trace.
        mLoadUgcRewardSubscription = RewardApi.fetchRewardHistory(1, mUgcContentItem.momentId, 3,
                String.valueOf("0")).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleRewards((List<RewardItem>) o);
            }

            public void handleRewards(List<RewardItem> o) {
                if (o != null && o.size() > 0) {
                    inflateUgcRewardItem(o);
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                handleRewardError((Throwable) o);
            }

            public void handleRewardError(Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void inflateUgcRewardItem(List<RewardItem> rewardItems) {
        // Clearing first lets a reload after a new reward replace the section instead of adding to
        // it.
        mUgcRewardsContainer.removeAllViews();
        if (rewardItems == null || rewardItems.isEmpty()) {
            return;
        }

        //标题
        View titleView = View.inflate(this, R.layout.layout_ugc_rewards_title, null);
        TextView tvTitle = (TextView) titleView.findViewById(R.id.tv_head);
        tvTitle.setText(getString(R.string.latest_rewards));
        mUgcRewardsContainer.addView(titleView);

        //列表
        for (final RewardItem reward : rewardItems) {
            View itemView = View.inflate(this, R.layout.layout_ugc_rewards_item, null);
            ImageView avatarImg = (ImageView) itemView.findViewById(R.id.avatar);
            TextView nicknameTV = (TextView) itemView.findViewById(R.id.user_nickname);
            ImageView genderImg = (ImageView) itemView.findViewById(R.id.gender);
            TextView timeTV = (TextView) itemView.findViewById(R.id.time);
            TextView amountTV = (TextView) itemView.findViewById(R.id.amount);

            // Tapping a reward row opens a reply to that rewarder, and tapping the avatar opens
            // their profile when an id is present.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startComment(reward);
                }
            });

            if (!TextUtils.isEmpty(reward.rewarder.avatar)) {
                avatarImg.setTag(reward.rewarder.avatar);
                ImageLoader.loadCircleAvatar(reward.rewarder.avatar, avatarImg);
            }

            avatarImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reward.rewarder.encodedUserId != null) {
                        UserProfileActivity.toProfileActivity(UgcContentActivity.this, reward.rewarder.encodedUserId);
                    }
                }
            });
            if (reward.rewarder.nickname != null && !TextUtils.isEmpty(reward.rewarder.nickname)) {
                nicknameTV.setText(reward.rewarder.nickname);
            }

            int genderResId = R.drawable.profile_gender_female;
            if (reward.rewarder.gender == 0) {
                genderResId = R.drawable.profile_gender_male;
            }
            genderImg.setImageResource(genderResId);
            // A reward time that TimeUtils cannot parse is shown as the raw string.
            if (!TextUtils.isEmpty(reward.rewardTime)) {
                //To x day ago.
                try {
                    timeTV.setText(TimeUtils.getRelativeTimeFromString(reward.rewardTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                    timeTV.setText(reward.rewardTime);
                }
            }
            // The amount is divided by 100 and shown with a yuan suffix, so 150 is shown as
            // "1.5元".
            amountTV.setText(String.valueOf(reward.amount / 100d) + "元");
            mUgcRewardsContainer.addView(itemView);
        }
        //列表底部的查看更多
        View viewAll = View.inflate(this, R.layout.layout_btn_load_more, null);
        mUgcRewardsContainer.addView(viewAll);
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUgcContentItem != null) {
                    RewardRecordActivity.toActivity(UgcContentActivity.this, 1, mUgcContentItem.momentId);
                }
            }
        });
    }


    public void startComment(RewardItem reward) {
        if (reward != null) {

            UserProfile userProfile = UserProfileManager.getInstance(getApplicationContext()).getProfile();
            // As with comments, the viewer cannot reply to their own reward.
            if (userProfile != null && userProfile.encodedUserId != null && userProfile.encodedUserId.equals(reward.rewarder.encodedUserId)) {
                ToastUtil.showCroutonText(UgcContentActivity.this, "不能回复自己哦");
            } else {
                onCommentClicked(mUgcContentItem, null, reward);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 666 returns picked image paths. Only the first path is used, and files over
            // 10 * 1024 * 1024 = 10485760 bytes are rejected. The path reaches the comment dialog
            // only while mCommentDialogFragment is still set.
            case 666:
                if (resultCode == android.app.Activity.RESULT_OK) {
                    ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String path = pathList.get(0);
                        File file = new File(path);
                        if (file.exists()) {
                            if (file.length() > 10 * 1024 * 1024) {
                                ToastUtil.showCroutonText(this, "图片过大,请选择其他图片!");
                                return;
                            }
                            Logger.debug(TAG, "FILE exists");
                            if (mCommentDialogFragment != null) {
                                mCommentDialogFragment.setImagePath(file.getPath());
                            }
                        } else {
                            Logger.debug(TAG, "FILE NOT exists");
                            ToastUtil.showCroutonText(this, "图片文件不存在!");
                        }
                    }
                }
                break;
            default:
                // Every other result goes to UMShareAPI for share callbacks. A successful result
                // for request 18 also reloads the rewards.
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
                if (requestCode == 18 && resultCode == android.app.Activity.RESULT_OK) {
                    loadUgcRewardItems();
                }
                break;
        }
    }

    private void dismissLoadingProgressBar() {
        if (mLoadingProgressBar != null) {
            if (mLoadingProgressBar.getVisibility() == View.VISIBLE) {
                mLoadingProgressBar.setVisibility(View.GONE);
            }
        }
    }

    private void showLoadingProgressBar() {
        if (mLoadingProgressBar != null) {
            if (mLoadingProgressBar.getVisibility() != View.VISIBLE) {
                mLoadingProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Logger.info("informError", volleyError.getMessage());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mUgcContentItem != null) {
            // Checked again on every resume because the user may have signed in or out meanwhile.
            followButton.setVisibility(isCurrentSigninedUser(mUgcContentItem.user.encodedUserId) ? View.GONE : View.VISIBLE);
        }
        AnalyticsFacade.startPage(this, "UGC_详情页");

        // A new listener is registered on each resume and detached in onPause, so there is never
        // more than one.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mUserSensorEventListener = new UserSensorEventListener();
        mSensorManager.registerListener(mUserSensorEventListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Uses the loaded item's id, or falls back to the id from the intent while the item is
        // still being fetched.
        String momentId = null;
        if (mUgcContentItem != null) {
            momentId = mUgcContentItem.momentId;
        }
        if (momentId == null) {
            momentId = mUgcContentId;
        }
        if (momentId != null) {
            UgcEvents.openUgcContent(this, momentId);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        String momentId = null;
        if (mUgcContentItem != null) {
            momentId = mUgcContentItem.momentId;
        }
        if (momentId == null) {
            momentId = mUgcContentId;
        }
        if (momentId != null) {
            UgcEvents.closeUgcContent(this, momentId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a reward load still in flight, so its callback cannot touch views after the
        // screen is gone.
        if (mLoadUgcRewardSubscription != null) {
            if (!mLoadUgcRewardSubscription.isUnsubscribed()) {
                mLoadUgcRewardSubscription.unsubscribe();
            }
        }

        // detach the WebView from its parent before destroying it
        ViewGroup view = (ViewGroup) mContentImageWebview.getParent();
        if (view != null) {
            view.removeView(mContentImageWebview);
        }
        mContentImageWebview.removeAllViews();
        mContentImageWebview.destroy();
        EventBus.getDefault().unregister(this);
        // Reports browse time, scroll count and the bottom flag once per screen instance.
        doUGCPageBrowseAnalytics();
    }

    /**
     * Both launchers pass only the id, so onCreate always takes the fetch path for these callers.
     */
    public static void toActivity(Context context, String contentId, String comeFrom) {
        Intent intent = new Intent(context, UgcContentActivity.class);
        intent.putExtra(UgcContentActivity.EXTRA_UGC_CONTENT_ID, contentId);
        intent.putExtra(UgcContentActivity.EXTRA_COME_FROM, comeFrom);
        context.startActivity(intent);
    }

    public static void toActivity(Context context, UgcContentItem item, String comeFrom) {
        toActivity(context, item.momentId, comeFrom);
    }

    public static void startActivityWithAnimator(Activity activity, View trigger, String contentId,
                                                 String comeFrom, View extendAnimationView,
                                                 boolean hiddenReward) {
        Intent intent = new Intent(activity, UgcContentActivity.class);
        intent.putExtra(UgcContentActivity.EXTRA_UGC_CONTENT_ID, contentId);
        intent.putExtra(UgcContentActivity.EXTRA_COME_FROM, comeFrom);
        intent.putExtra(UgcContentActivity.EXTRA_HIDDEN_REWARD, hiddenReward);
        // Also passes the hidden-reward flag and lets StartActivityAnimator start the screen from
        // the trigger view.
        StartActivityAnimator.start(activity, trigger, extendAnimationView, intent);
    }

    /*分享内容到SNS平台*/
    private void shareFromContent(String channel) {
        doShareButtonClickAnalytics(channel, mUgcContentItem, "UGC详情页面");

        final ShareModel shareModel = UgcContentItem.toShareModel(mUgcContentItem);
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                String momentId = shareModel.id;
                // Uses == to compare the two ids, so the share count rises only when both refer to
                // the same String object.
                if (mUgcContentItem.momentId == momentId) {
                    mUgcContentItem.shareCount++;
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                String msg = t.getMessage();
                if (msg != null && !msg.isEmpty()) {
                    ToastUtil.showLongToast(UgcContentActivity.this, msg);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }
        };

        // about ugc content
        UgcEvents.shareUgcContent(this, shareModel.id, channel);
        ShareUtils.share2(channel, shareModel, umShareListener, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the stay and out-to-top animation pair on every back, including after delete and
        // the close button.
        overridePendingTransition(R.anim.activity_animation_stay, R.anim.activity_out_to_top);
    }


    @Override
    public void onClick(View v) {
        // Handles the two views registered in onCreate: the comment bar and the close button.
        switch (v.getId()) {
            case R.id.tv_comment:
                onCommentClicked(mUgcContentItem, null, null);
                break;
            case R.id.btn_close:
                onBackPressed();
                break;
        }
    }

    /**
     * @param ugcContentItem 内容对象
     * @param targetComment  评论对象
     * @param targetReward   支付对象
     */
    private void onCommentClicked(UgcContentItem ugcContentItem, UgcCommentItem targetComment, RewardItem targetReward) {
        AnalyticsFacade.trackEvent(UgcContentActivity.this, "UGC_详情页_评论");
        // Builds the dialog before any sign-in check, so it is ready when a sign-in or bind-phone
        // callback shows it. Each path shows it under the tag "UgcCommentDialog" only if that tag
        // is not already present.
        if (mUgcContentItem != null) {
            //弹出评论Dialog
            mCommentDialogFragment = CommentDialogFragment.newUgcInstance(ugcContentItem,
                    targetComment, targetReward, mCommentCache);
            mCommentDialogFragment.setListener(new CommentDialogFragment.CommentCallback<PBAboutUGCComment.PBUGCCommentResponse>() {
                @Override
                public void onSubmitSuccess(PBAboutUGCComment.PBUGCCommentResponse response) {
                    if (response != null && response.getJcdataCount() > 0) {
                        UgcCommentItem commentItem = UgcCommentItem.fromProto(response.getJcdata(0));
                        if (commentItem != null) {
                            if (mNewCommentItems != null) {
                                if (mListView.getFooterViewsCount() > 0) {
                                    mListView.removeFooterView(mNoCommentImageFooterView);
                                }
                                // The new comment goes to the top of the new list, and the count,
                                // adapter and caches are updated to match.
                                mNewCommentItems.add(0, commentItem);
                                mUgcContentItem.commentCount++;
                                mCommentAdapter.addComment();
                                mCommentAdapter.notifyDataSetChanged();
                                //在ListView中定位到这个评论位置
                                int newCommentPosition = mListView.getHeaderViewsCount();
                                if (mHotCommentItems != null && mHotCommentItems.size() > 0) {
                                    /*
                                     * format: 普通评论Tip(1) + mHotCommentItems.size()
                                     */
                                    newCommentPosition += mHotCommentItems.size() + 1;
                                }
                                int firstVisibPos = mListView.getFirstVisiblePosition();
                                int lastVisibPos = mListView.getLastVisiblePosition();
                                if (firstVisibPos < newCommentPosition) {
                                    newCommentPosition += (lastVisibPos - firstVisibPos - 1);
                                }
                                // A last visible position of 0 means nothing beyond the first row
                                // is laid out, so no scroll is attempted.
                                if (lastVisibPos != 0) {
                                    // scroll to the new comment item position of the ListView
                                    mListView.smoothScrollToPosition(newCommentPosition);
                                }
                                notifyUgcContentCommentCountCacheChanged();
                            }
                        }
                    }
                    mCommentDialogFragment = null;
                }

                @Override
                public void onSubmitStart() {
                    mCommentDialogFragment = null;
                }

                @Override
                public void onSubmitFailure() {
                    ToastUtil.showCroutonText(UgcContentActivity.this, getString(R.string.comment_failed));
                    mCommentDialogFragment = null;
                }
            });

            // Not logged in: sign in first, then bind a phone if the account is not fully logged
            // in, then show the dialog. Logged in without a bound phone: bind first. Fully logged
            // in: show it at once. Any failure drops the prepared dialog.
            if (!AccountManager.loadUserInfo(UgcContentActivity.this).isLoggedIn()) {
                ManagerUtil.startSignInWithCallback(this, new SignInActivity.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        if (!AccountManager.loadUserInfo(UgcContentActivity.this).isFullyLoggedIn()) {
                            BindPhoneActivity.startActivity(UgcContentActivity.this, new BindPhoneActivity.BindPhoneCallBack() {
                                @Override
                                public void onSuccess() {
                                    FragmentManager fm = getSupportFragmentManager();
                                    if (fm.findFragmentByTag("UgcCommentDialog") == null) {
                                        mCommentDialogFragment.show(fm, "UgcCommentDialog");
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    mCommentDialogFragment = null;
                                }
                            });
                        } else {
                            FragmentManager fm = getSupportFragmentManager();
                            if (fm.findFragmentByTag("UgcCommentDialog") == null) {
                                mCommentDialogFragment.show(fm, "UgcCommentDialog");
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        mCommentDialogFragment = null;
                    }
                });
            } else if (!AccountManager.loadUserInfo(UgcContentActivity.this).isFullyLoggedIn()) {
                BindPhoneActivity.startActivity(this, new BindPhoneActivity.BindPhoneCallBack() {
                    @Override
                    public void onSuccess() {
                        FragmentManager fm = getSupportFragmentManager();
                        if (fm.findFragmentByTag("UgcCommentDialog") == null) {
                            mCommentDialogFragment.show(fm, "UgcCommentDialog");
                        }
                    }

                    @Override
                    public void onFailure() {
                        mCommentDialogFragment = null;
                    }
                });
            } else {
                FragmentManager fm = getSupportFragmentManager();
                if (fm.findFragmentByTag("UgcCommentDialog") == null) {
                    mCommentDialogFragment.show(fm, "UgcCommentDialog");
                }
            }
        }
    }

    /**
     * Shows the spinner while the image page loads. On a load error it swaps the WebView for the
     * error placeholder.
     */
    private class UgcWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mLoadingProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mLoadingProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            view.setVisibility(View.GONE);
            mErrorImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registered as "control" and called from the page's image onerror handler. JavaScript
     * interface calls arrive off the UI thread, so the view changes are posted with runOnUiThread.
     */
    public class ErrorImageJsBridge {
        @JavascriptInterface
        public void onErrorImg() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mContentImageWebview.setVisibility(View.GONE);
                    mErrorImg.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
