/*
 * Shows one article in a WebView and connects the page to native screens for comments, image
 * preview, video, sharing and user profiles. An article id arrives as a push string, a parcelable
 * item or a link URI; resetBasicInfo builds the page URL, and loadNewsInfo hands it to an
 * HtmlParseTask whose callback loads the resulting URL into the WebView. The WebViewClient takes
 * over every link the page opens and routes known page paths to native actions, while JsBridge
 * carries calls both ways between page script and this activity. mArticleList is a stack of
 * visited article ids that the back key unwinds before the activity finishes. Lifecycle methods
 * time the reading session, count swipes, note whether the bottom was reached, and keep an
 * accelerometer listener registered only while resumed.
 */
package com.zallemex.news.jiecaonews.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.ShareTask;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus.PBCommonStatus;
import com.zallemex.news.jiecaonews.pojo.CommentItem;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.JCPattern;
import com.zallemex.news.jiecaonews.util.UserSensorEventListener;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.util.cache.HtmlParseTask;
import com.zallemex.news.jiecaonews.util.view.JCVideoPlayerJingXuan;
import com.zallemex.news.jiecaonews.util.view.LoadingDialog;
import com.zallemex.news.jiecaonews.view.JsBridge.JsAction;
import com.zallemex.news.jiecaonews.view.activity.BindPhoneActivity;
import com.zallemex.news.jiecaonews.view.activity.ImagePreviewActivity;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;
import com.zallemex.news.jiecaonews.view.activity.SignInActivity;
import com.zallemex.news.jiecaonews.view.activity.UserProfileActivity;
import com.zallemex.news.jiecaonews.view.activity.WebBrowserActivity;
import com.zallemex.news.jiecaonews.view.fragment.CommentDialogFragment;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.share.ShareModel;
import fm.jiecao.share.ShareUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles its own comment and close buttons as the click listener, and receives EventBus events
 * through onEvent after registering in onCreate.
 */
public class DetailArticle extends BaseActivity implements View.OnClickListener {
    private static final String TAG = DetailArticle.class.getSimpleName();

    public static final String ITEM = "item";
    public static final String KEY_FROM = "from";
    /**
     * An int extra; the value 2 marks the article as a preview, and a missing extra defaults to 1,
     * which is not a preview.
     */
    public static final String ARTICLE_TYPE = "type";
    public static final int FROM_NOTIFICATION = 0x1A1F;

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, compared against File.length() of a picked comment
     * image in onActivityResult.
     */
    private static final int UPLOAD_MAX_LIMIT = 10 * 1024 * 1024; //10M

    private boolean isArticlePreview = false;

    /**
     * Static, so one value is shared by every instance of this activity in the process; whichever
     * instance sets it last decides the id used for loading and for the stack below.
     */
    private static String mId;
    private String mInfoUrl;

    private NewsListItem mItem;

    private WebView mWebview;
    private ImageButton mCloseBtn;

    // For video full screen play
    private View mCustomView;
    private ViewGroup mVideoFullScreenContainer;

    private TextView mCommentTV;

    /**
     * Stack of article ids visited inside this screen, with the current one on top; loadNewsInfo
     * pushes and onBackPressed pops.
     */
    private List<String> mArticleList;
    private LoadingDialog mLoadingBar;

    private String mOpenedFrom;
    private CommentDialogFragment mCommentDialogFragment;
    private String mCommentCache;

    // analytics stuff
    private long mStartReadingTime;
    private long mStartReadingTimeOnCreate;

    /**
     * False until the first onResume finishes, and false again after onDestroy; onResume uses it
     * to tell a first resume from a return to the page.
     */
    private boolean mNotDestroyedFlag = false;

    private String mOwnerId;
    private HtmlParseTask mParser;

    // 活跃度的相关数据
    private int mSlipCount;  // 滑动的次数
    private boolean mIsComplete; // 是否滑动到底部

    private UserSensorEventListener mUserSensorEventListener;
    private SensorManager mSensorManager;

    @Override
    @SuppressLint("SimpleDateFormat")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept apart from mStartReadingTime: this one covers the whole life of the activity for
        // the browse report sent in onDestroy, while the other is reset on every resume.
        mStartReadingTimeOnCreate = System.currentTimeMillis();

        ActionBar appBar = getSupportActionBar();
        if (appBar != null) {
            appBar.hide();
        }

        if (mToolbarDivider != null) {
            mToolbarDivider.setVisibility(View.GONE);
        }

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initViews();
        initNewsInfoWebView();
        EventBus.getDefault().register(this);
        AccountManager.init(getApplicationContext());
        mArticleList = new ArrayList<String>();
        mLoadingBar = new LoadingDialog(this);

        // The push extra wins; when it is present the ITEM, KEY_FROM and ARTICLE_TYPE extras are
        // ignored and mOpenedFrom stays null.
        String pushedParam = getIntent().getStringExtra("key_message");
        if (pushedParam != null) {
            mItem = extractNewsItemFromPushMessage(pushedParam);
        } else {
            mItem = getIntent().getParcelableExtra(ITEM);
            mOpenedFrom = getIntent().getStringExtra(KEY_FROM);
            isArticlePreview = getIntent().getIntExtra(ARTICLE_TYPE, 1) == 2;
        }

