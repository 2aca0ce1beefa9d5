/*
 * Bottom bar for user-content pages that opens UgcCommentDialogFragment instead of posting itself.
 * Lifting a finger on the text view opens a top-level comment dialog, going through sign-in first
 * if needed. replyTo and sendRewardComment open reply and reward dialogs for outside callers. Each
 * dialog needs the item given to associate and is shown at most once at a time under the tag
 * UgcCommentDialog. While attached to a window the bar is registered with EventBus, and onEvent
 * keeps the latest draft in mCommentCache.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCComment;
import com.zallemex.news.jiecaonews.pojo.RewardItem;
import com.zallemex.news.jiecaonews.pojo.UgcCommentItem;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.view.activity.SignInActivity;
import com.zallemex.news.jiecaonews.view.fragment.UgcCommentDialogFragment;

import de.greenrobot.event.EventBus;

/**
 * Bottom bar that only opens a comment dialog. The text view is a tap target, and its draft text
 * arrives through EventMessage.
 */
public class UgcContentBottomBar extends FrameLayout {
    private static final String TAG = UgcContentBottomBar.class.getSimpleName();

    @InjectView(R.id.et_comment)
    TextView mCommentEditText;

    private Response.Listener<PBAboutUGCComment.PBUGCCommentResponse> mCommentResponseListener;

    private UgcContentItem mUgcContentItem;
    private UgcCommentItem mReplyUgcCommentItem;
    /**
     * Latest draft from a type-18 event, and null until one arrives. The text view passes it as
     * the userName argument when opening a dialog.
     */
    private String mCommentCache;

    public UgcContentBottomBar(Context context) {
        super(context);
        init(context);
    }

    public UgcContentBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UgcContentBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only adds the layout; its views are injected in onFinishInflate, which the framework calls
     * after XML inflation.
     */
    private void init(Context context) {
        addView(LayoutInflater.from(context).inflate(R.layout.layout_ugc_content_bottom_bar, null));
    }

    /**
     * Must be called first: showEditCommentDialogFragment returns silently while this item is
     * null.
     */
    public void associate(UgcContentItem ugcContentItem) {
        this.mUgcContentItem = ugcContentItem;
    }

    /**
     * The target is stored before the dialog is built because createUgcCommentDialogFragment reads
     * it from the field. null makes a top-level comment.
     */
    public void replyTo(UgcCommentItem ugcCommentItem, String userName) {
        this.mReplyUgcCommentItem = ugcCommentItem;
        DialogFragment dialog = createUgcCommentDialogFragment(userName);
        showEditCommentDialogFragment(dialog);
    }

    /**
     * Leaves mReplyUgcCommentItem as it is; the reward dialog is built from the associated item
     * and the reward alone.
     */
    public void sendRewardComment(RewardItem item) {
        DialogFragment dialog = createRewardCommentDialogFragment(item);
        showEditCommentDialogFragment(dialog);
    }

    @Override
    protected void onFinishInflate () {
        super.onFinishInflate();
        ButterKnife.inject(this);

        mCommentEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                // Masking strips the pointer index bits. Only a real ACTION_UP matches; a
                // secondary pointer lift keeps its own action code and is ignored.
                final int actionCode = action&MotionEvent.ACTION_MASK;
                if (actionCode == MotionEvent.ACTION_UP) {
                    if (AccountManager.loadUserInfo(getContext()).isLoggedIn()) {
                        replyTo(null, mCommentCache);
                    } else {
                        // After sign-in succeeds, a background thread waits one second and then
                        // opens the dialog on the UI thread. getContext must be an Activity for
                        // runOnUiThread, and a failed sign-in does nothing.
                        ManagerUtil.startSignInWithCallback(getContext(), new SignInActivity.LoginCallback() {
                            @Override
                            public void onSuccess() {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        ((Activity)getContext()).runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                replyTo(null, mCommentCache);
                                            }
                                        });

                                    }
                                }).start();
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    }
                }
                // Every touch is consumed, so the text view's own touch handling never runs.
                return true;
            }
        });
    }

    /**
     * A context that is not a FragmentActivity shows nothing. A signed-out user goes to sign-in
     * without a callback, so the dialog does not open afterwards.
     */
    private void showEditCommentDialogFragment(DialogFragment dialog) {
        if (mUgcContentItem == null) {
            return;
        }
        if (AccountManager.loadUserInfo(getContext()).isLoggedIn()) {
            Context context = getContext();
            if (context instanceof FragmentActivity) {
                final FragmentManager fragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
                // The tag lookup stops a second dialog from being added while one with this tag is
                // still in the fragment manager.
                if (fragmentManager.findFragmentByTag("UgcCommentDialog") == null) {
                    dialog.show(fragmentManager, "UgcCommentDialog");
                }
            }
        } else {
            ManagerUtil.startSignIn((Activity) getContext());
        }
    }

    private DialogFragment createUgcCommentDialogFragment(String userName) {
        return UgcCommentDialogFragment.newReplyInstance(mUgcContentItem, mReplyUgcCommentItem,
                userName);
    }

    private DialogFragment createRewardCommentDialogFragment(RewardItem item) {
        return UgcCommentDialogFragment.newRewardInstance(mUgcContentItem, item);
    }

    /**
     * Never posts; it always shows the no_empty_allowed crouton.
     */
    @OnClick(R.id.btn_send_comment)
    public void clickSendFalse() {
       ToastUtil.showCroutonRes(getContext(), R.string.no_empty_allowed);
    }


    /**
     * Event type 18 carries the current comment text, which is cached here.
     */
    public void onEvent(EventMessage event) {
        if (event.type == 18) {
            mCommentCache = event.data.toString();
        }
    }

    /**
     * Registration follows window attachment, so onEvent only receives events while attached, and
     * detaching removes the bar from the bus.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
