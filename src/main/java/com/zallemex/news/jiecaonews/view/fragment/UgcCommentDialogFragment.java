/*
 * Bottom-anchored dialog for writing a comment on a UGC moment, a reply to one of its comments, or
 * a reply to a reward. The static factories pack the items into the fragment arguments, and
 * onCreateView unpacks them into fields and sets the hint and any saved draft. The post button or
 * the Enter key passes a login check before submitComment picks a request type. A reply whose
 * status code is 0 records analytics, posts the response on EventBus and dismisses; any other
 * result leaves the dialog open for a retry. On destroy, the text still in the field is posted on
 * EventBus.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.request.AddCommentRewardRequest;
import com.zallemex.news.jiecaonews.background.request.UgcCommentAddRequest;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCComment;
import com.zallemex.news.jiecaonews.pojo.RewardItem;
import com.zallemex.news.jiecaonews.pojo.UgcCommentItem;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.UserProfileManager;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.JCVolley;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.view.activity.SignInActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 操友圈 评论和回复
 */
public class UgcCommentDialogFragment extends DialogFragment {
    public static final String dialogTag = "UgcCommentDialog";
    public static final String extraUgcItem = "EXTRA_UGC_ITEM";
    public static final String extraReplyComment = "EXTRA_REPLY_COMMENT";
    public static final String extraRewardItem = "EXTRA_REWARD_ITEM";
    /**
     * Argument key for a draft text. Only newReplyInstance stores it. A reward instance reads it
     * back as null, which the TextUtils.isEmpty check in onCreateView skips.
     */
    public static final String commentCacheKey = "commentCache";
    private String contentId;
    private UgcCommentItem replyComment;
    private UgcContentItem ugcContentItem;
    private RewardItem rewardItem;
    /**
     * Draft restored into the edit field; it is read only in onCreateView.
     */
    private String cachedComment;

    public static UgcCommentDialogFragment newReplyInstance(UgcContentItem ugcContentItem,
                                                            UgcCommentItem replyComment, String comment) {
        UgcCommentDialogFragment dialogFragment = new UgcCommentDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(extraUgcItem, ugcContentItem);
        args.putParcelable(extraReplyComment, replyComment);
        // A null draft is stored as "", so onCreateView treats it the same as no draft and leaves
        // the field empty.
        if (comment == null) {
            comment = "";
        }
        args.putString(commentCacheKey, comment);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }


