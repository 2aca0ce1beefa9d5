/*
 * Backs a swipeable Android comment list with header rows and comment rows, drawing both from two
 * comment lists. getCount, getItemViewType and getItem all derive the row layout from
 * obtainSplitSize. When the hot list is empty, that layout is one "newest" header followed by the
 * new comments. Otherwise it is a hot header, the hot comments, a newest header, then the new
 * comments. generateView inflates a row per view type and stores either the header TextView or a
 * CommentViewHolder in the view tag, and fillValues later reads that tag back to bind the item.
 * Like, delete, report and image-preview actions are wired per row, and deletes and likes mutate
 * the shared lists and items in place before the network requests finish.
 */
package com.zallemex.news.jiecaonews.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.squareup.picasso.Picasso;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.request.UgcCommentDeleteRequest;
import com.zallemex.news.jiecaonews.background.request.UgcCommentInformRequest;
import com.zallemex.news.jiecaonews.background.request.UgcCommentLikeRequest;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;
import com.zallemex.news.jiecaonews.pojo.UgcCommentItem;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.TimeUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.VolleyHelper;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.view.activity.ImagePreviewActivity;
import com.zallemex.news.jiecaonews.view.activity.UserProfileActivity;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class UgcCommentAdapter extends BaseSwipeAdapter {

    private String TAG = UgcCommentAdapter.class.getSimpleName();

    // 定义变量
    private final static int COMMENT_HOT_TITLE = 0;
    private final static int COMMENT_HOT_LIST = 1;
    private final static int COMMENT_NEW_TITLE = 2;
    private final static int COMMENT_NEW_LIST = 3;
    private final static int VIEW_TYPE_COUNT = 4;
    /**
     * Returned by obtainSplitSize when there are no hot comments, which switches every layout
     * method to the newest-only layout.
     */
    private final static int ERROR_SIGNAL = -1;

    private Context mContext;
    private List<UgcCommentItem> mHotCommentItems;
    private List<UgcCommentItem> mNewCommentItems;
    /**
     * Comment total kept by callers through addComment, setCommentCount and deleteComment; none of
     * the layout or binding methods here read it.
     */
    private int mCmtCount;

    /**
     * Stores the new-comment list by reference, so later removals from the delete button change
     * the caller's list as well. The hotUgcs argument is overwritten just below.
     */
    public UgcCommentAdapter(Context context, List<UgcCommentItem> hotUgcs, List<UgcCommentItem> newUgcs, int cmtCount) {
        mContext = context;
        mHotCommentItems = hotUgcs;
        mNewCommentItems = newUgcs;
        mCmtCount = cmtCount;
        // 热门评论暂不使用传入的列表
        mHotCommentItems = new ArrayList<>();
    }

    public void addComment() {
        ++mCmtCount;
    }

    public void setCommentCount(int count) {
        mCmtCount = count;
    }

    public void deleteComment() {
        --mCmtCount;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe_layout;
    }

    @Override
    public View generateView(final int position, ViewGroup viewGroup) {
        View view = null;
        SwipeLayout layout = null;

        switch (getItemViewType(position)) {
            case COMMENT_HOT_TITLE:
            case COMMENT_NEW_TITLE:
                view = View.inflate(mContext, R.layout.layout_ugc_comment_head_item, null);
                layout = (SwipeLayout) view.findViewById(R.id.swipe_layout);
                layout.setSwipeEnabled(false);
                layout.setEnabled(false);

                TextView head = (TextView) view.findViewById(R.id.tv_head);
                view.setTag(head);
                break;

            case COMMENT_HOT_LIST:
            case COMMENT_NEW_LIST:
                view = View.inflate(mContext, R.layout.layout_ugc_comment_item, null);
                CommentViewHolder holder = new CommentViewHolder();
                holder.avatar = (ImageView) view.findViewById(R.id.avatar);
                holder.userNickname = (TextView) view.findViewById(R.id.user_nickname);
                holder.gender = (ImageView) view.findViewById(R.id.gender);
                holder.commentTime = (TextView) view.findViewById(R.id.comment_time);
                holder.likeCount = (TextView) view.findViewById(R.id.like_count);
                holder.likeCheckBox = (CheckBox) view.findViewById(R.id.like_check_box);
                holder.likeLayout = (LinearLayout) view.findViewById(R.id.like_layout);
                holder.commentContent = (TextView) view.findViewById(R.id.comment_content);
                holder.btnReport = (TextView) view.findViewById(R.id.btn_report);
                holder.commentImg = (ImageView) view.findViewById(R.id.comment_img);
                view.setTag(holder);
                break;
        }

        return view;
    }

    /**
     * Only the hot title shows a count, and only when it is non-zero. For example, with 3 hot
     * comments it shows "最热评论(3)"; any other header type gets the plain newest title.
     */
    private void setCommentTitle(int viewType, TextView textView) {
        int hotCommentCount = mHotCommentItems.size();
        if (viewType == COMMENT_HOT_TITLE) {
            StringBuilder builder = new StringBuilder();
            builder.append("最热评论");
            builder.append((hotCommentCount != 0) ? "(" + hotCommentCount + ")" : "");
            textView.setText(builder.toString());
        }
        else {
            textView.setText("最新评论");
        }
    }

    @Override
    public void fillValues(final int position, final View convertView) {
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case COMMENT_HOT_LIST:
            case COMMENT_NEW_LIST:
                final CommentViewHolder holder = (CommentViewHolder) convertView.getTag();
                final UgcCommentItem item = getItem(position);

                /** 头像 */
                if (!TextUtils.isEmpty(item.fromUserAvatar)) {
                    holder.avatar.setTag(item.fromUserAvatar);
                    ImageLoader.loadCircleAvatar(item.fromUserAvatar, holder.avatar);
                } else {
                    // Cancels any Picasso load still pending on this recycled ImageView, so a late
                    // image from an earlier item cannot overwrite the default avatar.
                    Picasso.with(mContext).cancelRequest(holder.avatar);
                    holder.avatar.setImageResource(R.drawable.default_ugc_avatar);
                }
                holder.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Anonymous comments, and comments without a sender id, do not open a
                        // profile.
                        if (!item.anonymous && item.fromUserId != null) {
                            UserProfileActivity.toProfileActivity(mContext, item.fromUserId);
                        }
                    }
                });
                /** 昵称 */
                if (item.fromUserNickname != null) {
                    holder.userNickname.setText(item.fromUserNickname);
                } else {
                    holder.userNickname.setText("");
                }
                /** 性别 */
                int gender = (item.fromUserGender == 0) ? R.drawable.profile_gender_male : R.drawable.profile_gender_female;
                holder.gender.setImageResource(gender);
                /** 评论时间 */
                if (!TextUtils.isEmpty(item.time)) {
                    try {
                        holder.commentTime.setText(TimeUtils.getRelativeTimeFromString(item.time));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // If the timestamp cannot be parsed, the raw string is shown as it is.
                        holder.commentTime.setText(item.time);
                    }
                } else {
                    holder.commentTime.setText("");
                }
                /** 点赞数目 */
                if (item.likeCount > 0) {
                    holder.likeCount.setVisibility(View.VISIBLE);
                    holder.likeCount.setText(String.valueOf(item.likeCount));
                } else {
                    // INVISIBLE is used here rather than GONE, so the like row keeps its width
                    // when the count is zero.
                    holder.likeCount.setVisibility(View.INVISIBLE);
                }
                /** 点赞 */
                holder.likeCheckBox.setOnCheckedChangeListener(null);
                // The checkbox ignores direct taps. Taps go to likeLayout instead, which checks
                // login first and then toggles the box, and that toggle fires the listener below.
                holder.likeCheckBox.setClickable(false);
                holder.likeCheckBox.setChecked(item.liked);
                holder.likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AccountManager.loadUserInfo(mContext).isLoggedIn()) {
                            // 未登录，跳转到登录界面
                            ManagerUtil.startSignIn((Activity) mContext);
                        } else {
                            holder.likeCheckBox.setChecked(!holder.likeCheckBox.isChecked());
                        }
                    }
                });
                // Runs on every toggle. It writes the new state into the item, sends the like
                // request, and adjusts the shown count by one.
                holder.likeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.liked = isChecked;

                        onCommentLikeClicked(item.id, isChecked);

                        // Yields "热门评论" or "评论列表" depending on the row type; the value is used
                        // only for the analytics event when a like is added.
                        String praiseEntry = getEntryOfPraise(position);
                        // for analytics
                        if (holder.likeCount != null) {
                            if (isChecked) {
                                AnalyticsFacade.trackEventPairs(mContext, "操友圈_赞_评论", "入口", praiseEntry);
                                holder.likeCheckBox.setEnabled(true);
                                holder.likeLayout.setEnabled(true);
                                holder.likeCount.setVisibility(View.VISIBLE);
                                // Pre-increment, so the incremented count is both stored in the
                                // item and displayed.
                                holder.likeCount.setText(String.valueOf(++item.likeCount));
                            } else {
                                int newCount = item.likeCount - 1;
                                // Keeps the count from going below zero. For example, with
                                // likeCount 1 an unlike gives 0, which hides the number; with
                                // likeCount 0 nothing changes.
                                if (newCount >= 0) {
                                    holder.likeCount.setVisibility(newCount == 0 ? View.INVISIBLE : View.VISIBLE);
                                    holder.likeCount.setText(String.valueOf(newCount));
                                    item.likeCount = newCount;
                                }
                            }
                        }
                    }
                });
                /** 评论内容 */
                if (!TextUtils.isEmpty(item.content)) {
                    holder.commentContent.setVisibility(View.VISIBLE);
                    // A reply whose target nickname is only whitespace is shown as a plain
                    // comment.
                    if (item.toUserNickname != null && !TextUtils.isEmpty(item.toUserNickname.trim())) {
                        ForegroundColorSpan blueSpan =
                                new ForegroundColorSpan(mContext.getResources().getColor(R.color.grey_5f5f5f));
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append("回复").append(item.toUserNickname).append(":  ").append(item.content);
                        // The span runs to nickname length + 3, covering the two-character "回复",
                        // the nickname and the colon. For nickname "Tom" it colours offsets 0..6,
                        // which is "回复Tom:", in grey_5f5f5f.
                        builder.setSpan(blueSpan,0, item.toUserNickname.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.commentContent.setText(builder);
                    } else {
                        holder.commentContent.setText(item.content);
                    }
                } else {
                    // With no text but a reply target, only the "回复nickname:" prefix is shown.
                    // With neither, the content view is hidden.
                    if (item.toUserNickname != null && !TextUtils.isEmpty(item.toUserNickname.trim())) {
                        holder.commentContent.setVisibility(View.VISIBLE);
                        ForegroundColorSpan blueSpan =
                                new ForegroundColorSpan(mContext.getResources().getColor(R.color.grey_5f5f5f));
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append("回复").append(item.toUserNickname).append(":  ");
                        builder.setSpan(blueSpan, 0, item.toUserNickname.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.commentContent.setText(builder);
                    } else {
                        holder.commentContent.setVisibility(View.GONE);
                    }
                }
                /** 举报 or 删除 */
                boolean isOwn = false;
                // The row shows delete when the logged-in uid equals the sender id, and report
                // otherwise. A missing user or uid counts as not own.
                AccountManager.UserInfo userInfo = AccountManager.loadUserInfo(mContext);
                if (userInfo != null && userInfo.isLoggedIn() && userInfo.getUid() != null) {
                    isOwn = userInfo.getUid().equals(item.fromUserId);
                }
                holder.btnReport.setText(isOwn ? R.string.delete : R.string.inform);
                final boolean finalIsOwn = isOwn;
                holder.btnReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalIsOwn) {

                        /** 删除评论 */
                            UgcCommentDeleteRequest deleteRequest = new UgcCommentDeleteRequest(item.id, null, null);
                            VolleyHelper.getRequestQueue().add(deleteRequest);
                            int deletePosition;
                            // The same comment id may appear in both lists, so after removing the
                            // item from its own list, the other list is searched by id and the
                            // last match found is removed too.
                            if (viewType == COMMENT_HOT_LIST) {
                                mHotCommentItems.remove(item);
                                deletePosition = -1;
                                if (mNewCommentItems != null && mNewCommentItems.size() > 0) {
                                    for (int i = 0; i < mNewCommentItems.size(); i++) {
                                        if (mNewCommentItems.get(i).id.equals(item.id)) {
                                            deletePosition = i;
                                        }
                                    }
                                    if (deletePosition != -1) {
                                        mNewCommentItems.remove(deletePosition);
                                    }
                                }
                            } else {
                                mNewCommentItems.remove(item);
                                deletePosition = -1;
                                if (mHotCommentItems != null && mHotCommentItems.size() > 0) {
                                    for (int i = 0; i < mHotCommentItems.size(); i++) {
                                        if (mHotCommentItems.get(i).id.equals(item.id)) {
                                            deletePosition = i;
                                        }
                                    }
                                    if (deletePosition != -1) {
                                        mHotCommentItems.remove(deletePosition);
                                    }
                                }
                            }
                            /** 删除ugc */
                            EventMessage eventMessage = new EventMessage().setType(4);
                            eventMessage.data = item.id;
                            EventBus.getDefault().post(eventMessage);

                            // The list contents changed, so the positions and counts must be
                            // recomputed.
                            notifyDataSetChanged();
                        } else {
                            /** 举报评论 */
                            ToastUtil.showCroutonText(mContext, "评论已举报");
                            UgcCommentInformRequest informRequest = new UgcCommentInformRequest(item.id, new Response.Listener<PBAboutUGCStatus.PBUGCStatus>() {
                                @Override
                                public void onResponse(PBAboutUGCStatus.PBUGCStatus pbugcStatus) {
                                    Logger.error(TAG, "Inform comment response code:" + pbugcStatus.getCode());
                                }
                            }, null);
                            VolleyHelper.getRequestQueue().add(informRequest);
                        }

                        // The row is closed only if the inflated root view is itself a
                        // SwipeLayout.
                        if (convertView instanceof SwipeLayout) {
                            ((SwipeLayout) convertView).close(true, true);
                        }
                    }
                });
                /** 评论图片 */
                if (!TextUtils.isEmpty(item.imgUrl)) {
                    holder.commentImg.setVisibility(View.VISIBLE);
                    // The tag holds the full image URL while only the thumbnail is loaded. The
                    // click handler below reads this tag to open the preview.
                    holder.commentImg.setTag(item.imgUrl);
                    ImageLoader.loadImage(item.imgThumb, holder.commentImg);
                } else {
                    holder.commentImg.setVisibility(View.GONE);
                }
                holder.commentImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), ImagePreviewActivity.class);
                        intent.putExtra("ExtraImageUrl", (String) v.getTag());
                        mContext.startActivity(intent);

                        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_alpha, 0);
                    }
                });
                break;
            default:
                // Header rows; the title TextView comes from the tag set in generateView.
                setCommentTitle(viewType, (TextView) convertView.getTag());
                break;
        }
    }

    /**
     * Queues a like (status true) or unlike (status false) for the given comment id, with no error
     * listener.
     */
    private void onCommentLikeClicked(String ugcId, boolean status) {
        UgcCommentLikeRequest likeRequest = new UgcCommentLikeRequest
                .CommentLikeBuilder()
                .setUgcId(ugcId)
                .setErrorListener((Response.ErrorListener) null)
                .setStatus(status)
                .build();
        VolleyHelper.getRequestQueue().add(likeRequest);
    }

    @Override
    public int getCount() {
        int splitSize = obtainSplitSize();
        return (splitSize != ERROR_SIGNAL) ? mHotCommentItems.size() + mNewCommentItems.size() + 2
                : (mNewCommentItems != null && mNewCommentItems.size() > 0) ? mNewCommentItems.size() + 1
                : 0;
    }

    @Override
    public UgcCommentItem getItem(int i) {
        UgcCommentItem item = null;
        int viewType = getItemViewType(i);
        int splitSize = obtainSplitSize();

        switch (viewType) {
            case COMMENT_HOT_LIST:
                if (splitSize != -1) {
                    item = mHotCommentItems.get(i - 1); // 首部减去1
                }
                break;
            case COMMENT_NEW_LIST:
                item = (splitSize != ERROR_SIGNAL) ? mNewCommentItems.get(i - 2 - mHotCommentItems.size())
                        : mNewCommentItems.get(i - 1); // 热评头+最新头
                break;
            default:
                item = new UgcCommentItem();
                break;
        }

        return item;
    }

    /**
     * Returns null for header rows.
     */
    public String getEntryOfPraise(int position) {
        String entry = null;
        switch (getItemViewType(position)) {
            case COMMENT_HOT_LIST:
                entry = "热门评论";
                break;
            case COMMENT_NEW_LIST:
                entry = "评论列表";
                break;
        }
        return entry;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        int splitSize = obtainSplitSize();

        if (splitSize != ERROR_SIGNAL) {
            if (position == 0) {
                type = COMMENT_HOT_TITLE;
            } else if ((position > 0 && position <= splitSize)){
                type = COMMENT_HOT_LIST;
            } else if (position == (splitSize + 1)) {
                type = COMMENT_NEW_TITLE;
            } else if (position > (splitSize + 1)) {
                type = COMMENT_NEW_LIST;
            } else {
                type = ERROR_SIGNAL;
            }
        } else {
            type = (position == 0) ? COMMENT_NEW_TITLE : COMMENT_NEW_LIST;
        }

        return type;
    }

    /**
     * Returns the number of hot comments, or ERROR_SIGNAL when the list is null or empty, so that
     * callers can tell the two-section layout from the single-section one.
     */
    private int obtainSplitSize() {
        if (mHotCommentItems != null && mHotCommentItems.size() > 0) {
            return mHotCommentItems.size();
        } else {
            return ERROR_SIGNAL;
        }
    }

    @Override
    public int getViewTypeCount() {
        // This value must be greater than every type returned by getItemViewType.
        return VIEW_TYPE_COUNT;
    }

    /**
     * Caches the comment row's child views. It is stored as the row's tag in generateView and read
     * back in fillValues.
     */
    private class CommentViewHolder {

        ImageView avatar;
        TextView userNickname;
        ImageView gender;
        TextView commentTime;
        TextView likeCount;
        CheckBox likeCheckBox;
        LinearLayout likeLayout;
        TextView commentContent;
        TextView btnReport;
        ImageView commentImg;
    }
}
