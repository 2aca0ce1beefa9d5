/*
 * Shows the comments of one article in a list with pull-to-refresh, loading of older pages at the
 * bottom, posting through the bottom bar, and deletion of the user's own comments. Every load goes
 * through a FetchCommentsTask: fetchComment, onLoadMore and a successful post each build one. It
 * fetches a page of 20 from the API off the main thread, then showComments merges the page into
 * mDataList and notifies the adapter. mDataList is the list the adapter displays, and
 * mFetchCommentsTask always points at the latest task. In onCreate, initView must run before
 * setListeners, and setListeners before fetchComment, because the adapter wraps the list initView
 * creates and showComments notifies that adapter.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.CommentListAdapter;
import com.zallemex.news.jiecaonews.background.BaseTask;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutComment.PBComment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutComment.PBComments;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus.PBCommonStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBTransfer;
import com.zallemex.news.jiecaonews.pojo.CommentItem;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.view.BottomBarLayout;
import com.zallemex.news.jiecaonews.view.DetailArticle;
import com.umeng.socialize.UMShareAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * mechanism: 
 * 1) loading more comment data when scrolled to the bottom
 * 2) refresh the whole list when started, after a comment is posted successfully, or when pulled down
 * 3) will trace comment list info from NewsListItem
 */
public class CommentListActivity extends BaseActivity implements View.OnLayoutChangeListener {

    private final String TAG = CommentListActivity.class.getSimpleName();

    /**
     * Root layout watched for height changes, so the activity can tell when the soft keyboard
     * closes.
     */
    private View activityRootView;

    /** Load-more indicator shown at the bottom of the list. */
    View footerView;

    /**
     * Bottom bar that holds the comment editor; it posts comments and reports results to the
     * callback set in setListeners.
     */
    private BottomBarLayout mBottomLayout;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListView mActualListView;
    /**
     * Shown only when mDataList is empty; tapping it opens the editor with no reply target.
     */
    private View mEmptyView;

    /**
     * Spinner shown while a delete runs; both the delete callbacks and handleCommentResponse
     * dismiss it.
     */
    private ProgressDialog mProgress;

    private CommentListAdapter mAdapter;
    /**
     * Comments in display order, newest first: load-more appends older pages and a post prepends
     * newer ones. The adapter holds this same list, so every change must be followed by
     * notifyDataSetChanged.
     */
    private List<CommentItem> mDataList;

    /** top article detail info **/
    private NewsListItem mArticleItem;

    /** aids info ,  mArticleItem should override this info*/
    private String mArticleId;
    /**
     * Time of the comment to start from; only read from the intent when no article item was
     * passed.
     */
    private CharSequence mCommentTime;

    /**
     * Uid of the signed-in user, refreshed in onResume; a row whose userId equals it opens the
     * delete dialog instead of the reply box.
     */
    private String mOwnerId = null;

    // 已经加载完成最后一个可见项的位置
    private int mVisibleLastIndex;
    private final int THRESHOLD = 1;

    /**
     * Ensures the article is bound to the bottom bar only once, even though initArticleInfo runs
     * after every fetch.
     */
    private boolean isInit;
    /**
     * Blocks a second load-more while one is running; showComments clears it when any fetch
     * finishes.
     */
    private boolean isLoadingMore;

    /**
     * Set from each page's size (a full page of 20 means more may exist) but not read in this
     * class.
     */
    @SuppressWarnings("unused")
    private boolean mHasMore;

    /** comment whose reply box is opened on start, if set **/
    public static CommentItem commentItemFromDetail;
    /**
     * From the "from" intent extra; it makes the first fetch a full refresh and makes back simply
     * finish.
     */
    private boolean isFromDetailPage;

    /**
     * Latest fetch task; kept so a new post or onDestroy can cancel it.
     */
    private FetchCommentsTask mFetchCommentsTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        setmCustomTitleVisibility(true, "评论");
        getSupportActionBar().setTitle("");

        setListeners();

        // Initial load: a full refresh, or a page starting just after mCommentTime, as
        // fetchComment decides.
        fetchComment(false);