        // Last fallback for launches from a web link: the article id is taken from the "id" query
        // parameter of the intent data, and a fixed entry label is recorded for analytics.
        if (mItem == null) {
            mItem = extractNewsItemFromWebPageClick(getIntent());
            mOpenedFrom = "相关推荐";
        }

        resetBasicInfo();
        // Increments a counter persisted through Hawk each time this screen is created; a missing
        // key reads as 0, so the first visit stores 1.
        Hawk.put("SAY_GOOD", Hawk.get("SAY_GOOD", 0) + 1);
    }

    /**
     * Same resolution order as onCreate, except that a push sets a fixed entry label and a
     * parcelable item leaves mOpenedFrom as it was. A push also leaves isArticlePreview at its
     * previous value.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String pushedParam = intent.getStringExtra("key_message");
        if (pushedParam != null) {
            mItem = extractNewsItemFromPushMessage(pushedParam);
            mOpenedFrom = "推送";
        } else {
            mItem = intent.getParcelableExtra(ITEM);
            isArticlePreview = intent.getIntExtra(ARTICLE_TYPE, 1) == 2;
        }

        if (mItem == null) {
            mItem = extractNewsItemFromWebPageClick(intent);
        }

        resetBasicInfo();
    }

    /**
     * The whole push payload, when not blank after trimming, is used as the article id; the
     * untrimmed string is what gets stored. Null, empty or whitespace-only input gives null, which
     * sends the caller on to the URI fallback.
     */
    private NewsListItem extractNewsItemFromPushMessage(String pushedJsonMessage) {
        NewsListItem item = null;
        if (pushedJsonMessage != null && !TextUtils.isEmpty(pushedJsonMessage.trim())) {
            item = new NewsListItem();
            item.setId(pushedJsonMessage);
        }
        return item;
    }

    private NewsListItem extractNewsItemFromWebPageClick(Intent data) {
        NewsListItem item = null;
        if (data != null) {
            Uri url = data.getData();
            if (url != null) {
                String articleId = url.getQueryParameter("id");
                if (articleId != null && !TextUtils.isEmpty(articleId.trim())) {
                    item = new NewsListItem();
                    item.setId(articleId);
                }
            }
        }
        return item;
    }

    /**
     * Called after mItem changes; with a null mItem nothing is loaded and the bundled error page
     * is shown instead.
     */
    public void resetBasicInfo() {
        if (mItem != null) {
            mId = mItem.getId();
            StringBuilder sb = new StringBuilder(
                    AppConfig.detailUrl);
            // The id is percent-encoded, so an id "a b" becomes "a%20b". A typical result is
            // detailUrl?id=42&down=false&v=<version name>&turn_dm=off, with &pre=true inserted
            // before turn_dm for previews.
            sb.append("?id=" + Uri.encode(mId)).append("&down=false");
            sb.append("&v=" + ManagerUtil.getVersionName(getApplicationContext()));
            if (isArticlePreview) {
                sb.append("&pre=true");
            }
            if (PrefsHelper.isDanmuSwitchOn(this)) {
                sb.append("&turn_dm=on");
            } else {
                sb.append("&turn_dm=off");
            }
            mInfoUrl = sb.toString();
            // Being offline only shows a notice; the load still goes ahead, so the HtmlParseTask
            // decides what happens without a network.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastUtil.showCroutonRes(this, R.string.network_ng);
            }
            loadNewsInfo();
        } else {
            mWebview.loadUrl("file:///android_asset/loading_error.html");
        }
    }

    private void initViews() {
        mWebview = (WebView) findViewById(R.id.news_info_webview);

        // On API 19 the WebView is put on a software layer for every brand except one, and one
        // specific device model gets the same treatment on any version.
        if (android.os.Build.VERSION.SDK_INT == 19 && !"Xiaomi".equalsIgnoreCase(Build.BRAND)) {
            disableHardwareAcc();
        }

        if ("SM-G9350".equals(Build.MODEL)) {
            mWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        mCommentTV = (TextView) findViewById(R.id.tv_comment);
        mCloseBtn = (ImageButton) findViewById(R.id.btn_close);

        mCommentTV.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);

        mVideoFullScreenContainer = (ViewGroup) findViewById(R.id.video_fullscreen_container);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void disableHardwareAcc() {
        mWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Must run after initViews, because every call here goes through mWebview. It configures
     * settings, the link and request handling, scroll and touch tracking, and finally registers
     * the JavaScript bridge.
     */
    private void initNewsInfoWebView() {
        mWebview.getSettings().setUserAgentString(System.getProperty("http.agent"));
        mWebview.getSettings().setSupportZoom(true);
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setAllowFileAccess(true);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setBuiltInZoomControls(false);
        mWebview.setWebViewClient(articleWebViewClient);

        // Density buckets other than low, medium and high keep the MEDIUM zoom default and the
        // WebView's default text size.
        int dpi = this.getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;

        // 设置webview字体大小
        switch (dpi) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                mWebview.getSettings().setTextSize(TextSize.NORMAL);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                mWebview.getSettings().setTextSize(TextSize.NORMAL);
                break;
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                int version = android.os.Build.VERSION.SDK_INT;
                Log.i("rty", "version SDK_INT  " + version);
                // ICE_CREAM_SANDWICH is 14 and JELLY_BEAN is 16, so this larger text size applies
                // only on API 15.
                if (version > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH
                        && version < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    mWebview.getSettings().setTextSize(TextSize.LARGER);
                }
                break;
            default:
                break;
        }

        mWebview.getSettings().setDefaultZoom(zoomDensity);

        // Both setters are called by reflection with false on API 17 and above; any lookup or
        // invoke failure is printed and ignored, which leaves those settings at their defaults.
        if (Build.VERSION.SDK_INT > 16) {
            Class<?> clazz = mWebview.getSettings().getClass();
            Method method = null;
            try {
                Method method2 = null;
                method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                method2 = clazz.getMethod("setAllowFileAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(mWebview.getSettings(), false);
                }
                if (method2 != null) {
                    method2.invoke(mWebview.getSettings(), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Scroll events only exist on API 23 and above, so on older versions mIsComplete never
        // becomes true and the report always says the bottom was not reached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Compares the scaled content height with the bottom edge of the visible area.
                    // For example, content 1000 at scale 2.0 is 2000, and a view 800 high scrolled
                    // to 1196 ends at 1996; the gap of 4 is under 5, so the page counts as read to
                    // the end. Once set, the flag stays true.
                    if (mWebview.getContentHeight() * mWebview.getScale() - (mWebview.getHeight() + mWebview.getScrollY()) < 5.0f) {
                        mIsComplete = true;
                    }
                }
            });
        }

        // Uses the startY and endY fields declared further down rather than locals, because the
        // down and up events arrive in separate calls.
        mWebview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) { // 统计滑动的次数
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endY = event.getRawY();
                        // A gesture counts as a swipe only when finger-down and finger-up differ
                        // by more than 50 raw pixels vertically; taps and small drags are not
                        // counted.
                        if (Math.abs(endY - startY) > 50.0f) {
                            mSlipCount++;
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the WebView still scrolls and
                // handles clicks normally.
                return false;
            }
        });
        JsBridge.addJsInterface(mWebview, mJSCallback);
    }

    /**
     * Does nothing unless a custom view is present; otherwise it hides and detaches that view and
     * hides the container, so onBackPressed's container check no longer matches.
     */
    private void exitVideoFullScreen() {
        if (mCustomView != null) { //exit full screen.
            mCustomView.setVisibility(View.GONE);
            mVideoFullScreenContainer.removeView(mCustomView);
            mCustomView = null;
            mVideoFullScreenContainer.setVisibility(View.GONE);
        }
    }

    private JsBridge.JsCallback mJSCallback = new JsBridge.JsCallback() {
        @Override
        @JavascriptInterface
        public void getInfo(String newsTitle, String collectId,
                String newsTag, String isRelated,
                String shareTitle, String newsType,
                String videoUrl, String content, String shareContent) {

            // Builds a bare item from the current mId when no item exists yet, so the page data
            // still has a place to go.
            if (mItem == null) {
                mItem = new NewsListItem();
                mItem.setId(mId);
            }

            mItem.setContent(content);
            mItem.setShareContent(shareContent);

            mItem.setRelated(isRelated);
            mItem.setShareTitle(shareTitle);
            // A newsType that is not a number is printed and skipped, leaving the earlier type in
            // place while the other fields are still updated.
            try {
                mItem.setNewsType(Long.parseLong(newsType));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mItem.setVideoUrl(videoUrl);
            mItem.setTitle(newsTitle);
        }

        @Override
        @JavascriptInterface
        public void playVideo(final String ret, final String cover,
                final String resHttp, final String resHd,
                final String resNormal, final String title) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JCVideoPlayerStandard.startFullscreen(DetailArticle.this,
                                                          JCVideoPlayerJingXuan.class,
                                                          ret, resHttp,
                                                          cover, resNormal,
                                                          resHd, title);
                    JCVideoPlayer.CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis() + 2300; //花 2.3s
                }
            });
        }

        @Override
        @JavascriptInterface
        public void onPageLoadFinished() {
            Logger.debug(TAG, "Javascript interface:onPageLoadFinished invoked");
            // This and onPageFinished can both dismiss the loading dialog, whichever runs first.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mLoadingBar != null) {
                        mLoadingBar.dismiss();
                    }
                }
            });
        }
    };

    /**
     * shouldOverrideUrlLoading always returns true, so the WebView never follows a link by itself:
     * known page paths become native actions and any other URL opens in WebBrowserActivity. The
     * checks run in order and the first match wins.
     */
    private final WebViewClient articleWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.info(TAG, "shouldOverrideUrlLoading:" + url);
            if (url.contains("art_cmt.htm")) {
                CommentItem item = new CommentItem();
                if (item.parseParams(url)) {
                    // Tapping one of the user's own comments offers deletion; any other comment
                    // either opens the author's profile or opens the reply dialog, depending on
                    // the icon flag.
                    if(!TextUtils.isEmpty(mOwnerId) && mOwnerId.equals(item.userId)){
                    	showDeleteAlert(item);
                    }else {
                    	boolean isClickOnIcon = false;
                    	// Takes everything from the last "icon" onward and requires exactly one
                    	// "=". For "...&icon=true" the split gives ["icon","true"], so the flag is
                    	// true; for "...icon=true&x=1" it gives three parts and the flag stays
                    	// false.
                    	int pos = url.lastIndexOf("icon");
                    	if(pos > 0){
                    		String params = url.substring(pos);
                    		if(params != null){
                    			String[] entry = params.split("=");
                    			if(entry != null && entry.length == 2){
                    				isClickOnIcon = "true".equalsIgnoreCase(entry[1]);
                    			}
                    		}
                    	}
                    	if(isClickOnIcon){
                    		// Only non-anonymous authors (isAnonymous == 0) open a profile; an
                    		// icon tap on an anonymous comment does nothing.
                    		if(item.isAnonymous == 0){
                    			UserProfileActivity.toProfileActivity(DetailArticle.this, item.userId);
                    		}
                    	}else {
                        	onCommentClicked(mItem, item);
                    	}
                    }
                }
            } else if (url.contains("art_picture_detail.htm")) {
                Uri uri = Uri.parse(url);

                if (uri != null) {
                    String image_url = uri.getQueryParameter("address");
                    Logger.debug(TAG, "IMAGE_URL:" + image_url);

                    Intent intent = new Intent(DetailArticle.this, ImagePreviewActivity.class);
                    intent.putExtra("ExtraImageUrl", image_url);
                    DetailArticle.this.startActivity(intent);
                    DetailArticle.this.overridePendingTransition(R.anim.slide_in_alpha, 0);
                }
            } else if (url.contains("article/detail.htm")) {
                // Another article is loaded in place: the "id1" parameter is preferred over "id",
                // a link with neither is swallowed, and loadNewsInfo pushes the new id onto
                // mArticleList so back returns to the current article. This URL uses detailAppUrl
                // and carries neither down=false nor the preview flag.
                String aid = getAidFromUrl(url);
                if (StringUtils.isEmpty(aid)) {
                    return true;
                }

                mId = aid;
                mItem.setId(mId);
                mInfoUrl = AppConfig.detailAppUrl + "?id=" + Uri.encode(mId)
                           + "&v=" + ManagerUtil.getVersionName(getApplicationContext());
                if (PrefsHelper.isDanmuSwitchOn(DetailArticle.this)) {
                    mInfoUrl = mInfoUrl + "&turn_dm=on";
                } else {
                    mInfoUrl = mInfoUrl + "&turn_dm=off";
                }
                loadNewsInfo();
            } else if (url.startsWith("jiecao://")) {
                Intent jumpIntent = new Intent();
                jumpIntent.setData(Uri.parse(url));
                if (getPackageManager().resolveActivity(jumpIntent, 1) != null) {
                    startActivity(jumpIntent);
                } else {
                    ToastUtil.showToast(DetailArticle.this, "(●'◡'●)ﾉ♥ Bad Url.");
                }
            } else if (url.contains("user_profile.htm")) {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    String isIconClick = uri.getQueryParameter("icon");
                    String userId = uri.getQueryParameter("uid");

                    // Opens a profile only when icon is exactly "true" and a uid is present.
                    if ("true".equals(isIconClick) && !TextUtils.isEmpty(userId)) {
                        UserProfileActivity.toProfileActivity(DetailArticle.this, userId);
                    }
                }
            } else if (url.contains("art_cmt_reward.htm")) {
                Uri uri = Uri.parse(url);

                if (uri != null) {
                    String rewardId = uri.getQueryParameter("reward_id");
                    String nick = uri.getQueryParameter("nickname");
                    String uid = uri.getQueryParameter("uid");

                    if (!TextUtils.isEmpty(uid)) {
                        // A reward link pointing at the current user only shows a notice.
                        if (!TextUtils.isEmpty(mOwnerId) && mOwnerId.equals(uid)) {
                            ToastUtil.showCroutonRes(DetailArticle.this, R.string.can_not_comment_myself);
                        } else if (!TextUtils.isEmpty(rewardId) && !TextUtils.isEmpty(nick)) {
                        }
                    }
                }
            } else if (url.contains("art_share.htm?sns=")) {
                // Loading is stopped first, then the channel key is everything after the last
                // "sns=": for "...art_share.htm?sns=qq" it is "qq".
                view.stopLoading();
                String rex = "sns=";
                String sns = url.substring(url.lastIndexOf(rex) + rex.length());
                shareFromH5(sns);
            } else {
                WebBrowserActivity.startActivity(DetailArticle.this, url, true);
            }
            return true;
        }

        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            Logger.info(TAG, "shouldInterceptRequest:" + url);
            WebResourceResponse response = null;
            // Requests that match the jQuery pattern are answered with a local copy from JsBridge;
            // when that gives null, the request falls through to the default loading, the same as
            // every other request.
            if (JCPattern.isJQueryScript(url)) {
                response = JsBridge.replaceWithLocalJs(view.getContext(), url);
            } else if (JCPattern.containsImageUrl(url)) {
                Logger.info(TAG, "hit image url");
            }
            return response == null ? super.shouldInterceptRequest(view, url) : response;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Once the activity is finishing, no views are touched and no script is injected.
            if (isFinishing()) {
                return;
            }
            // about:blank is skipped here because the error handler and the back key load it only
            // as a blank step, and the loading dialog must stay up until the real page finishes.
            if (!url.startsWith("about:blank")) {
                if (mLoadingBar != null) {
                    mLoadingBar.dismiss();
                }
            }
            // Only pages under AppConfig.httpBaseUrl get the ANDROID_GET_INFO action; pages from
            // other hosts receive no injected script.
            if (url.startsWith(AppConfig.httpBaseUrl)) {
                JsBridge.loadJs(view, JsAction.ANDROID_GET_INFO);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.error(TAG, errorCode + description + "," + failingUrl);
            // Stops the failed load and blanks the view before showing the bundled error page, so
            // the failed content is not left on screen.
            view.stopLoading();
            view.loadUrl("about:blank");
            view.loadUrl("file:///android_asset/loading_error.html");
        }
    };

    /**
     * Needs mInfoUrl and mId to be set first (resetBasicInfo, link handling). Shows the dialog,
     * starts the parser, records the id, and syncs login cookies.
     */
    private void loadNewsInfo() {
        mLoadingBar.setCanceledOnTouchOutside(true);
        mLoadingBar.show();

        mParser = new HtmlParseTask(mInfoUrl, mId, mHtmlCallback);

        // From API 11 the task goes to the thread pool, so it is not queued behind other
        // AsyncTasks on the default serial executor.
        if (Build.VERSION.SDK_INT >= 11) {
            mParser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            mParser.execute();
        }

        // The id is pushed only if it differs from the top of the stack, so reloading the same
        // article does not add a duplicate; for example [A,B] stays [A,B] when B is loaded again.
        if (mArticleList.isEmpty() || !TextUtils.equals(mId, mArticleList.get(mArticleList.size() - 1))) {
            mArticleList.add(mId);
        }

        ManagerUtil.syncLoginCookies(this);
    }

    /**
     * Raw Y positions of the last finger-down and finger-up, written by the touch listener in
     * initNewsInfoWebView.
     */
    float startY = 0f, endY = 0f;

    private HtmlParseTask.HtmlParseCallback mHtmlCallback = new HtmlParseTask.HtmlParseCallback() {

        @Override
        public void onParsed(String aid, String content, boolean isOffline, String url) {
            // Loads whatever URL the parse task reports and ignores the parsed content and the
            // offline flag.
            mWebview.loadUrl(url);
        }
    };

    /**
     * "id1" is tried before "id": for "detail.htm?id1=7&id=9" the result is "7", and the plain
     * "id" value is used only when "id1" is missing or blank.
     */
    private String getAidFromUrl(String paramString) {
        String id = extraParamValueFromParams(paramString, "id1");
        if (id == null || TextUtils.isEmpty(id.trim())) {
            id = extraParamValueFromParams(paramString, "id");
        }
        return id;
    }

    /**
     * Finds the first occurrence of the key anywhere in the string and skips one more character,
     * assumed to be "=". For key "id" in "a.htm?id=42&x=1" this gives "42&x=1", which is then cut
     * at "&" to "42"; with no "&" the rest of the string is returned.
     */
    private String extraParamValueFromParams(String urlParams, String key) {
        String ret = null;
        int index = urlParams.indexOf(key);
        if (index == -1) {
            return ret;
        }

        ret = urlParams.substring(index + key.length() + 1);
        index = ret.indexOf("&");

        ret = index == -1 ? ret : ret.substring(0, index);

        return ret;
    }

    @Override
    protected String setActivityEventName() {
        return DetailArticle.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_audio_info;
    }

    /**
     * Tells the page to switch its danmu on or off through JsBridge; the page itself stays loaded.
     */
    private void switchDanmuInternal(boolean on) {
        JsAction action = on ? JsAction.TURN_ON_DM : JsAction.TURN_OFF_DM;
        JsBridge.loadJs(mWebview, action);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JCVideoPlayer.ACTION_BAR_EXIST = false;
        JCVideoPlayer.TOOL_BAR_EXIST = true;
        mWebview.onResume();

        mStartReadingTime = System.currentTimeMillis();

        // If the stored uid does not parse, mOwnerId keeps its previous value (null on first
        // resume) and the cookie sync is skipped.
        try {
            mOwnerId = AccountManager.loadUserInfo(this).getUid();
            ManagerUtil.syncLoginCookies(this);
        } catch (NumberFormatException e) {
            Logger.info(TAG, "invalid user");
        }

        // The danmu preference is pushed to the page only on resumes after the first, so a change
        // made on another screen reaches an already loaded page. The first load already has it in
        // the turn_dm URL parameter.
        if (mNotDestroyedFlag) {
            if (mWebview != null) {
                switchDanmuInternal(PrefsHelper.isDanmuSwitchOn(DetailArticle.this));
            }
        }
        mNotDestroyedFlag = true;

        AnalyticsFacade.startPage(this, "PGC_详情页");

        // 初始化传感器
        mSensorManager = (SensorManager) getSystemService(Activity.SENSOR_SERVICE);
        mUserSensorEventListener = new UserSensorEventListener();
        mSensorManager.registerListener(mUserSensorEventListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();

        mLoadingBar.dismiss();
        // Cancelling the parse task keeps its callback from loading a page into a paused WebView.
        if (mParser != null) {
            mParser.cancel(true);
        }
        mWebview.onPause();

        // Reports the time since the latest onResume, so each foreground period is sent as a
        // separate event.
        doAnalyticsStuff();

        JCVideoPlayer.releaseAllVideos(); //销毁视频播放

        AnalyticsFacade.endPage(this, "PGC_详情页");

        // 停止传感器
        mUserSensorEventListener.onHostPause(DetailArticle.this);
        // onHostPause is given the activity before the listener is removed.
        mSensorManager.unregisterListener(mUserSensorEventListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mNotDestroyedFlag = false;
        release();
        ToastUtil.cancelCrouton();
        EventBus.getDefault().unregister(this);
        // Sent after release(), which is fine because the report only reads fields and makes no
        // WebView calls.
        doPGCPageBrowseAnalytics();
    }

    private void doAnalyticsStuff() {
        if (mItem == null) {
            return;
        }

        // The long division truncates before 0.5f is added, so 4999 ms gives 4 + 0.5 = 4.5, and
        // the cast makes it 4.
        int sec = (int) ((System.currentTimeMillis() - mStartReadingTime) / 1000 + 0.5f);
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("入口", mOpenedFrom);
        params.put("内容系列", mItem.getSeriesName() == null ? "" : mItem.getSeriesName());
        params.put("文章标题", mItem.getTitle() == null ? "" : mItem.getTitle());
        params.put("阅读时间", String.valueOf(sec));

        AnalyticsFacade.trackEventWithParams(this, "PGC_详情页_进入", params);
    }

    private void doPGCPageBrowseAnalytics() {
        if (mItem == null) {
            return;
        }

        // Rounds the same way as doAnalyticsStuff, but measured from onCreate, together with the
        // swipe count and the reached-bottom flag.
        int sec = (int) ((System.currentTimeMillis() - mStartReadingTimeOnCreate) / 1000 + 0.5f);
        HashMap<String, String> pairs = new HashMap<>();
        pairs.put("PGC_详情页_ID", mItem != null ? mItem.getId() : "UNKNOW");
        pairs.put("PGC_详情页_浏览时长", String.valueOf(sec));
        pairs.put("PGC_详情页_滑动次数", String.valueOf(mSlipCount));
        pairs.put("PGC_详情页_是否到底部", String.valueOf(mIsComplete));

        AnalyticsFacade.trackEventWithParams(DetailArticle.this, "UGC_详情页_浏览习惯", pairs);
    }

    private void release() {
        // The WebView is detached from its parent and its children removed before destroy(); after
        // this mWebview must not be used.
        ViewGroup parent = (ViewGroup) mWebview.getParent();
        if (parent != null) {
            parent.removeView(mWebview);
        }
        mWebview.removeAllViews();
        mWebview.destroy();
    }

    @Override
    public void onBackPressed() {
        // Order of handling: the video player gets the key first, then the in-screen article
        // stack, then the fullscreen container, and only then does the activity finish.
        if (!JCVideoPlayer.backPress()) {
            // Pops the current id and reloads the one beneath it; for [A,B] the stack becomes [A]
            // and A is loaded. loadNewsInfo is not used here, so nothing is pushed and the stack
            // stays shrunk.
            if (mArticleList.size() > 1) {
                mArticleList.remove(mArticleList.size() - 1);
                mId = mArticleList.get(mArticleList.size() - 1);
                mItem.setId(mId);

                mInfoUrl = AppConfig.detailAppUrl + "?id=" + Uri.encode(mId) + "&v="
                           + ManagerUtil.getVersionName(getApplicationContext());
                if (PrefsHelper.isDanmuSwitchOn(this)) {
                    mInfoUrl = mInfoUrl + "&turn_dm=on";
                } else {
                    mInfoUrl = mInfoUrl + "&turn_dm=off";
                }

                // about:blank is loaded first so the previous article is not visible while the new
                // parse runs; onPageFinished leaves the dialog up for that blank page.
                mLoadingBar.show();

                mWebview.loadUrl("about:blank");

                if (mParser != null) { //cancel unfinished parser
                    mParser.cancel(true);
                }

                mParser = new HtmlParseTask(mInfoUrl, mId, mHtmlCallback);

                if (Build.VERSION.SDK_INT >= 11) {
                    mParser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    mParser.execute();
                }
            } else if (mVideoFullScreenContainer != null && mVideoFullScreenContainer.getChildCount() > 0) {
                exitVideoFullScreen();
            } else {
                prettyFinishMe();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 110 and 111 refresh comments only if the user is now logged in; 18
        // refreshes the reward list on RESULT_OK; 666 handles the comment image; any other code
        // goes to the share SDK.
        switch (requestCode) {
            case 110:
            case 111:
                if (AccountManager.loadUserInfo(this).isLoggedIn()) {
                    ManagerUtil.syncLoginCookies(this);
                    //invoke comment refresh and continue previous job
                    JsBridge.loadJs(mWebview, JsAction.UPDATE_COMMENT);

                    continuePreviousJobAfterLogin(data);
                }
                break;
            case 18:
                if (resultCode == RESULT_OK) {
                    JsAction action = JsAction.REFRESH_REWARD_LIST;
                    JsBridge.loadJs(mWebview, action);
                }
                break;
            case 666: { //comment dialog img upload
                if (resultCode == RESULT_OK) {
                    List<String> resultlist = null;
                    resultlist = data
                                         .getStringArrayListExtra("select_result");
                    // Only the first selected path is used; a null or empty list is ignored
                    // silently.
                    if (resultlist != null && resultlist.size() > 0) {
                        String path = resultlist.get(0);

                        File file = new File(path);
                        if (file.exists()) {
                            // 限制图片大小
                            if(file.length() > UPLOAD_MAX_LIMIT){
                            	ToastUtil.showCroutonText(DetailArticle.this, "图片过大,请选择其他图片!");
                            	break;
                            }
                            Logger.debug(TAG, "FILE exists");
                            // The path reaches the dialog only if this activity still holds it;
                            // submit callbacks clear the reference.
                            if (mCommentDialogFragment != null) {
                                mCommentDialogFragment.setImagePath(file.getPath());
                            }
                        } else {
                            Logger.debug(TAG, "FILE NOT exists");
                            ToastUtil.showCroutonText(DetailArticle.this, "图片文件不存在!");
                        }
                    }
                }
                break;
            }
            default:
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Only reads the intent type and logs it; no job is resumed here.
     */
    private void continuePreviousJobAfterLogin(Intent data) {
        int type = ManagerUtil.getIntentType(data);
        Logger.info(TAG, "DetailArticle continuePreviousJobAfterLogin, type=" + type);
    }

    /**
     * When this activity is alone in its task, MainActivity is started first so leaving the
     * article does not leave the app. The default back handling then finishes the activity with an
     * exit animation.
     */
    public void prettyFinishMe() {
        if (!isJiecaoInHistoryTasks()) {
            startActivity(new Intent(DetailArticle.this, MainActivity.class));
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_animation_stay, R.anim.activity_out_to_top);
    }

    /**
     * Nothing is sent until the user confirms; the server reply then goes through
     * handleCommentResponse, and a failed request shows a notice only if the activity is not
     * finishing.
     */
    private void showDeleteAlert(final CommentItem item){
    	AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
    	builder.setMessage(R.string.should_delete_comment)
    	.setNegativeButton(R.string.cancel, null)
    	.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ApiServicePool.getMainApi().deleteComment(item.commentId, new Callback<PBCommonStatus>() {
    				
					@Override
					public void success(PBCommonStatus object, Response response) {
						handleStatus(object, response);
					}
					
					public void handleStatus(PBCommonStatus item, Response response) {
						Logger.info(TAG, "delete comment\n" + item.toString());
						handleCommentResponse(item);
					}
					
					@Override
					public void failure(RetrofitError error) {
						Logger.info(TAG, "delete comment\n" + error.toString());
						if(!isFinishing()){
							ToastUtil.showCroutonText(DetailArticle.this, getString(R.string.delete_failed));
						}
					}
				});
			}
		});
    	builder.create().show();
    }
    
    /**
     * Results that arrive after the activity began finishing are dropped, so no view or toast is
     * touched.
     */
    private void handleCommentResponse(final PBCommonStatus delComment) {
    	if(isFinishing()){
    		return;
    	}
        switch (delComment.getStatus()) {
            // Status 0 reloads the comments and, having no break, also shows the server message
            // like status 1. Status 2 starts sign-in, and any other status is ignored.
            case 0:  //success
                JsBridge.loadJs(mWebview, JsAction.UPDATE_COMMENT);
            case 1:
                ToastUtil.showCroutonText(DetailArticle.this, delComment.getMsg());
                break;

            case 2:  //need to login again
                ManagerUtil.startSignIn(this);
                break;

            default:
                break;
        }
    }

    /**
     * Looks at the first running task (at most 20 are requested) and reports true when it holds
     * more than one activity. An empty or null list counts as false.
     */
    private boolean isJiecaoInHistoryTasks() {
        ActivityManager am = ((ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(20);
        if (taskInfoList != null && taskInfoList.size() > 0) {
            return taskInfoList.get(0).numActivities > 1;
        }
        return false;
    }

    /**
     * Starts the screen with only an id in the item, so the page fills in the rest through
     * getInfo; no entry label is set, and the preview flag defaults off.
     */
    public static void toDetailArtical(Context context, String id) {
        Intent intent = new Intent(context, DetailArticle.class);
        NewsListItem item = new NewsListItem();
        item.setId(id);
        intent.putExtra(DetailArticle.ITEM, item);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument form, but forwards the type; passing 2 opens the article as a
     * preview.
     */
    public static void toDetailArtical(Context context, String id, int type) {
        Intent intent = new Intent(context, DetailArticle.class);
        NewsListItem item = new NewsListItem();
        item.setId(id);
        intent.putExtra(DetailArticle.ITEM, item);
        intent.putExtra(DetailArticle.ARTICLE_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Passes a full list item and the entry label used in the reading-time analytics.
     */
    public static void startActivity(Context context, NewsListItem referedItem, String openedFrom) {
        Intent intent = new Intent(context, DetailArticle.class);
        intent.putExtra(ITEM, referedItem);
        intent.putExtra(KEY_FROM, openedFrom);
        context.startActivity(intent);
    }

    /**
     * Same extras as startActivity, but StartActivityAnimator launches the intent with a
     * transition from fromView.
     */
    public static void startActivityWithAnimator(Activity context, View fromView, NewsListItem referedItem, String openedFrom, View statusBarView) {
        Intent intent = new Intent(context, DetailArticle.class);
        intent.putExtra(ITEM, referedItem);
        intent.putExtra(KEY_FROM, openedFrom);
        StartActivityAnimator.start(context, fromView, statusBarView, intent);
    }

    private void shareFromH5(String sourceType) {
        // Each known channel key logs its own analytics event, and an unknown key logs nothing.
        // "qq" runs into the empty default, which has no effect. The share proceeds for every key.
        switch (sourceType) {
            case "wx_moments":
                AnalyticsFacade.trackEvent(DetailArticle.this, "PGC_详情页_分享_朋友圈");
                break;
            case "wx_chat":
                AnalyticsFacade.trackEvent(DetailArticle.this, "PGC_详情页_分享_微信");
                break;
            case "qzone":
                AnalyticsFacade.trackEvent(DetailArticle.this, "PGC_详情页_分享_QQ空间");
                break;
            case "weibo":
                AnalyticsFacade.trackEvent(DetailArticle.this, "PGC_详情页_分享_微博");
                break;
            case "qq":
                AnalyticsFacade.trackEvent(DetailArticle.this, "PGC_详情页_分享_QQ");
            default:
                break;
        }

        // The share content is built from mItem, whose title and share fields come from the page
        // through getInfo.
        ShareModel shareModel = FeedNewsItem.buildShareInfo(FeedNewsItem.fromListItem(mItem));

        // Two ShareTask reports are sent: one with true before the share starts, and one with
        // false from onResult. Errors and cancels send no second report.
        final ShareTask statusUpdate = new ShareTask(DetailArticle.this,
                                                     mItem.getId(),
                                                     ShareUtils.toUmengChannel(sourceType),
                                                     true);
        statusUpdate.executeTask();
        ShareUtils.share2(sourceType, shareModel, new UMShareListener() {
            @Override
            public void onResult(com.umeng.socialize.bean.SHARE_MEDIA media) {
                ShareTask statusUpdate = new ShareTask(DetailArticle.this,
                                                       mItem.getId(),
                                                       ShareUtils.toUmengChannel(sourceType),
                                                       false);
                statusUpdate.executeTask();
            }

            @Override
            public void onError(com.umeng.socialize.bean.SHARE_MEDIA media, Throwable t) {
                // Error messages are shown only when both the throwable and its message are
                // present.
                if (null != t) {
                    String message = t.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showLongToast(DetailArticle.this, message);
                    }
                }
            }

            @Override
            public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA media) {
            }
        }, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment: //Comment button.
                AnalyticsFacade.trackEvent(this, "PGC_详情页_评论");
                onCommentClicked(mItem, null);
                break;
            case R.id.btn_close:
                prettyFinishMe();
                break;
            default:
                break;
        }

    }

    /**
     * Called through EventBus; events of type 18 replace mCommentCache with the data's string
     * form, which is handed to the next comment dialog. Other types are ignored.
     */
    public void onEvent(EventMessage message) {
        if (message.type == 18) {
            mCommentCache = message.data.toString();
        }
    }

    /**
     * Opens the reply or new-comment dialog (comment is null for a new one) once the user is
     * logged in and fully logged in. Missing login leads to sign-in and then possibly phone
     * binding, and the dialog appears only after those succeed.
     */
    private void onCommentClicked(NewsListItem article, CommentItem comment) {
        if (article == null) {
            return;
        }

        // A new fragment is created on every call, replacing any earlier reference, and is seeded
        // with the cached text from onEvent.
        mCommentDialogFragment = CommentDialogFragment.newPgcInstance(article, comment, mCommentCache);

        mCommentDialogFragment.setListener(new CommentDialogFragment.CommentCallback<PBCommonStatus>() {
            @Override
            public void onSubmitSuccess(PBCommonStatus response) {
                // A null response leaves the reference in place; any non-null response clears it,
                // after a refresh plus a success notice for status 0 or the server message
                // otherwise.
                if (response != null) {
                    if (response.getStatus() == 0) {
                        JsBridge.loadJs(mWebview, JsAction.UPDATE_COMMENT);
                    }
                    if (response.getStatus() == 0) {
                        ToastUtil.showCroutonRes(DetailArticle.this, R.string.send_success);
                    } else {
                        ToastUtil.showCroutonText(DetailArticle.this, response.getMsg());
                    }

                    mCommentDialogFragment = null;
                }
            }

            @Override
            public void onSubmitStart() {
                // The reference is dropped as soon as submission starts, so later image-picker
                // results in onActivityResult no longer reach this dialog.
                mCommentDialogFragment = null;
            }

            @Override
            public void onSubmitFailure() {
                ToastUtil.showCroutonText(DetailArticle.this, getString(R.string.comment_failed));
                mCommentDialogFragment = null;
            }
        });

        //show dialog fragment.
        if (!AccountManager.loadUserInfo(DetailArticle.this).isLoggedIn()) {

            // After sign-in succeeds, the fully-logged-in check runs again; failing sign-in or
            // phone binding drops the prepared dialog without showing it.
            ManagerUtil.startSignInWithCallback(this, new SignInActivity.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (!AccountManager.loadUserInfo(DetailArticle.this).isFullyLoggedIn()) {
                        BindPhoneActivity.startActivity(DetailArticle.this, new BindPhoneActivity.BindPhoneCallBack() {
                            @Override
                            public void onSuccess() {
                                FragmentManager fm = getSupportFragmentManager();
                                // The tag check keeps a second copy from being shown when a dialog
                                // with this tag is already attached.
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

        } else {
            // A logged-in user who is not fully logged in must bind a phone first; the dialog is
            // shown only when binding succeeds.
            if (!AccountManager.loadUserInfo(DetailArticle.this).isFullyLoggedIn()) {
                BindPhoneActivity.startActivity(DetailArticle.this, new BindPhoneActivity.BindPhoneCallBack() {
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
}
