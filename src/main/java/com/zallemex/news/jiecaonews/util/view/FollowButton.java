/*
 * Renders a follow toggle for one target user and drives follow and unfollow requests through a
 * small state machine. setTargetUserProfile picks one of four ButtonState objects from the
 * profile's follow relation, and applyUi paints the text, icon, colors and visibility. A click
 * checks login and network, shows a requesting label, disables the button and lets the current
 * state call follow or unfollow. A successful reply advances the state and posts a TitledProfile
 * on EventBus. Every attached FollowButton, including the sender, receives that event in onEvent
 * and repaints if it shows the same user.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.UserApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;
import com.zallemex.news.jiecaonews.b.TitledProfile;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.view.activity.SignInActivity;

import de.greenrobot.event.EventBus;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class FollowButton extends FrameLayout {

    private static final String TAG = FollowButton.class.getSimpleName();
    /**
     * Holds pending follow and unfollow requests so that detaching the view can cancel them; it is
     * re-created on attach because an unsubscribed CompositeSubscription cancels anything added to
     * it later.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    @InjectView(R.id.button_text) TextView mButtonText;
    @InjectView(R.id.button_icon) ImageView mButtonIcon;
    /**
     * Set to the inflated root, which is this FollowButton itself, so enabling, background and
     * visibility changes apply to the whole button.
     */
    View mButton;

    /**
     * The four state objects are kept per button. mCurrentButtonState points at one of them, or
     * stays null until a profile with a listed relation has been applied.
     */
    private NoneState STATE_NONE = new NoneState();
    private FollowerState STATE_FOLLOWER = new FollowerState();
    private FollowState STATE_FOLLOW = new FollowState();
    private FollowEachOtherState STATE_FOLLOW_EACH_OTHER = new FollowEachOtherState();
    private ButtonState mCurrentButtonState;
    private UserProfile mUserProfile;
    /**
     * When true, the button hides itself in FollowState and is shown again in NoneState and
     * FollowerState; FollowEachOtherState leaves visibility as it is.
     */
    private boolean mInvisibleAfterFollow;
    private String mAnalyticsTag; // 便于统计的按钮名称

    public FollowButton(Context context) {
        this(context, null);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads the first attribute of the FollowButton styleable as the invisible-after-follow
        // flag, defaulting to false.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FollowButton);
        mInvisibleAfterFollow = ta.getBoolean(0, false);
        ta.recycle();
        init(context);
    }

    public void setInvisibleAfterFollow(boolean invisibleAfterFollow) {
        mInvisibleAfterFollow = invisibleAfterFollow;
    }

    /**
     * Assigning the profile repaints at once; with a null profile or relation, the previous state
     * and UI are kept.
     */
    public void setTargetUserProfile(UserProfile userProfile) {
        mUserProfile = userProfile;
        initFollowButtonState();
    }

    public void setAnalyticsTag(String tag) {
        mAnalyticsTag = tag;
    }

    private void init(Context context) {
        // Because inflate is given this view as its parent, it attaches the layout and returns
        // this view, so ButterKnife binds the fields on the FollowButton.
        mButton = LayoutInflater.from(context).inflate(R.layout.layout_button_follow, this);
        ButterKnife.inject(mButton);
        initFollowButtonState();
    }

    private void initFollowButtonState() {
        // Leaves the button unchanged until a profile with a follow relation is known; init calls
        // this before any profile exists, so a fresh button shows only the inflated layout.
        if (mUserProfile == null || mUserProfile.followRelation == null) {
            return;
        }
        switch (mUserProfile.followRelation) {
            // Blacklist relations fall into the plain not-following look, so the button offers to
            // follow.
            case NONE:
            case BE_BLACKLIST:
            case IN_BLACKLIST:
            case BOTH_BLACLIST:
                mCurrentButtonState = STATE_NONE;
                break;
            case FOLLOWER:  // 未关注
                mCurrentButtonState = STATE_FOLLOWER;
                break;
            case FOLLOWING:
                mCurrentButtonState = STATE_FOLLOW;
                break;
            case FOLLOW_EACH_OTHER:
                mCurrentButtonState = STATE_FOLLOW_EACH_OTHER;
                break;
        }
        if (mCurrentButtonState != null) {
            mCurrentButtonState.applyUi();
        }
    }

    /**
     * EventBus subscriber: title carries the encoded user id and profile carries the new relation,
     * as built by sendFollowStateChangedEvent. Events for other users are ignored. A matching
     * event overwrites the shared UserProfile's relation and repaints, which is also how the
     * clicking button refreshes after advanceState.
     */
    public void onEvent(TitledProfile event) {
        if (mUserProfile != null && mUserProfile.encodedUserId != null && mUserProfile.encodedUserId.equals(event.title)) {
            mUserProfile.followRelation = event.profile;
            initFollowButtonState();
        }
    }

    /**
     * A logged-out user is sent to sign-in first, and the click is replayed only if sign-in
     * succeeds.
     */
    @OnClick(R.id.follow_button_container) void onFollowButtonClicked() {

        if (AccountManager.loadUserInfo(getContext()).isLoggedIn()) {
            clickFollowButton();
        } else {
            ManagerUtil.startSignInWithCallback(getContext(), new SignInActivity.LoginCallback() {
                @Override
                public void onSuccess() {
                    clickFollowButton();
                }

                @Override
                public void onFailure() {}
            });
        }

    }

    public void clickFollowButton() {
        // The analytics event is recorded before the network check, so taps made while offline are
        // still counted.
        if (mAnalyticsTag != null) {
            AnalyticsFacade.trackEvent(getContext(), mAnalyticsTag);
        }
        if (!NetworkUtils.checkNetwork(getContext())) {
            return;
        }
        // The login is checked again because this method is public; on this path sign-in starts
        // without a callback, so the follow is not retried afterward, and the view's context is
        // cast to an Activity.
        if (AccountManager.loadUserInfo(getContext()).isLoggedIn()) {
            // The requesting label stays until a status reply repaints it through applyUi or
            // through the posted event; every reply callback re-enables the button.
            mButtonText.setText(R.string.requesting);
            mButton.setEnabled(false);
            mCurrentButtonState.performAction();
        } else {
            ManagerUtil.startSignIn((Activity) getContext());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // The guard is needed because EventBus throws when the same subscriber registers twice,
        // and the view can be attached and detached repeatedly.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancelling on detach stops reply callbacks from touching a detached view; the next
        // attach creates a fresh composite.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Each state paints its own look, sets the action a click performs, and moves to the next
     * state after that action succeeds.
     */
    interface ButtonState {
        void applyUi();

        void advanceState();

        void performAction();
    }

    class NoneState implements ButtonState {
        @Override
        public void applyUi() {
            mButtonText.setText(R.string.plus_follow);
            mButtonIcon.setImageResource(0);
            mButtonText.setTextColor(getContext().getResources().getColor(R.color.sk_follow_border_text));
            mButton.setBackgroundResource(R.drawable.bg_black_border_dp);
            if (mInvisibleAfterFollow) {
                mButton.setVisibility(VISIBLE);
            }
        }

        @Override
        public void advanceState() {
            // After a successful follow, the relation becomes FOLLOWING; the repaint comes from
            // this button's own onEvent, not from here.
            mCurrentButtonState = STATE_FOLLOW;
            mUserProfile.followRelation = UserProfile.FollowRelation.FOLLOWING;
            sendFollowStateChangedEvent();
        }

        @Override
        public void performAction() {
            follow();
        }
    }

    class FollowerState implements ButtonState {
        @Override
        public void applyUi() {
            if (mInvisibleAfterFollow) {
                mButton.setVisibility(VISIBLE);
            }
            mButtonText.setText(R.string.plus_follow);
            mButtonIcon.setImageResource(0);
            mButtonText.setTextColor(getContext().getResources().getColor(R.color.sk_follow_border_text));
            mButton.setBackgroundResource(R.drawable.bg_black_border_dp);
        }

        @Override
        public void advanceState() {
            // Following a follower makes the relation mutual, so FOLLOWER plus a follow gives
            // FOLLOW_EACH_OTHER.
            mCurrentButtonState = STATE_FOLLOW_EACH_OTHER;
            mUserProfile.followRelation = UserProfile.FollowRelation.FOLLOW_EACH_OTHER;
            sendFollowStateChangedEvent();
        }

        @Override
        public void performAction() {
            follow();
        }
    }

    class FollowState implements ButtonState {
        @Override
        public void applyUi() {
            mButtonIcon.setImageResource(R.drawable.ic_ok_hook);
            mButtonText.setText(R.string.followed);
            mButtonText.setTextColor(getContext().getResources().getColor(R.color.sk_follow_solid_text));
            mButton.setBackgroundColor(Color.BLACK);
            if (mInvisibleAfterFollow) {
                mButton.setVisibility(INVISIBLE);
            }
        }

        @Override
        public void advanceState() {
            // Unfollowing a one-way follow returns the relation to NONE.
            mCurrentButtonState = STATE_NONE;
            mUserProfile.followRelation = UserProfile.FollowRelation.NONE;
            sendFollowStateChangedEvent();
        }

        @Override
        public void performAction() {
            unfollow();
        }
    }

    class FollowEachOtherState implements ButtonState {
        @Override
        public void applyUi() {
            mButtonText.setText(R.string.follow_each_other);
            mButtonIcon.setImageResource(R.drawable.ic_follow_each_other);
            mButtonText.setTextColor(getResources().getColor(R.color.sk_follow_solid_text));
            mButton.setBackgroundColor(Color.BLACK);
            mButtonIcon.setImageResource(R.drawable.ic_follow_each_other);
            mButtonText.setTextColor(getContext().getResources().getColor(R.color.sk_follow_solid_text));
            mButton.setBackgroundColor(Color.BLACK);
        }

        @Override
        public void advanceState() {
            // Unfollowing a mutual follower leaves them still following us, so the state falls
            // back to FOLLOWER and the button offers to follow again.
            mCurrentButtonState = STATE_FOLLOWER;
            mUserProfile.followRelation = UserProfile.FollowRelation.FOLLOWER;
            sendFollowStateChangedEvent();
        }

        @Override
        public void performAction() {
            unfollow();
        }
    }

    private void sendFollowStateChangedEvent() {
        // Posts the current id and relation; every registered FollowButton, this one included,
        // receives it through onEvent.
        EventBus.getDefault().post(new TitledProfile(mUserProfile.encodedUserId, mUserProfile.followRelation));
    }

    private void follow() {
        // Code 0 means success and leads to a toast and advanceState. Any other code shows the
        // server message and repaints the unchanged state to remove the requesting label. The
        // subscription is stored so that detaching cancels it.
        Subscription subscription = UserApi.followUser(mUserProfile.encodedUserId).subscribe(
                new Action1<PBAboutUGCStatus.PBUGCStatus>() {
                    @Override
                    public void call(PBAboutUGCStatus.PBUGCStatus status) {
                        if (status.getCode() == 0) {
                            ToastUtil.showCroutonText(getContext(), getContext().getString(R.string.follow_success));
                            mCurrentButtonState.advanceState();
                        } else {
                            ToastUtil.showCroutonText(getContext(), status.getMsg());
                            mCurrentButtonState.applyUi();
                            Logger.error(TAG, " Follow failed:" + status.getMsg());
                        }
                        mButton.setEnabled(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showCroutonText(getContext(), getContext().getString(R.string.operation_failed));
                        mButton.setEnabled(true);
                        Logger.error(TAG, " Follow failed:" + throwable.getMessage());
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private void unfollow() {
        Subscription subscription = UserApi.unfollowUser(mUserProfile.encodedUserId).subscribe(
                new Action1<PBAboutUGCStatus.PBUGCStatus>() {
                    @Override
                    public void call(PBAboutUGCStatus.PBUGCStatus status) {
                        if (status.getCode() == 0) {
                            // Unlike follow, a successful unfollow shows the server's own message
                            // instead of a fixed string; the rest of the handling matches follow.
                            ToastUtil.showCroutonText(getContext(), status.getMsg());
                            mButton.setEnabled(true);
                            mCurrentButtonState.advanceState();
                        } else {
                            ToastUtil.showCroutonText(getContext(), status.getMsg());
                            mCurrentButtonState.applyUi();
                            Logger.error(TAG, " Follow failed:" + status.getMsg());
                        }
                        mButton.setEnabled(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showCroutonText(getContext(), getContext().getString(R.string.operation_failed));
                        mButton.setEnabled(true);
                        Logger.error(TAG, " Follow failed:" + throwable.getMessage());
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