        activityRootView = findViewById(R.id.root_layout);
        activityRootView.addOnLayoutChangeListener(this);
        // A third of the display height is the threshold for a keyboard-sized change; for example,
        // a 1920 px screen gives keyHeight 640.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // A third of the screen height is regarded as the keyboard's space
        keyHeight = screenHeight / 3;

        // A comment handed over through the static field gets its reply box opened right away.
        if (commentItemFromDetail != null) {
            mBottomLayout.onCommentClicked(commentItemFromDetail, false);
        }
    }

    private int screenHeight = 0;
    private int keyHeight = 0;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms occur on the first layout pass and are skipped. With keyHeight 640, a
        // bottom that grows by 700 px means the keyboard closed, so the reply target is reset;
        // shrinks and changes of 640 or less do nothing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            // the input method was shown, nothing to do
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            // the input method was hidden
            mBottomLayout.replyNobody();
        }
    }

    private void initView() {
        mBottomLayout = (BottomBarLayout) findViewById(R.id.bottom_layout);
        mEmptyView = findViewById(R.id.empty);
        mActualListView = (ListView) findViewById(R.id.list_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.color_scheme_1_1, R.color.color_scheme_1_2,
                R.color.color_scheme_1_3, R.color.color_scheme_1_4);
        // The spinner shows at once because onCreate starts the first fetch, and showComments
        // turns it off.
        mSwipeRefreshLayout.setRefreshing(true);

        mActualListView.setHeaderDividersEnabled(false);
        mActualListView.setOnScrollListener(onScrollListener);

        // The footer is added once and then only toggled between GONE and VISIBLE, so
        // getFooterViewsCount stays 1 in the index maths in onScroll.
        footerView = LayoutInflater.from(this).inflate(R.layout.load_more, null);
        mActualListView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);

        mProgress = new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        mDataList = new ArrayList<CommentItem>();

        isFromDetailPage = getIntent().getBooleanExtra("from", false);

        // init data
        mArticleItem = getIntent().getParcelableExtra("item");

        // init mArticleItem if passed
        if (mArticleItem != null) {
            mArticleId = mArticleItem.getId();

            initArticleInfo();
        } else {
            mArticleId = getIntent().getStringExtra("id");
            mCommentTime = getIntent().getCharSequenceExtra("time");
        }
    }

    private void initArticleInfo() {
        // bind the article to the bottom bar only once
        if (!isInit && mArticleItem != null) {
            isInit = true;
            mBottomLayout.bind(mArticleItem, false);
        }
    }

    @Override
    protected String setActivityEventName() {
        return CommentListActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void onResume() {
        super.onResume();

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            // A NumberFormatException from loading the account is caught and only logged, leaving
            // mOwnerId as it was.
            mOwnerId = AccountManager.loadUserInfo(this).getUid();

            // Redraws the rows already loaded on each return to the screen; skipped when nothing
            // is loaded.
            if (mDataList != null && mDataList.size() > 0) {
                mAdapter.notifyDataSetChanged();
            }
        } catch (NumberFormatException e) {
            Logger.debug(TAG, "invalid user");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // final onBack pressed
                ManagerUtil.hideKeyboard(mBottomLayout.mCommentEdit);
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request codes 110 and 111 both sync login cookies and resume, but only if the
            // account now reports logged in. Every other code is handed to the share SDK's result
            // handling.
            case 110:
            case 111: {
                if (AccountManager.loadUserInfo(this).isLoggedIn()) {
                    ManagerUtil.syncLoginCookies(this);
                    continuePreviousJobAfterLogin(data);
                }
                break;
            }

            default: {
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /** 
     * when scrolling state changed :<br>
     * {@value AbsListView.OnScrollListener#SCROLL_STATE_IDLE} = 0; <br>
     * {@value AbsListView.OnScrollListener#SCROLL_STATE_TOUCH_SCROLL} = 1;<br>
     * {@value AbsListView.OnScrollListener#SCROLL_STATE_FLING} = 2;
     */
    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // determine to load more data when idle & bottom
            int count = mAdapter.getCount() - 1;
            if (scrollState == SCROLL_STATE_IDLE && mVisibleLastIndex == count
                    && !isLoadingMore) {
                onLoadMore();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {

            // Counts the last visible data row, leaving out headers and the footer. For example,
            // first 10, visible 6, 0 headers and 1 footer give 10 + 6 - 0 - 1 - 1 = 14.
            mVisibleLastIndex = firstVisibleItem + visibleItemCount
                    - ((ListView) view).getHeaderViewsCount() - 1 - ((ListView) view).getFooterViewsCount();
        }
    };

    /**
     * Loads the page that follows the oldest loaded comment, using order "false". Calling
     * the task with no arguments leaves appendToEnd true, so the rows are appended. An empty
     * list loads nothing, and the footer stays hidden.
     */
    private void onLoadMore() {
        if (mDataList != null && mDataList.size() != 0) {
            // The last element is the oldest loaded comment, so its createTime is the cursor for
            // the next, older page.
            String targetTime = mDataList.get(mDataList.size() - 1).createTime;

            mFetchCommentsTask = new FetchCommentsTask(targetTime, "false");
            mFetchCommentsTask.executeTask();
            Logger.debug(TAG, "try to load more comment data:" + targetTime);

            isLoadingMore = true;
            footerView.setVisibility(View.VISIBLE);
        }
    }

    private void setListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                fetchComment(true);
            }

        });

        mActualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Tapping the load-more footer gives a null item, because it was added with no
                // data, so it is ignored.
                final CommentItem item = (CommentItem) parent.getItemAtPosition(position);
                if (item != null) {
                    if (!TextUtils.isEmpty(mOwnerId) && mOwnerId.equals(item.userId)) {
                        showDeleteAlert(item);
                    } else {
                        mBottomLayout.onCommentClicked(item, false);
                        // The scroll is delayed 200 ms so it runs after the reply box has opened
                        // and the layout has changed.
                        mActualListView.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mActualListView.smoothScrollToPosition(position);
                            }
                        }, 200);

                    }
                }
            }

        });

        mAdapter = new CommentListAdapter(this, mDataList);
        mActualListView.setAdapter(mAdapter);

        mBottomLayout.setPostCallback(new Callback<PBCommonStatus>() {

            @Override
            public void success(PBCommonStatus t, Response response) {
                handleStatus(t, response);
            }

            private void handleStatus(PBCommonStatus t, Response response) {
                if (t != null) {
                    Logger.debug(TAG, "post comment back:\n" + t.toString());
                    // A null status is only dropped; nothing reaches the user in that case.
                    handleCommentResponse(t);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ToastUtil.showToast(CommentListActivity.this, getString(R.string.comment_failed));
            }
        });

        mEmptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mBottomLayout.onCommentClicked(null, false);
            }
        });
    }

    private void showDeleteAlert(final CommentItem item) {
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setMessage(R.string.should_delete_comment)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The spinner covers the request; every path through the callbacks below
                        // dismisses it unless the activity is finishing.
                        mProgress.show();
                        ApiServicePool.getMainApi().deleteComment(item.commentId, new Callback<PBCommonStatus>() {

                            @Override
                            public void success(PBCommonStatus t, Response response) {
                                handleStatus(t, response);
                            }

                            private void handleStatus(PBCommonStatus t, Response response) {
                                Logger.debug(TAG, "delete comment\n" + t.toString());

                                if (!isFinishing()) {
                                    int status = t.getStatus();
                                    mProgress.dismiss();

                                    // Status 0 removes the row, updates the empty view and shows
                                    // the server message. Status 1 shows only the message. Status
                                    // 2 opens sign-in with no message, and any other status
                                    // returns silently.
                                    switch (status) {
                                        case 0:
                                            mDataList.remove(item);
                                            mEmptyView.setVisibility(mDataList.isEmpty() ? View.VISIBLE
                                                    : View.GONE);
                                            mAdapter.notifyDataSetChanged();
                                            break;
                                        case 1:
                                            break;
                                        case 2:
                                            ManagerUtil.startSignIn(CommentListActivity.this);
                                            return;
                                        default:
                                            return;
                                    }

                                    ToastUtil.showToast(CommentListActivity.this, t.getMsg());
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Logger.debug(TAG, "delete comment\n" + error.toString());

                                if (!isFinishing()) {
                                    mProgress.dismiss();
                                    ToastUtil.showToast(CommentListActivity.this,
                                            getString(R.string.delete_failed) + "(" + error.getMessage() + ")");
                                }
                            }
                        });
                    }
                }).create().show();
    }

    private void handleCommentResponse(PBCommonStatus t) {
        if (!isFinishing()) {
            int status = t.getStatus();
            mProgress.dismiss();

            switch (status) {
                case 0:
                    // This pair of calls leaves stackFromBottom false whatever it was before.
                    if (!mActualListView.isStackFromBottom()) {
                        mActualListView.setStackFromBottom(true);
                    }
                    mActualListView.setStackFromBottom(false);

                    // pull down to refresh the comment data
                    mSwipeRefreshLayout.setRefreshing(true);

                    mBottomLayout.clearDraft();
                    // Cancels any load still running, so its page cannot merge into the list
                    // alongside the new one. If that was a load-more, isLoadingMore and the footer
                    // stay set until the new task's showComments resets them.
                    if (mFetchCommentsTask != null) {
                        mFetchCommentsTask.cancel(true);
                    }

                    // Fetches comments newer than the first, newest row, with order "true". The
                    // false argument makes showComments prepend them. With an empty list the
                    // sentinel time is used, and isRefresh rebuilds the list instead.
                    String sinceTime = mDataList.isEmpty() ? "1970-01-01 08:00:00" : mDataList.get(0).createTime;
                    mFetchCommentsTask = new FetchCommentsTask(sinceTime, "true");
                    mFetchCommentsTask.execute(new Boolean[]{false});
                    break;
                case 1:
                    break;
                default:
                    return;
            }

            ToastUtil.showToast(CommentListActivity.this, t.getMsg());
        }
    }

    private void fetchComment(boolean toRefresh) {
        // A refresh, or an open from the detail page, loads from the sentinel time with order
        // "true", which clears and rebuilds the list. Otherwise the page starts one second after
        // mCommentTime with order "false".
        if (toRefresh || isFromDetailPage) {
            mFetchCommentsTask = new FetchCommentsTask("1970-01-01 08:00:00", "true");

        } else {
            try {
                mFetchCommentsTask = new FetchCommentsTask(String.valueOf(convertTime(mCommentTime)), "false");
            } catch (ParseException e) {
                Logger.debug(TAG, "convert time failed:" + mCommentTime);
                // If the time cannot be parsed, the method falls back to a full refresh and
                // returns so that no second task is started.
                fetchComment(true);
                return;
            }
        }

        mFetchCommentsTask.executeTask();
    }

    /**
     * we need to fetch data after this time
     * 
     * @param target comment time
     * @return the time one second later
     * @throws ParseException
     */
    public String convertTime(CharSequence target) throws ParseException {
        String timeStr = null;

        // The pattern matches the server's createTime strings, so parse and format round-trip the
        // same layout.
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = dfs.parse(target.toString());
        // Adding 1000 ms moves the bound past the given comment, so a time ending 10:00:59 becomes
        // 10:01:00 and the minute rolls over.
        date.setTime(date.getTime() + 1000);
        timeStr = dfs.format(date);

        return timeStr;
    }

    /**
     * Each instance fetches one page at a fixed sinceTime and order. The Boolean argument picks
     * where rows go: true or no argument appends, false prepends.
     */
    private class FetchCommentsTask extends BaseTask<Boolean, Void, List<CommentItem>> {
        private boolean isRefresh = false;
        private boolean appendToEnd = true;

        private String sinceTime;
        private String order;

        public FetchCommentsTask(String sinceTime, String order) {
            super();
            this.sinceTime = sinceTime;
            this.order = order;

            // Only the sentinel time marks a refresh, so showComments clears mDataList before
            // adding the page.
            isRefresh = sinceTime.equals("1970-01-01 08:00:00") ? true : false;
        }

        @Override
        protected List<CommentItem> doInBackground(Boolean... params) {
            return fetchComments(params);
        }

        @Override
        protected void onPostExecute(List<CommentItem> result) {
            showComments(result);
        }

        /**
         * fetch a list of comment data from server
         * 
         * @param params first element: Boolean append to end
         * @return the comments, or null if fetching failed
         */
        protected List<CommentItem> fetchComments(Boolean... params) {
            if (params != null && params.length > 0) {
                appendToEnd = params[0];
            }

            List<CommentItem> listData = null;

            try {
                // Page size is 20, and showComments uses the same number to judge whether more may
                // exist.
                PBComments dataList = ApiServicePool.getMainApi().fetchCommentList(sinceTime, order,
                        20, mArticleId);
                Logger.debug(TAG, "comment list data:\n" + dataList.toString());

                listData = new ArrayList<CommentItem>(dataList.getCommentList().size());
                for (PBComment pb : dataList.getCommentList()) {
                    listData.add(PBTransfer.toCommentItem(pb));
                }

                // The article is filled in from the reply when none was passed or it has no title.
                // This runs on the background thread, and showComments binds it afterwards through
                // initArticleInfo.
                if (mArticleItem == null || TextUtils.isEmpty(mArticleItem.getTitle())) {
                    SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    mArticleItem = PBTransfer.toNewsListItem(dataList.getArticle(), dfs);
                }
            } catch (Exception e) {
                Logger.debug(TAG, "get comment list failed\n" + e.getMessage());
                listData = null;
            }

            return listData;
        }

        protected void showComments(List<CommentItem> listData) {
            if (!isFinishing()) {
                // set the article info first
                initArticleInfo();

                if (listData != null) {
                    // An empty page still goes through the merge below, so a refresh that returns
                    // nothing clears the list and shows the empty view.
                    if (listData.size() == 0) {
                        ToastUtil.showToast(CommentListActivity.this, "没有评论了哦亲～快来评论吧～");
                    }

                    mHasMore = listData.size() >= 20;

                    // Clearing, adding and notifying happen as one block, so the adapter sees the
                    // list only after the page is merged.
                    synchronized (mDataList) {
                        if (isRefresh) {
                            mDataList.clear();
                        }

                        if (appendToEnd) {
                            mDataList.addAll(listData);
                        } else {
                            mDataList.addAll(0, listData);
                        }

                        mAdapter.notifyDataSetChanged();
                    }

                    mEmptyView.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtil.showToast(CommentListActivity.this, "没有更多了");
                    mHasMore = false;
                }

                // These resets run after every fetch that reaches here, including failed ones, so
                // the spinner, the footer and the load-more guard never stay on.
                mSwipeRefreshLayout.setRefreshing(false);

                footerView.setVisibility(View.GONE);
                isLoadingMore = false;
            }
        }
    }

    private void continuePreviousJobAfterLogin(Intent data) {
        // Only the default branch exists, so the type is logged and nothing else is done.
        int type = ManagerUtil.getIntentType(data);
        Logger.debug(TAG, "onActivityResult, type=" + type);
        switch (type) {
            default:
                // do nothing
                break;
        }
    }

    public void onBack2Article() {
        Logger.debug(TAG, "title clicked");

        // Opened from the detail page, back just finishes. Otherwise it opens DetailArticle with
        // mArticleItem, which is whatever fetchComments or the intent supplied, and then finishes.
        if (isFromDetailPage) {
            // finish when open from detail
            finish();
        } else {
            // open detail article page when opened from elsewhere
            Intent intent = new Intent(this, DetailArticle.class);
            intent.putExtra("item", mArticleItem);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // onBack2Article may already have called finish before the default back handling runs.
        onBack2Article();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the latest task on destroy; showComments also checks isFinishing before touching
        // views.
        if (mFetchCommentsTask != null) {
            mFetchCommentsTask.cancel(true);
        }
        ToastUtil.cancelCrouton();
    }

}
