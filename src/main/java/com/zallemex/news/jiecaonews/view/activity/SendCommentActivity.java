/*
 * Reply screen with a text field and a send item that post a reply to the comment described by the
 * static commentItem. The launch methods set commentItem, and isUgc for the TimedItem entry, and
 * onCreate closes the screen if commentItem is still null. Sending requires a logged-in account,
 * which BindPhoneActivity provides if needed, and isSend blocks a second send while one is in
 * progress. UGC replies go out as a Volley request and all others go through CommentTask with a
 * Retrofit callback. On success a toast is shown and the screen finishes one second later.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.CommentTask;
import com.zallemex.news.jiecaonews.background.request.UgcCommentAddRequest;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCComment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;
import com.zallemex.news.jiecaonews.pojo.CommentItem;
import com.zallemex.news.jiecaonews.pojo.a.TimedItem;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.VolleyHelper;

import java.util.Timer;
import java.util.TimerTask;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SendCommentActivity extends BaseActivity {
    private static String TAG = SendCommentActivity.class.getSimpleName();
    @InjectView(R.id.et_content)
    EditText etContent;
    /**
     * Static so the launch methods can pass the target without intent extras. It keeps its value
     * for later launches until it is overwritten.
     */
    protected static CommentItem commentItem;
    /**
     * Set to true just before sendComment runs. The empty-text check and the failure callbacks set
     * it back to false so the user can retry.
     */
    private boolean isSend = false;//防止重复发评论

    public static void toSendCommentActivity(Context context, CommentItem commentItem) {
        // startActivity only queues the launch, so this assignment happens before onCreate reads
        // the field.
        context.startActivity(new Intent(context, SendCommentActivity.class));
        SendCommentActivity.commentItem = commentItem;
    }

    private static boolean isUgc;

    public static void toSendCommentActivity(Context context, TimedItem item) {
        // Item types 7 and 5 use the UGC request; every other type uses CommentTask.
        if (item.type == 7 || item.type == 5) {
            isUgc = true;
        } else {
            isUgc = false;
        }
        // commentId is the comment being replied to, and targetArticleId carries the item's
        // encoded article id.
        CommentItem commentItem = new CommentItem();
        commentItem.commentId = item.cmtId;
        commentItem.targetArticleId = item.encodedArtId;
        commentItem.userId = item.userId;
        commentItem.userNickName = item.userNickname;
        toSendCommentActivity(context, commentItem);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a target there is nothing to reply to, so the screen closes before binding its
        // views.
        if (commentItem == null) {
            finish();
            return;
        }
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        etContent.setHint("回复" + commentItem.userNickName);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setTitle("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send_comment, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            // When the user is not logged in, the bind-phone flow runs first and the comment is
            // sent from its success callback. If that flow fails, nothing is sent.
            case R.id.comment_send:
                if (!AccountManager.loadUserInfo(this).isLoggedIn()) {
                    BindPhoneActivity.startActivity(this, new BindPhoneActivity.BindPhoneCallBack() {
                        @Override
                        public void onSuccess() {
                            if(!isSend) {
                                isSend = true;
                                sendComment();
                            }
                        }
                        @Override
                        public void onFailure() {
                        }
                    });
                } else {
                    if(!isSend) {
                        isSend = true;
                        sendComment();
                    }
                }
                break;
        }
        // Always reports the item as handled and does not call the base implementation.
        return true;

    }

    private void sendComment(){
        // Text made only of whitespace counts as empty. isSend is reset so the user can correct
        // the text and send again.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            isSend = false;
            ToastUtil.showCroutonText(this, "评论不能为空!");
            return;
        }

        String cookie = AccountManager.loadUserInfo(this).getCookie();
        if (!TextUtils.isEmpty(cookie)) {
            // When the stored cookie string equals the target's user id, the method returns
            // without sending or showing a message.
            if (cookie.equals(commentItem.userId)) {
                return;
            }
        }
        if (isUgc) {
            UgcCommentAddRequest.CommentAddBuilder builder = new UgcCommentAddRequest.CommentAddBuilder();
            builder.setUgcId(commentItem.targetArticleId);
            builder.setContent(etContent.getText().toString().trim());
            // commentId is sent as a string, and the UGC id comes from targetArticleId.
            builder.setToComment(commentItem.commentId + "");
            builder.setResponseListener(new com.android.volley.Response.Listener<PBAboutUGCComment.PBUGCCommentResponse>() {
                @Override
                public void onResponse(PBAboutUGCComment.PBUGCCommentResponse pbugcCommentResponse) {
                    PBAboutUGCStatus.PBUGCStatus status = pbugcCommentResponse.getStatus();
                    // Status code 0 means success. Any other code, or no status at all, resets
                    // isSend and shows the server's message or a fallback text.
                    if (status != null && status.getCode() == 0) {
                        ToastUtil.showCroutonText(SendCommentActivity.this, "评论成功!");
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                SendCommentActivity.this.finish();
                            }
                        };
                        // Finishing waits one second so the toast is seen first. finish is then
                        // called from the Timer's own thread.
                        Timer timer = new Timer();
                        timer.schedule(task, 1000);
                    } else {
                        isSend = false;
                        ToastUtil.showCroutonText(SendCommentActivity.this, status != null ? status.getMsg() : "评论失败!");
                    }
                }
            });
            VolleyHelper.getRequestQueue().add(builder.build());
        } else {
            CommentTask task = new CommentTask(SendCommentActivity.this);
            task.setArticleId(commentItem.targetArticleId)
                    .setReplyId(String.valueOf(commentItem.commentId))
                    .setContent(etContent.getText().toString().trim())
                    .setTargetUserId(TextUtils.isEmpty(commentItem.userNickName) ? null : String.valueOf(commentItem.userId))
                    .setAnonymous(false)
                    .setCommentType(-1)
                    .setSharedToFeed(false);
            task.setCallback(generateDefault());
            task.executeTask(new Integer[]{1});
        }
    }


    /**
     * Retrofit callback for the CommentTask path. Transport errors reset isSend and show a failure
     * string; replies go to onCommentPosted.
     */
    private retrofit.Callback<PBAboutStatus.PBCommonStatus> generateDefault() {
        return new retrofit.Callback<PBAboutStatus.PBCommonStatus>() {
            @Override
            public void success(PBAboutStatus.PBCommonStatus pbCommonStatus, Response response) {
                onCommentPosted(pbCommonStatus, response);
            }

            @Override
            public void failure(RetrofitError error) {
                isSend = false;
                ToastUtil.showCroutonText(SendCommentActivity.this, getString(R.string.comment_failed));
            }

            public void onCommentPosted(PBAboutStatus.PBCommonStatus response, Response response2) {
                // Any status other than 0 allows another send. Status 0 keeps isSend true because
                // the screen is about to close.
                if (response == null || response.getStatus() != 0) {
                    isSend = false;
                }
                if (response != null) {
                    Logger.info(TAG, "post comment back:\n" + response.toString());
                    // Skips the toasts and the timer once the screen is already finishing.
                    if (!isFinishing()) {
                        switch (response.getStatus()) {
                            case 0:
                                ToastUtil.showCroutonText(SendCommentActivity.this, "回复成功");
                                TimerTask task = new TimerTask() {
                                    @Override
                                    public void run() {
                                        SendCommentActivity.this.finish();
                                    }
                                };
                                Timer timer = new Timer();
                                timer.schedule(task, 1000);
                                // falls through to also show the server message
                            case 1:
                                ToastUtil.showCroutonText(SendCommentActivity.this, response.getMsg());
                                break;
                        }
                    }
                }
            }
        };
    }


    @Override
    protected String setActivityEventName() {
        return SendCommentActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_send_comment;
    }

}
