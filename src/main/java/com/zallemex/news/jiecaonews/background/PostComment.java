/*
 * Posts a comment on a news item in the background. The fluent setters fill in the fields,
 * setCallback registers a Retrofit-style callback, and execute sends the comment through the REST
 * service. On the UI thread the callback receives success with the returned status, or failure
 * with a null error when the call threw. A status of 0 for a comment made by long click is also
 * recorded with the event tracker.
 */
package com.zallemex.news.jiecaonews.background;

import android.content.Context;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.rest.RestPool;
import com.zallemex.news.jiecaonews.util.EventTracker;

import retrofit.Callback;

/**
 * A task to post comment on this article
 */
public class PostComment extends TimingCanceledTask<Object, Void, PBAboutStatus.PBCommonStatus> {

    private String content;
    private String newsId;
    private String replyToId;
    private boolean anonymous;
    private String source;
    private int type;
    Context context;
    private boolean danmuByLongClick;
    /**
     * Its setter returns void and cannot be chained, so it has to be called separately before
     * execute.
     */
    Callback<PBAboutStatus.PBCommonStatus> callback;


    public PostComment(Context context){
        this.context = context;
    }

    public PostComment setContent(String content){
        this.content = content;
        return this;
    }

    public PostComment setNewsId(String newsId){
        this.newsId = newsId;
        return this;
    }

    public PostComment setReplyToId(String replyToId){
        this.replyToId = replyToId;
        return this;
    }

    public PostComment setAnonymous(boolean anonymous){
        this.anonymous = anonymous;
        return this;
    }

    public PostComment setSource(String source){
        this.source = source;
        return this;
    }

    public PostComment setType(int type){
        this.type = type;
        return this;
    }

    public PostComment setDanmuByLongClick(boolean isLongClick){
        this.danmuByLongClick = isLongClick;
        return this;
    }

    public void setCallback(Callback<PBAboutStatus.PBCommonStatus> callback){
        this.callback = callback;
    }

    @Override
    protected PBAboutStatus.PBCommonStatus doInBackground(Object... params) {
        return sendComment(params);
    }

    @Override
    protected void onPostExecute(PBAboutStatus.PBCommonStatus result) {
        notifyCallback(result);
    }

    /**
     * The params are ignored and anonymous is sent as 1 or 0. Exceptions are swallowed, and the
     * resulting null turns into a failure callback.
     */
    protected PBAboutStatus.PBCommonStatus sendComment(Object... params){
        PBAboutStatus.PBCommonStatus result = null;
        try {
            result = RestPool.getDefaultService()
                    .postComment(newsId, content, null, anonymous ? 1 : 0, replyToId, type, null);
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * success is called for any status, including non-zero ones, with a null Response, so callers
     * must check the status themselves. Without a callback nothing happens.
     */
    protected void notifyCallback(PBAboutStatus.PBCommonStatus result){
        if (callback != null) {
            if (result != null) {
                if (result.getStatus() == 0 && context != null && danmuByLongClick) {
                    EventTracker.trackEventEnd(context, "sendDanmuSuccessByLongClick");
                }
                callback.success(result, null);
            } else {
                callback.failure(null);
            }
        }
    }
}
