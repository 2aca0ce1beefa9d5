/*
 * Renders the action bar under a feed item: comment, collect, praise and share counts, plus the
 * item's first hot comment. with() binds an item and must run before any click, because every
 * handler reads mNewsItem. Collect and praise clicks pass a network check and then a login check,
 * deferring the action through a sign-in callback when needed. They change the checkbox and the
 * item's counts locally first, then call the PGC or UGC backend chosen by isUGCType. Share opens a
 * ShareDialogFragment, which reports back through onShareResult to raise the share count.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.request.ArticleHandupRequest;
import com.zallemex.news.jiecaonews.background.request.UgcMomentHandupRequest;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.pojo.CommentItem;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.CollectManager;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.VolleyHelper;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.view.activity.SignInActivity;
import com.zallemex.news.jiecaonews.view.fragment.ShareDialogFragment;

import fm.jiecao.share.ShareModel;

import java.util.HashMap;

import rx.functions.Action1;

public class FeedItemBottomView extends FrameLayout implements View.OnClickListener,ShareDialogFragment.ShareResultListener {
    private final String TAG = FeedItemBottomView.class.getSimpleName();

    private ImageView mComment;
    private TextView mCommentNum;
    private CheckBox mCollectStatus;
    private TextView mCollectNum;
    private CheckBox mPraiseStatus;
    private TextView mPraiseNum;
    private ImageView mShare;
    private TextView mShareNum;

    private LinearLayout llCommentContainer;
    private LinearLayout llCollectContainer;
    private LinearLayout llPraiseContainer;
    private LinearLayout llShareContainer;

    /**
     * Highlight and neutral colors, resolved once in initViews. Each count's text is red while its
     * checkbox is set and grey otherwise.
     */
    private int countRed;
    private int countGrey;

    private FeedNewsItem mNewsItem;
    private boolean isUGCType; // default false, true for UGC content
    private Context mContext;
    /**
     * Entry-source label given to with(); it is sent as the 入口 field of the collect analytics
     * event.
     */
    private String mFrom;
    /**
     * Holds the avatar and text of the first hot comment, and is hidden when the item has none.
     */
    private View hotCommentContainer;

    public FeedItemBottomView(Context context) {
        super(context);
        initViews(context);
    }

    public FeedItemBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FeedItemBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Every constructor funnels here, so all child views exist before with() is called.
     */
    private void initViews(Context context) {
        this.mContext = context;
        countRed = context.getResources().getColor(R.color.count_red);
        countGrey = context.getResources().getColor(R.color.count_grey);

        // Inflated without a parent and attached by addView at the end, so this FrameLayout holds
        // exactly one child.
        View v = LayoutInflater.from(context).inflate(R.layout.feed_item_bottom_layout, null);
        mComment = ButterKnife.findById(v, R.id.comment);
        mCommentNum = ButterKnife.findById(v, R.id.tv_comment_num);
        mCollectStatus = ButterKnife.findById(v, R.id.cb_collect);
        mCollectNum = ButterKnife.findById(v, R.id.tv_collect_num);
        mPraiseStatus = ButterKnife.findById(v, R.id.cb_praise);
        mPraiseNum = ButterKnife.findById(v, R.id.tv_praise_num);
        mShare = ButterKnife.findById(v, R.id.iv_share);
        mShareNum = ButterKnife.findById(v, R.id.tv_share_num);
        hotCommentContainer = ButterKnife.findById(v, R.id.hot_comment_container);
        llCommentContainer = ButterKnife.findById(v, R.id.ll_comment_container);
        llCollectContainer = ButterKnife.findById(v, R.id.ll_collect_container);
        llPraiseContainer = ButterKnife.findById(v, R.id.ll_praise_container);
        llShareContainer = ButterKnife.findById(v, R.id.ll_share_container);

        // Only these three containers route clicks to onClick; iv_share is wired later, in with().
        llCollectContainer.setOnClickListener(this);
        llPraiseContainer.setOnClickListener(this);
        llShareContainer.setOnClickListener(this);

        // onTouch runs for every event of a gesture (down, moves, up), so one tap can log the
        // event several times. Returning false leaves each event unconsumed, so the container's
        // normal handling still runs.
        llCommentContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                AnalyticsFacade.trackEvent(getContext(), "PGC_列表_评论按钮");
                return false;
            }
        });

        addView(v);
    }

    /**
     * The collect state comes from isCollected and the praise state from hasPraised. The share icon's
     * listener is set here, and the share container forwards clicks to it.
     */
    public void with(FeedNewsItem newsItem, String from) {
        this.mNewsItem = newsItem;
        this.mFrom = from;
        mCollectStatus.setChecked(newsItem.isCollected);
        mPraiseStatus.setChecked(newsItem.hasPraised);
        // Colors mirror the flags just applied to the checkboxes.
        mCollectNum.setTextColor(newsItem.isCollected ? countRed : countGrey);
        mPraiseNum.setTextColor(newsItem.hasPraised ? countRed : countGrey);
        mShare.setOnClickListener(this);

        updateNumbers(newsItem);
        // hotComments must be non-null. When it holds several entries only index 0 is shown, with
        // its text trimmed.
        if (newsItem.hotComments.size() == 0) {
            hotCommentContainer.setVisibility(GONE);
        } else {
            hotCommentContainer.setVisibility(VISIBLE);
            CommentItem item = newsItem.hotComments.get(0);
            ImageView avatarView = (ImageView) hotCommentContainer.findViewById(R.id.iv_hot_comment_avatar);
            TextView contentView = (TextView) hotCommentContainer.findViewById(R.id.tv_hot_comment_content);
            ImageLoader.loadCircleAvatar(item.userIcon, avatarView);
            contentView.setText(item.content.trim());
        }
    }

    /**
     * Writes all four counts and shows an empty label instead of 0. For example, collectNum 0
     * gives "" and 12 gives "12".
     */
    private void updateNumbers(FeedNewsItem newsItem) {
        if (newsItem.commentNum == 0) {
            mCommentNum.setText("");
        } else {
            mCommentNum.setText(String.valueOf(newsItem.commentNum));
        }
        if (newsItem.collectNum == 0) {
            mCollectNum.setText("");
        } else {
            mCollectNum.setText(String.valueOf(newsItem.collectNum));
        }
        if (newsItem.shareNum == 0) {
            mShareNum.setText("");
        } else {
            mShareNum.setText(String.valueOf(newsItem.shareNum));
        }
        if (newsItem.praiseNum == 0) {
            mPraiseNum.setText("");
        } else {
            mPraiseNum.setText(String.valueOf(newsItem.praiseNum));
        }
    }

    @Override
    public void onClick(View view) {
        // Runs before the id switch, so while offline every click, share included, is dropped with
        // a network toast.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtil.showNetworkError(getContext());
            return;
        }
        switch (view.getId()) {
            case R.id.ll_collect_container:
                // The event name is chosen from isCollected before the toggle, so it names the
                // action being taken.
                AnalyticsFacade.trackEvent(getContext(), mNewsItem.isCollected ? "PGC_列表_取消收藏按钮" : "PGC_列表_收藏按钮");
                // When signed out, the action reruns from the sign-in success callback. A failed
                // sign-in changes nothing.
                if (AccountManager.loadUserInfo(getContext()).isLoggedIn())
                    onCollectClicked();
                else {
                    ManagerUtil.startSignInWithCallback(mContext, new SignInActivity.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            onCollectClicked();
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                }

                break;
            case R.id.ll_praise_container:
                AnalyticsFacade.trackEvent(getContext(), mNewsItem.hasPraised ? "PGC_列表_取消点赞按钮" : "PGC_列表_点赞按钮");
                // The new state is the inverse of the checkbox at the moment the action runs,
                // which after a sign-in is when the callback fires.
                if (AccountManager.loadUserInfo(getContext()).isLoggedIn())
                    onPraiseClicked(!mPraiseStatus.isChecked());
                else {
                    ManagerUtil.startSignInWithCallback(mContext, new SignInActivity.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            onPraiseClicked(!mPraiseStatus.isChecked());
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                }

                break;
            case R.id.ll_share_container:
                // Delegates to iv_share's click, which re-enters onClick with that id and repeats
                // the network check before the dialog opens.
                mShare.performClick();
                break;
            case R.id.iv_share:
                AnalyticsFacade.trackEvent(getContext(), "PGC_列表_分享按钮");
                onShareContainerClicked();
                break;
        }
    }

    /**
     * The UI and counts change locally before any request is made; only a failed UGC request
     * reverts them.
     */
    private void onCollectClicked() {
        //update cb_collect status and tv_collect_num
        //hasCollect  true -> cancel collect
        if (mCollectStatus.isChecked()) {
            mCollectStatus.setChecked(false);
            mNewsItem.collectNum--;
            // For collectNum 1 the decrement gives 0, which is below 1, so the label blanks. Grey
            // is applied only when a number stays visible.
            if (mNewsItem.collectNum < 1) {
                mCollectNum.setText("");
            } else {
                mCollectNum.setText(String.valueOf(mNewsItem.collectNum));
                mCollectNum.setTextColor(countGrey);
            }
        } else {
            mCollectStatus.setChecked(true);
            // Pre-increment shows the new total; for example, 4 becomes "5" in red.
            mCollectNum.setText(String.valueOf(++mNewsItem.collectNum));
            mCollectNum.setTextColor(countRed);
        }
        // Receives the checked state after the toggle, so analytics records the new state.
        doLikeAnalytics(mCollectStatus.isChecked());

        //update feed data
        mNewsItem.isCollected = mNewsItem.isCollected ? false : true;
        //call background api
        boolean collected = mCollectStatus.isChecked();
        // Flipping isCollected instead of copying the checkbox keeps the two aligned only because
        // with() set both from the same flag. The backend receives the checkbox state.
        if (!isUGCType) {
            pgcTypeCollect(collected);
        } else {// should call UGC apis
            ugcTypeCollect(collected);
        }
    }

    /**
     * Hands the new state and the item's list form to CollectManager. Nothing here reverts the UI
     * if that call fails.
     */
    private void pgcTypeCollect(boolean collected) {
        CollectManager.setCollected(mContext, collected, mNewsItem.toListItem());
    }

    private void ugcTypeCollect(final boolean collected) {
        // Captured now, so a failure that arrives after the view is rebound to another item still
        // reverts the item that was clicked.
        final FeedNewsItem item = mNewsItem;
        if (collected) {
            CollectManager.addUgcCollect(mNewsItem.id).subscribe(
                    new Action1<Integer>() {
                        @Override
                        public void call(Integer status) {
                            // A nonzero status only skips the toast; the local change stays.
                            if (status == 0)
                                ToastUtil.showCroutonText(mContext, "收藏成功");
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            // the local change is reverted
                            Logger.debug(TAG, e.toString());
                            revertUgcCollect(item, collected);
                        }
                    });
        } else {
            CollectManager.removeUgcCollect(mNewsItem.id).subscribe(
                    new Action1<Integer>() {
                        @Override
                        public void call(Integer status) {
                            if (status == 0)
                                ToastUtil.showCroutonText(mContext, "已取消收藏");
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            // the local change is reverted
                            Logger.debug(TAG, e.toString());
                            revertUgcCollect(item, collected);
                        }
                    });
        }
    }

    /**
     * Always undoes onCollectClicked on the item's data, but touches the widgets only while this
     * view still shows that item. Example: a failed add (collected true) with collectNum 5 sets
     * isCollected false and collectNum 4, unchecks the box and turns the label grey.
     */
    private void revertUgcCollect(FeedNewsItem item, boolean collected) {
        item.isCollected = !collected;
        item.collectNum += collected ? -1 : 1;
        if (item == mNewsItem) {
            mCollectStatus.setChecked(!collected);
            mCollectNum.setTextColor(collected ? countGrey : countRed);
            // Rewrites all four labels from the item, which also restores the blank-at-zero
            // display.
            updateNumbers(item);
        }
    }

    /**
     * 1.update UI
     * 2.update extra data
     * 3.call background api
     */
    private void onPraiseClicked(final boolean praised) {
        //update UI
        if (praised) {
            mPraiseStatus.setChecked(true);
            // Pre-increment shows the new total; for example, praiseNum 7 becomes "8" in red.
            mPraiseNum.setText("" + (++mNewsItem.praiseNum));
            mPraiseNum.setTextColor(countRed);
        } else {
            mPraiseStatus.setChecked(false);
            // Un-praise never takes the count below 0; at 0 the label and color stay as they were.
            // From 1 the count goes to 0 and the label blanks.
            if (mNewsItem.praiseNum > 0) {
                mNewsItem.praiseNum--;
                mPraiseNum.setText((mNewsItem.praiseNum == 0 ? "" : mNewsItem.praiseNum) + "");
                mPraiseNum.setTextColor(countGrey);
            }
        }

        // hasPraised changes only for a logged-in user.
        if(AccountManager.loadUserInfo(getContext()).isLoggedIn()){
            mNewsItem.hasPraised = praised;
        }
        // call background api
        if (!isUGCType) {
            pgcTypePraised(praised);
        } else {
            ugcTypePraised(praised);
        }
    }

    /**
     * Queues an ArticleHandupRequest with the item id and new state. Status 0 shows a praise or
     * cancel toast, other statuses show the server's message, and a null body is ignored. Errors
     * are only logged, so the local UI change stays in place.
     */
    private void pgcTypePraised(final boolean praised) {
        // used to post praised event
        ArticleHandupRequest articleRequest = new ArticleHandupRequest(
                mNewsItem.id,
                praised,
                new Response.Listener<PBAboutStatus.PBCommonStatus>() {
                    @Override
                    public void onResponse(PBAboutStatus.PBCommonStatus value) {
                        if (value != null) {
                            int status = value.getStatus();
                            if (status == 0) {
                                if (praised)
                                    ToastUtil.showCroutonText(mContext, "点赞成功");
                                else
                                    ToastUtil.showCroutonText(mContext, "已取消点赞");
                            } else {
                                String msg = value.getMsg();
                                ToastUtil.showCroutonText(mContext, msg);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.debug(TAG, error.toString());
            }
        }
        );
        VolleyHelper.getRequestQueue().add(articleRequest);
    }

    /**
     * No error listener is given here. Any non-null response with a status shows that status
     * message, whatever the status code.
     */
    private void ugcTypePraised(boolean praised) {
        UgcMomentHandupRequest momentRequest = new UgcMomentHandupRequest(
                mNewsItem.id,
                praised,
                new Response.Listener<PBAboutUGCMoment.PBUGCMomentResponse>() {
                    @Override
                    public void onResponse(PBAboutUGCMoment.PBUGCMomentResponse value) {
                        if (value != null && value.getStatus() != null) {
                            ToastUtil.showCroutonText(mContext, value.getStatus().getMsg());
                        }
                    }
                });
        VolleyHelper.getRequestQueue().add(momentRequest);
    }

    private void onShareContainerClicked() {
        // Only a FragmentActivity context can host the dialog; with any other context the share
        // click does nothing.
        if (mContext instanceof FragmentActivity) {
            final FragmentActivity activity = (FragmentActivity) mContext;
            // we need to fetch the last dialog fragment
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("share");
            // A dialog still registered under the "share" tag is dismissed before a new one is
            // shown under the same tag.
            if (fragment != null && fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismiss();
            }

            ShareModel model = null;
            if (!isUGCType) {
                model = FeedNewsItem.buildShareInfo(mNewsItem);
            } else {
                // UGC items are copied field by field into a UgcContentItem and converted with its
                // toShareModel. mNewsItem.user must be non-null here.
                UgcContentItem item = new UgcContentItem();
                item.momentId = mNewsItem.id;
                item.thumbUrl = mNewsItem.icon;
                item.content = mNewsItem.content;
                item.user = new UserProfile();
                item.user.nickname = mNewsItem.user.nickname;
                item.shareUrl = mNewsItem.mediaShareUrl;
                item.imageUrl = mNewsItem.picDetail;
                model = UgcContentItem.toShareModel(item);
            }
            ShareDialogFragment dialogFragment = ShareDialogFragment.newInstance(model, isUGCType);
            // Registering this view routes the share outcome to onShareResult.
            dialogFragment.setShareResultListener(this);
            dialogFragment.show(activity.getSupportFragmentManager(), "share");
        }
    }

    /**
     * Logs the collect event with entry source, title, series and new state. The same event name
     * is used for UGC items.
     */
    private void doLikeAnalytics(boolean hasCollect) {
        HashMap<String, String> map = new HashMap<>();
        map.put("入口", mFrom);
        map.put("文章标题", mNewsItem.title);
        map.put("内容系列", mNewsItem.seriesName);
        map.put("收藏状态", String.valueOf(hasCollect));
        AnalyticsFacade.trackEventWithParams(getContext(), "PGC_收藏", map);
    }

    // interface: ShareResultListener
    @Override
    public void onShareResult(com.umeng.socialize.bean.SHARE_MEDIA platform, ShareModel shareModel, boolean result, String message) {
        // shareModel.id must be non-null. The count rises only for a successful share of the item
        // still bound. A success for any other item falls to the else branch and only shows its
        // message, if there is one.
        String id = shareModel.id;
        if (result && id.equals(mNewsItem.id)) {
            if (mShareNum != null) {
                mShareNum.setText(String.valueOf(++mNewsItem.shareNum));
            }
        } else {
            if (message != null && !message.isEmpty())
                ToastUtil.showLongToast(getContext(), message);
        }
    }

    /**
     * isUGCType is read at click time, so calling this or setBottomPGCType after with() still
     * switches the backend used by later clicks.
     */
    public void setBottomUGCType() {
        isUGCType = true;
    }

    public void setBottomPGCType() {
        isUGCType = false;
    }
}
