/*
 * A dialog fragment pinned to the bottom of the screen, for writing a comment on a news item (PGC)
 * or a UGC post, either directly or as a reply or a reward, with an optional attached picture. The
 * two factory methods put the type and the items into the arguments, and onCreateView reads them
 * back to set the hint and the prefilled text. Posting checks the network first. With a picture, a
 * worker thread uploads it and posts the result back to the UI thread before submitComment sends
 * the text either through CommentTask or through a Volley request. The fields imagePath,
 * uploadedPicUrl, posted and destroyed carry state between these steps. The fragment is registered
 * on the default EventBus from onCreate to onDestroy, and onDestroy broadcasts the current text
 * and reports failure if nothing was posted.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.CommentTask;
import com.zallemex.news.jiecaonews.background.request.AddCommentRewardRequest;
import com.zallemex.news.jiecaonews.background.request.UgcCommentAddRequest;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutPicUpload;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCComment;
import com.zallemex.news.jiecaonews.pojo.CommentItem;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.pojo.RewardItem;
import com.zallemex.news.jiecaonews.pojo.UgcCommentItem;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;
import com.zallemex.news.jiecaonews.util.TimeUtils;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.BitmapUtil;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.VolleyHelper;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.view.activity.CommentImagePreviewActivity;

import java.io.File;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class CommentDialogFragment extends DialogFragment {

    public static final String DIALOG_TAG            = "UgcCommentDialog";
    public static final String UGC_ITEM_KEY          = "EXTRA_UGC_ITEM";
    public static final String REPLY_UGC_COMMENT_KEY = "EXTRA_REPLY_UGC_COMMENT";
    public static final String REWARD_UGC_ITEM_KEY = "EXTRA_REWARD_UGC_ITEM";
    public static final String PGC_ITEM_KEY          = "EXTRA_PGC_ITEM";
    public static final String REPLY_PGC_COMMENT_KEY = "EXTRA_REPLY_PGC_COMMENT";
    public static final String COMMENT_CACHE_KEY     = "COMMENT_CACHE";
    /**
     * Holds TYPE_PGC or TYPE_UGC. Bundle.getInt returns 0 when the key is absent, and then neither
     * switch case matches.
     */
    public static final String COMMENT_TYPE_KEY      = "COMMENT_TYPE";

    public static final int TYPE_PGC = 1;
    public static final int TYPE_UGC = 2;
    /**
     * This is the request code for the picker. The picker is started from the host activity, so
     * the activity receives the result, not this fragment.
     */
    public static final int REQUEST_PICK_IMAGE = 666;

    public static final int MAX_IMAGE_SIZE = 10485760;   //10m

    @InjectView(R.id.et_comment)
    EditText       mCommentEditText;
    @InjectView(R.id.ll_cmt_error)
    LinearLayout   mCommentError;
    @InjectView(R.id.btn_post_comment)
    TextView       mPostComment;
    @InjectView(R.id.cancel_post)
    TextView       mCancelPost;

    @InjectView(R.id.image_layout)
    View           mImageLayout;
    @InjectView(R.id.image_thumb)
    ImageView      mImageThumb;
    @InjectView(R.id.btn_del)
    Button         mBtnDel;
    @InjectView(R.id.btn_add_pic)
    ImageView      mBtnAddPic;

    /**
     * Optional. When it is null, no success or failure callbacks are made.
     */
    private CommentCallback  listener;
    /**
     * Set to true only after a successful submit. onDestroy reads it to decide whether to call
     * onSubmitFailure.
     */
    private boolean          posted;
    /**
     * Set in onDestroy. The upload result runnable checks it so that it does not touch views once
     * the fragment is destroyed.
     */
    private boolean          destroyed;
    private String           cachedComment;
    private Bundle           arguments;
    private UgcContentItem   ugcContent;
    private UgcCommentItem   replyUgcComment;
    private RewardItem reward;
    private CommentItem      replyPgcComment;
    private NewsListItem newsItem;
    /**
     * Local path of the attached picture. Null or empty means there is no picture. setImagePath
     * sets it and delCommentPic clears it.
     */
    private String           imagePath;
    /**
     * Starts as "", so a comment without a picture sends an empty image URL. The upload thread
     * overwrites it, and it becomes null when the upload fails.
     */
    private String           uploadedPicUrl = "";

    /**
     * instance a UGC comment dialog
     */
    public static CommentDialogFragment newUgcInstance(
            UgcContentItem ugcContent, UgcCommentItem reply, RewardItem rewardItem, String defaultText) {
        // Both reply and rewardItem may be null. A null defaultText is stored as "", so
        // onCreateView leaves the text field blank.
        CommentDialogFragment instance = new CommentDialogFragment();
        Bundle args = new Bundle();

        args.putInt(COMMENT_TYPE_KEY, TYPE_UGC);
        args.putParcelable(UGC_ITEM_KEY, ugcContent);
        args.putParcelable(REPLY_UGC_COMMENT_KEY, reply);
        args.putParcelable(REWARD_UGC_ITEM_KEY, rewardItem);
        args.putString(COMMENT_CACHE_KEY, defaultText == null ? "" : defaultText);
        instance.setArguments(args);
        return instance;
    }

    /**
     * instance a PGC comment dialog, default text is used when the user compose a comment previously
     */
    public static CommentDialogFragment newPgcInstance(NewsListItem newsItem,
                                                       CommentItem reply, String defaultText) {
        CommentDialogFragment instance = new CommentDialogFragment();
        Bundle args = new Bundle();

        args.putInt(COMMENT_TYPE_KEY, TYPE_PGC);
        args.putParcelable(PGC_ITEM_KEY, newsItem);
        args.putParcelable(REPLY_PGC_COMMENT_KEY, reply);
        args.putString(COMMENT_CACHE_KEY, defaultText == null ? "" : defaultText);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here in onCreate, before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.UgcCommentDialogStyle);
        // Paired with unregister in onDestroy. While registered, onEvent receives EventMessage
        // posts.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        // ADJUST_RESIZE lets the keyboard push the dialog up rather than cover it. ALWAYS_VISIBLE
        // opens the keyboard as soon as the dialog shows.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs in onStart because the dialog window exists by then. The window width is set
        // to the full display width, so on a 1080-pixel-wide screen p.width becomes 1080, and the
        // window sits at the bottom.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.width = metrics.widthPixels;
        p.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(p);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ugc_comment_dialog, container);
        // Fills the @InjectView fields through CommentDialogFragment$$ViewInjector. Everything
        // below that uses them depends on this call.
        ButterKnife.inject(this, v);

        arguments = getArguments();
        if (arguments != null) {
            // An unknown type leaves newsItem, ugcContent and the reply fields all null.
            switch (arguments.getInt(COMMENT_TYPE_KEY)) {
                case TYPE_PGC:
                    newsItem = arguments.getParcelable(PGC_ITEM_KEY);
                    replyPgcComment = arguments.getParcelable(REPLY_PGC_COMMENT_KEY);
                    if (replyPgcComment != null) {
                        mCommentEditText.setHint("回复" + replyPgcComment.userNickName + ":");
                    }
                    break;
                case TYPE_UGC:
                    ugcContent = arguments.getParcelable(UGC_ITEM_KEY);
                    replyUgcComment = arguments.getParcelable(REPLY_UGC_COMMENT_KEY);
                    if (replyUgcComment != null) {
                        mCommentEditText.setHint("回复" + replyUgcComment.fromUserNickname + ":");
                    }
                    //添加送礼
                    reward = arguments.getParcelable(REWARD_UGC_ITEM_KEY);
                    // This runs after the reply hint, so when both a reply and a reward are given,
                    // the reward hint replaces the reply hint.
                    if (reward != null) {
                        mCommentEditText.setHint("回复" + reward.rewarder.encodedUserId + ":");
                    }
                    break;
            }

            cachedComment = arguments.getString(COMMENT_CACHE_KEY);
            // A non-empty cached draft is restored and the cursor moved to its end. For example,
            // "hello" gives setSelection(5).
            if (!TextUtils.isEmpty(cachedComment)) {
                mCommentEditText.setText(cachedComment);
                mCommentEditText.setSelection(cachedComment.length());
            }

            // 回车键监听
            mCommentEditText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean result = false;
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            ManagerUtil.hideKeyboard(mCommentEditText);
                            onPostCommentBtnClicked();
                            result = true;
                        }
                    }
                    return result;
                }
            });
        }

        return v;
    }

    /**
     * A message of type 20 removes the attached picture, just as the delete button does.
     */
    public void onEvent(EventMessage msg) {
        if (msg.type == 20) {
            delCommentPic();
        }
    }

    @OnClick(R.id.btn_add_pic)
    public void onAddPicClicked() {
        // Asks the picker for one picture, with the camera offered. The context is cast to
        // Activity, so the fragment must be hosted by an Activity.
        Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @OnClick(R.id.image_thumb)
    public void onImageClicked() {
        // Does nothing when no picture is attached.
        if (imagePath != null && !imagePath.isEmpty()) {
            Intent preview = new Intent(getContext(), CommentImagePreviewActivity.class);
            preview.putExtra(CommentImagePreviewActivity.LOCAL_IMG_PATH, imagePath);
            startActivity(preview);
            ((Activity) getContext()).overridePendingTransition(R.anim.slide_in_alpha, 0);
        }
    }

    @OnClick(R.id.btn_del)
    public void delCommentPic() {
        // After this, the next post goes down the text-only path, because onPostCommentBtnClicked
        // checks imagePath.
        imagePath = null;
        mImageLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.cancel_post)
    public void closeDialog() {
        // Allowing state loss avoids an exception when the dialog is closed after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.btn_post_comment)
    public void onPostCommentBtnClicked() {
        // With no network it shows a toast and returns, and the button state stays unchanged.
        if (!NetworkUtils.checkNetwork(getContext())) {
            Toast.makeText(getActivity(), "(>﹏<。)没有网络哦", Toast.LENGTH_SHORT).show();
            return;
        }

        //upload img if needed
        if (imagePath != null && !imagePath.isEmpty()) {
            mBtnAddPic.setEnabled(false);
            mCommentError.setVisibility(View.GONE);
            mPostComment.setText("正在上传图片");
            mPostComment.setEnabled(false);

            // uploadImage makes a blocking network call, so it runs on a new thread. The result is
            // sent back to the UI thread through mPostComment.post.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadedPicUrl = uploadImage();
                    mPostComment.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!destroyed) {
                                // A null or empty URL means the upload failed, and the button
                                // turns into a retry. Otherwise the comment is sent with
                                // uploadedPicUrl.
                                if (uploadedPicUrl == null || uploadedPicUrl.isEmpty()) {
                                    mPostComment.setEnabled(true);
                                    mPostComment.setText("重试");
                                    mCommentError.setVisibility(View.VISIBLE);
                                } else {
                                    submitComment();
                                }
                                // The add-picture button is turned back on in both outcomes.
                                mBtnAddPic.setEnabled(true);
                            }
                        }
                    });
                }
            }).start();

            return;
        }

        // normal comment, no image
        if (TextUtils.isEmpty(mCommentEditText.getText().toString().trim())) {
            Toast.makeText(getActivity(), R.string.no_empty_allowed, Toast.LENGTH_SHORT).show();
        } else {
            submitComment();
        }

    }

    /**
     * Reads and trims the text again, shows the sending state, and then picks the request type
     * from the stored comment type. Any other type sends nothing.
     */
    private void submitComment() {
        String cmtText = mCommentEditText.getText().toString().trim();
        mCommentError.setVisibility(View.GONE);
        mPostComment.setText("发送中");
        mPostComment.setEnabled(false);

        switch (arguments.getInt(COMMENT_TYPE_KEY)) {
            case TYPE_PGC:
                AnalyticsFacade.trackEvent(getContext(), "PGC_评论窗_发送");
                submitPgcComment(cmtText);
                break;
            case TYPE_UGC:
                AnalyticsFacade.trackEvent(getContext(), "UGC_评论窗_发送");
                submitUgcComment(cmtText);
                break;
        }
    }

    private void submitPgcComment(String cmtText) {
        // When the comment is not a reply, the reply id and target user id are sent as empty
        // strings. A null image URL is sent as "".
        CommentTask task = new CommentTask(getContext());
        task.setArticleId(newsItem.getId())
            .setReplyId(replyPgcComment == null ? "" : String.valueOf(replyPgcComment.commentId))
            .setTargetUserId(replyPgcComment == null ? "" : String.valueOf(replyPgcComment.userId))
            .setImgUrl(uploadedPicUrl == null ? "" : uploadedPicUrl)
            .setContent(cmtText.trim());
        task.setCallback(new Callback<PBAboutStatus.PBCommonStatus>() {
            @Override
            public void success(PBAboutStatus.PBCommonStatus commonStatus, Response response) {
                mPostComment.setText("发送成功");
                if (listener != null) {
                    listener.onSubmitSuccess(commonStatus);
                }

                // posted is set before dismissing, so onDestroy does not report a failure after
                // this success.
                posted = true;
                ManagerUtil.hideKeyboard(mCommentEditText);
                mCommentEditText.setText("");
                mCommentEditText.setHint("");
                dismissAllowingStateLoss();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A failed request puts the button back into its enabled retry state and shows the
                // error row, so the user can post again.
                mPostComment.setEnabled(true);
                mPostComment.setText("重试");
                mCommentError.setVisibility(View.VISIBLE);
            }
        });

        task.executeTask(new Integer[]{1});
    }

    private void submitUgcComment(String cmtText) {

        // One success listener and one error listener serve both the plain comment request and the
        // reward comment request.
        com.android.volley.Response.Listener<PBAboutUGCComment.PBUGCCommentResponse> listener =
                new com.android.volley.Response.Listener<PBAboutUGCComment.PBUGCCommentResponse>() {
            @Override
            public void onResponse(PBAboutUGCComment.PBUGCCommentResponse pbUGCCommentResponse) {
                // The server's status message is shown whenever a status is present, whether the
                // request succeeded or not.
                if(getContext() != null && pbUGCCommentResponse != null
                        &&pbUGCCommentResponse.getStatus()!=null){
                    ToastUtil.showCroutonText(getContext(), pbUGCCommentResponse.getStatus().getMsg());
                }
                // Only status code 0 counts as success. Any other code, or a missing response or
                // status, leads to the retry state.
                if (pbUGCCommentResponse != null && pbUGCCommentResponse.getStatus() != null
                    && pbUGCCommentResponse.getStatus().getCode() == 0) {
                    mPostComment.setText("发送成功");
                    // The field needs the qualified this because the local variable named listener
                    // hides it here.
                    if (CommentDialogFragment.this.listener != null) {
                        CommentDialogFragment.this.listener.onSubmitSuccess(pbUGCCommentResponse);
                    }

                    posted = true;
                    ManagerUtil.hideKeyboard(mCommentEditText);
                    mCommentEditText.setText("");
                    mCommentEditText.setHint("");
                    dismissAllowingStateLoss();

                } else {
                    mPostComment.setEnabled(true);
                    mPostComment.setText("重试");
                    mCommentError.setVisibility(View.VISIBLE);
                }
            }
        };

        com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                mPostComment.setEnabled(true);
                mPostComment.setText("重试");
                mCommentError.setVisibility(View.VISIBLE);
            }
        };

        float[] latest = PrefsHelper.getLatestLocation(getActivity());
        // Without a reward, a plain comment request is sent, pointing at replyUgcComment when
        // there is one. With a reward, the reward request sends the reward id and no reply comment
        // id.
        if (reward == null) {
            UgcCommentAddRequest.CommentAddBuilder builder = new UgcCommentAddRequest.CommentAddBuilder();
            builder.setUgcId(ugcContent.momentId);
            builder.setContent(cmtText);
            builder.setImageUrl(uploadedPicUrl == null ? "" : uploadedPicUrl);
            if (replyUgcComment != null) {
                builder.setToComment(replyUgcComment.id);
            }
            builder.setGeo(latest[0], latest[1]);
            builder.setResponseListener(listener);
            builder.setErrorListener(errorListener);

            VolleyHelper.getRequestQueue().add(builder.build());
        } else {
            AddCommentRewardRequest.Builder builder = new AddCommentRewardRequest.Builder();
            builder.setUgcId(ugcContent.momentId);
            builder.setContent(cmtText);
            builder.setImgUrl(uploadedPicUrl == null ? "" : uploadedPicUrl);
            builder.setRewardId(reward.id);
            builder.setGeoLocation(latest[0], latest[1]);
            builder.setListener(listener);
            builder.setErrorListener(errorListener);

            VolleyHelper.getRequestQueue().add(builder.build());
        }
    }

    @Override
    public void onDestroy() {
        // Broadcasts the current text as a type 18 message. After a successful post this text is
        // "", because the success handler cleared the field.
        EventMessage msg = new EventMessage().setType(18);
        msg.data = mCommentEditText.getText().toString();
        de.greenrobot.event.EventBus.getDefault().post(msg);

        // Any close that did not succeed counts as a failure, including cancel, a touch outside
        // the dialog, and dismissal after an error.
        if (!posted && listener != null) {
            listener.onSubmitFailure();
        }
        destroyed = true;
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void setListener(CommentCallback listener) {
        this.listener = listener;
    }

    /**
     * Must be called after onCreateView, because it writes to the injected views. The picture is
     * decoded with its rotation applied, then center-cropped to a square whose side is 80 dp
     * converted to pixels, and then the thumbnail area is shown.
     */
    public void setImagePath(String path) {
        imagePath = path;
        Bitmap b = BitmapUtil.decodeFileWithRotation(path, 0);

        int dimension = TimeUtils.dipToPx(getContext(), 80.0F);
        b = ThumbnailUtils.extractThumbnail(b, dimension, dimension);
        mImageThumb.setImageBitmap(b);
        mImageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the worker thread. It returns null when there is no path or when any step fails, and
     * a response counts as failed if it is null, has no status, has a status other than 0, or has
     * an empty picture list. On success it returns the URL of the first picture in the list.
     */
    private String uploadImage() {
        PBAboutPicUpload.PBPicUploadResult response = null;
        String url = null;
        if (imagePath != null && !imagePath.isEmpty()) {
            try {
                File file = new File(imagePath);
                // The upload always declares the MIME type image/JPEG, whatever the file actually
                // holds.
                TypedFile typedFile = new TypedFile("image/JPEG", file);
                response = ApiServicePool.getImageUploadApi().uploadPic(typedFile);
                if (response == null
                    || response.getStatus() == null
                    || response.getStatus().getStatus() != 0
                    || response.getPicListCount() == 0) {
                    throw new Exception();
                }
                url = response.getPicList(0).getUrl();
            } catch (Exception e) {
                // The toast is posted to the view's UI thread because this code runs on the upload
                // thread.
                mPostComment.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "(>﹏<。)不支持的图片类型", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        return url;
    }

    @Override
    public void show(FragmentManager manager, String tag){
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * T is the response type handed to onSubmitSuccess: PBCommonStatus for PGC comments and
     * PBUGCCommentResponse for UGC comments.
     */
    public interface CommentCallback<T> {
        public void onSubmitStart();

        public void onSubmitSuccess(T res);

        public void onSubmitFailure();
    }
}
