/*
 * Posts a comment or a reward comment for an article in the background. Callers fill the fields
 * through chained setters, set a callback, then execute with TYPE_COMMENT or TYPE_PGC_REWARD as
 * the first parameter. post picks the API call from that value, and onResult, on the main thread,
 * maps a non-null status to callback.success and null to callback.failure.
 */
package com.zallemex.news.jiecaonews.background;

import android.content.Context;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;

import retrofit.Callback;

public class CommentTask extends BaseTask<Integer, Integer,
        PBAboutStatus.PBCommonStatus> {

    private String articleId, content, targetUserId, replyId, imgUrl;
    private String rewardId;
    private boolean anonymous, sharedToFeed;
    /**
     * Values for the first execute parameter; commentType is a separate field passed to
     * postComment unchanged.
     */
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_PGC_REWARD = 2;
    private int commentType;
    Context context;
    Callback<PBAboutStatus.PBCommonStatus> callback;

    public CommentTask(Context context1) {
        context = context1;
    }

    public CommentTask setArticleId(String
                                            articleId1) {
        articleId = articleId1;
        return this;
    }

    public CommentTask setImgUrl(String
                                          imgUrl1) {
        imgUrl = imgUrl1;
        return this;
    }

    public CommentTask setContent(String
                                         content1) {
        content = content1;
        return this;
    }


    public CommentTask setTargetUserId(String
                                       targetUserId1) {
        targetUserId = targetUserId1;
        return this;
    }

    public CommentTask setAnonymous(boolean
                                            anonymous1) {
        anonymous = anonymous1;
        return this;
    }

    public CommentTask setReplyId(String
                                          replyId1) {
        replyId = replyId1;
        return this;
    }

    public CommentTask setCommentType(int
                                              commentType1) {
        commentType = commentType1;
        return this;
    }

    public CommentTask setSharedToFeed(boolean
                                               sharedToFeed1) {
        sharedToFeed = sharedToFeed1;
        return this;
    }

    public CommentTask setRewardId(String rewardId) {
        this.rewardId = rewardId;
        return this;
    }

    public void setCallback(Callback<PBAboutStatus.PBCommonStatus> callback) {
        this.callback = callback;
    }

    @Override
    protected PBAboutStatus.PBCommonStatus doInBackground(Integer... params) {
        return post(params);
    }

    protected PBAboutStatus.PBCommonStatus post(Integer... params) {
        try {
            // params[0] is unboxed for the comparison; an empty params array or a null first
            // element throws here, the catch turns it into a null result, and the callback gets
            // failure.
            if (params[0] == TYPE_COMMENT)
                return ApiServicePool.getMainApi().postComment(articleId, content, targetUserId,
                        anonymous ? 1 : 0, replyId, commentType, imgUrl);
            else if (params[0] == TYPE_PGC_REWARD) {
                // The reward call sends rewardId but not targetUserId, replyId or commentType;
                // anonymous is sent as 1 or 0 on both paths.
                return ApiServicePool.getMainApi().postPgcRewardComment(articleId,
                        content, anonymous ? 1 : 0, rewardId, imgUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for any other type value, such as 3, and after any exception.
        return null;
    }

    /**
     * If BaseTask's timeout cancels the task, onPostExecute is skipped and the callback is never
     * called.
     */
    @Override
    protected void onPostExecute(PBAboutStatus.PBCommonStatus result) {
        onResult(result);
    }

    protected void onResult(PBAboutStatus.PBCommonStatus result) {
        if (callback != null) {
            if (result != null) {
                // No HTTP response object is available here, so the Response argument is null.
                callback.success(result, null);
            } else {
                // The error argument is null, so a callback's failure handler must not dereference
                // it.
                callback.failure(null);
            }
        }
    }
}