    /**
     * Sets neither a reply comment nor a draft, so onCreateView reads both as null and
     * submitComment takes the reward-reply path.
     */
    public static UgcCommentDialogFragment newRewardInstance(UgcContentItem ugcItem, RewardItem item) {
        UgcCommentDialogFragment dialogFragment = new UgcCommentDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(extraUgcItem, ugcItem);
        args.putParcelable(extraRewardItem, item);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.UgcCommentDialogStyle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The keyboard opens with the dialog, and the window resizes so the bottom panel stays
        // above it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 获取Dialog布局参数(即DecorView布局参数)
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Full screen width plus bottom gravity turns the dialog into a panel along the bottom
        // edge. This runs in onStart, where getDialog() already has a window.
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ugc_comment_dialog, container);
        ButterKnife.inject(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            ugcContentItem = bundle.getParcelable(extraUgcItem);
            // Every instance must carry the UGC item, because its momentId is read here without a
            // null check.
            contentId = ugcContentItem.momentId;
            replyComment = bundle.getParcelable(extraReplyComment);
            cachedComment = bundle.getString(commentCacheKey);
            if (replyComment != null) {
                mCommentEditText.setHint("回复" + replyComment.fromUserNickname + ":");
            }
            // If both items were present, the reward hint would replace the reply hint. Neither
            // factory sets both.
            rewardItem = bundle.getParcelable(extraRewardItem);
            if (rewardItem != null) {
                mCommentEditText.setHint("回复" + rewardItem.rewarder.nickname + ":");
            }
            if (!TextUtils.isEmpty(cachedComment)) {
                mCommentEditText.setText(cachedComment);
                // Puts the cursor after the restored draft so typing continues at its end.
                mCommentEditText.setSelection(cachedComment.length());
            }
            mCommentEditText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean handled = false;
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        // Acting only on ACTION_DOWN sends once per key press. The isEnabled check
                        // blocks a second send while the button is disabled during a request.
                        // Returning true consumes the key, so no newline is inserted.
                        if (event.getAction() == KeyEvent.ACTION_DOWN && mPostComment.isEnabled()) {
                            //返回true,收起输入法
                            ManagerUtil.hideKeyboard(mCommentEditText);
                            onPostCommentBtnClicked();
                            handled = true;
                        }
                    }
                    return handled;
                }
            });
        }
        return view;
    }

    @InjectView(R.id.et_comment)
    EditText mCommentEditText;

    @InjectView(R.id.ll_cmt_error)
    LinearLayout mCommentError;

    @InjectView(R.id.btn_post_comment)
    Button mPostComment;


    @InjectView(R.id.cb_anonymous_comment)
    CheckBox mAnonymousCheckBox;

    @OnClick(R.id.btn_post_comment)
    public void onPostCommentBtnClicked() {
        // A logged-out user is sent to sign in. Success then submits the same text, and failure
        // does nothing, which leaves the text in place.
        if (AccountManager.loadUserInfo(getContext()).isLoggedIn()) {
            submitComment();
        } else {
            ManagerUtil.startSignInWithCallback(getActivity(), new SignInActivity.LoginCallback() {
                @Override
                public void onSuccess() {
                    submitComment();
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    public void submitComment() {
        final String content = mCommentEditText.getText().toString();
        // Whitespace-only input is rejected, but a non-empty content is sent untrimmed.
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtil.showToastRes(getActivity(), R.string.no_empty_allowed);
        } else {
            mCommentError.setVisibility(View.GONE);
            mPostComment.setText("发送中");
            // The button stays disabled until either listener below re-enables it or the dialog is
            // dismissed.
            mPostComment.setEnabled(false);
            Request request;
            // A reward instance always builds the reward reply. Every other case builds a comment
            // request, which becomes a reply when replyComment is set.
            if (rewardItem != null) {
                request = buildReplyRequest(content);
            } else {
                request = buildCommentRequest(content);
            }
            JCVolley.getRequestQueue().add(request);
        }
    }

    private Request buildCommentRequest(String content) {
        UgcCommentAddRequest.CommentAddBuilder builder = new UgcCommentAddRequest.CommentAddBuilder();
        builder.setUgcId(contentId);
        builder.setContent(content);
        if (replyComment != null) {
            builder.setToComment(replyComment.id);
        }
        if (mAnonymousCheckBox.isChecked()) {
            builder.setAnonymous();
        }
        // The stored location array is passed in swapped order: element 1 is the first argument
        // and element 0 the second.
        float screen[] = PrefsHelper.getLatestLocation(getActivity());
        builder.setGeo(screen[1], screen[0]);
        builder.setResponseListener(new Response.Listener<PBAboutUGCComment.PBUGCCommentResponse>() {
            @Override
            public void onResponse(PBAboutUGCComment.PBUGCCommentResponse response) {
                // The success message is toasted only while the fragment still has a context.
                if (getContext() != null && response != null && response.getStatus() != null
                        && response.getStatus().getCode() == 0) {
                    ToastUtil.showToast(getContext(), response.getStatus().getMsg());
                }
                // Success means a non-null response whose status code is 0. A null response, a
                // null status or any other code falls to the retry branch.
                if (response != null && response.getStatus() != null && response.getStatus().getCode() == 0) {
                    trackCommentEvent();
                    mPostComment.setText("发送成功");
                    // Posts the whole response on the default EventBus so subscribers can react to
                    // the new comment.
                    EventBus.getDefault().post(response);
                    ManagerUtil.hideKeyboard(mCommentEditText);
                    // Clearing the text before dismiss makes onDestroy post an empty draft after a
                    // successful send.
                    mCommentEditText.setText("");
                    mCommentEditText.setHint("");
                    dismiss();
                } else {
                    mPostComment.setEnabled(true);
                    mPostComment.setText("重试");
                    mCommentError.setVisibility(View.VISIBLE);
                    if (response != null && response.getStatus() != null) {
                        ToastUtil.showToast(getActivity(), response.getStatus().getMsg());
                    }
                }

            }
        });
        // Network and parse failures get the same retry state, but without a toast, since no
        // status message exists.
        builder.setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mPostComment.setEnabled(true);
                mPostComment.setText("重试");
                mCommentError.setVisibility(View.VISIBLE);
            }
        });
        return builder.build();
    }


    /**
     * Builds a reply to a reward, identified by rewardItem.id and the moment id. It sets no target
     * comment, and its response handling matches buildCommentRequest.
     */
    private Request buildReplyRequest(String content) {
        AddCommentRewardRequest.Builder replyRequestBuilder = new AddCommentRewardRequest.Builder();
        replyRequestBuilder.setUgcId(contentId);
        replyRequestBuilder.setContent(content);
        replyRequestBuilder.setRewardId(rewardItem.id);
        if (mAnonymousCheckBox.isChecked()) {
            replyRequestBuilder.setAnonymous();
        }
        float screen[] = PrefsHelper.getLatestLocation(getActivity());
        replyRequestBuilder.setGeoLocation(screen[1], screen[0]);
        replyRequestBuilder.setListener(new Response.Listener<PBAboutUGCComment.PBUGCCommentResponse>() {
            @Override
            public void onResponse(PBAboutUGCComment.PBUGCCommentResponse data) {
                if (getContext() != null && data != null && data.getStatus() != null
                        && data.getStatus().getCode() == 0) {
                    ToastUtil.showToast(getContext(), data.getStatus().getMsg());
                }
                if (data != null && data.getStatus() != null && data.getStatus().getCode() == 0) {
                    // Analytics is tracked only on success.
                    trackCommentEvent();
                    mPostComment.setText("发送成功");
                    EventBus.getDefault().post(data);
                    ManagerUtil.hideKeyboard(mCommentEditText);
                    mCommentEditText.setText("");
                    mCommentEditText.setHint("");
                    dismiss();
                } else {
                    mPostComment.setEnabled(true);
                    mPostComment.setText("重试");
                    mCommentError.setVisibility(View.VISIBLE);
                    if (data != null && data.getStatus() != null) {
                        ToastUtil.showToast(getActivity(), data.getStatus().getMsg());
                    }
                }
            }
        });
        replyRequestBuilder.setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mPostComment.setEnabled(true);
                mPostComment.setText("重试");
                mCommentError.setVisibility(View.VISIBLE);
            }
        });
        return replyRequestBuilder.build();
    }

    private void trackCommentEvent() {


        // A profile gender of 1 is labeled "女", and any other value, including 0, is labeled "男".
        String gender = UserProfileManager.getInstance(getActivity()).getProfile().gender == 1 ? "女" : "男";

        String contentType = getContentTypeName(ugcContentItem);

        String commentType;
        // The label depends on whether replyComment or rewardItem is set.
        if (replyComment == null && rewardItem == null) {
            commentType = "评论";
        } else {
            commentType = "回复";
        }

        // Event properties are gender, content type, the topic name of the moment and whether this
        // was a comment or a reply.
        HashMap<String, String> tmpPropertyMap = new HashMap<>();
        tmpPropertyMap.put("性别", gender);
        tmpPropertyMap.put("内容类型", contentType);
        tmpPropertyMap.put("内容所属频道", ugcContentItem.topic.getName());
        tmpPropertyMap.put("类型", commentType);
        AnalyticsFacade.trackEventWithParams(getActivity(), "操友圈_评论", tmpPropertyMap);

    }

    /**
     * Maps contentLayout 1, 2 and 3 to their labels. Any other value returns "", which is still
     * sent as the content type property.
     */
    public String getContentTypeName(UgcContentItem ugcContentItem) {

        int ugcType = ugcContentItem.contentLayout;
        String ugcTypeString = "";
        switch (ugcType) {
            case 1:
                ugcTypeString = "纯文";
                break;
            case 2:
                ugcTypeString = "纯图";
                break;
            case 3:
                ugcTypeString = "图文";
                break;
        }

        return ugcTypeString;
    }


    @Override
    public void onDestroy() {
        // Sends an EventMessage of type 18 with the field's current text. After a successful send
        // this text is "", while a cancelled dialog passes on the unsent draft, which
        // newReplyInstance can take back as its comment argument.
        EventMessage commentEvent = new EventMessage().setType(18);
        commentEvent.data = mCommentEditText.getText().toString();
        EventBus.getDefault().post(commentEvent);
        super.onDestroy();
    }

}
