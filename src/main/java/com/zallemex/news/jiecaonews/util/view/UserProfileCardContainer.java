/*
 * Shows a user's profile card: avatar, gender, signature, counts, and a follow button whose look
 * tracks the follow relation. load records the user id and decides whether it is the signed-in
 * user. It then fills the views from the locally cached profile and requests fresh details, which
 * replace mUserProfile, redraw the views and are saved back to the cache. Follow button clicks
 * send follow or unfollow requests; on success the relation and follower count are adjusted
 * locally, a TitledProfile event is posted and the card redraws. Every request goes into
 * mCompositeSubscription, which is cancelled on detach and replaced on the next attach.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.b.TitledProfile;
import com.zallemex.news.jiecaonews.background.api.UserApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.UserProfileManager;
import com.zallemex.news.jiecaonews.view.activity.AvatarPreviewFragment;
import com.zallemex.news.jiecaonews.view.activity.RelationListActivity;
import com.zallemex.news.jiecaonews.view.activity.SignInActivity;
import com.zallemex.news.jiecaonews.view.activity.UserProfileActivity;
import com.zallemex.news.jiecaonews.view.activity.UserProfileEditActivity;
import com.zallemex.news.jiecaonews.view.activity.WebBrowserActivity;

import de.greenrobot.event.EventBus;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * res/layout/layout_user_profile_card.xml的一个container类
 */
public class UserProfileCardContainer extends FrameLayout {

    private static final String TAG = UserProfileCardContainer.class.getSimpleName();
    private String mUserId;
    private UserProfile mUserProfile;
    /**
     * True when the shown user id equals the logged-in uid. It is set only in load, hides the
     * follow button and swaps the post-count box for the credits box.
     */
    private boolean mIsCurrentSigninedUser;
    /**
     * When set, replaces the default navigation of the post-count box.
     */
    private View.OnClickListener mOnUgcPostNumContainerClickListener;
    /**
     * Notified after each redraw with the profile just shown, whether it came from the cache or
     * from the network.
     */
    public OnUserDataChangedListener mOnUserDataChangedListener;
    /**
     * Holds every request in flight so that detaching can cancel them together.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public UserProfileCardContainer(Context context) {
        this(context, null);
    }

    public UserProfileCardContainer(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Inflation and binding happen here, so the child view fields are usable as soon as
     * construction returns.
     */
    public UserProfileCardContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @InjectView(R.id.avatar) ImageView mUserAvatar;
    @InjectView(R.id.follower_count) TextView mFollowerCount;
    @InjectView(R.id.following_count) TextView mFollowCount;
    @InjectView(R.id.follow) View mFollowOrEditButton;
    @InjectView(R.id.button_icon) ImageView mButtonIcon;
    @InjectView(R.id.button_text) TextView mButtonText;
    @InjectView(R.id.gender) ImageView mGenderImageView;
    @InjectView(R.id.description) TextView mDescriptionTextView;
    @InjectView(R.id.ugc_count) TextView mUgcPostCount;
    @InjectView(R.id.credits_text) TextView mCreditsPointsText;
    @InjectView(R.id.ugc_count_container) LinearLayout mUgcCountContainer;
    @InjectView(R.id.credits_container) LinearLayout mCreditsContainer;

    /**
     * 指定显示的用户数据
     * @param userId encoded user identity
     */
    public void load(String userId) {
        mUserId = userId;
        // Must be set before initCreditOrUGCPost and the first redraw, since both branch on it.
        mIsCurrentSigninedUser = isCurrentSigninedUser(userId);

        initCreditOrUGCPost();
        // The cached profile may be null; updateUserProfileViews then does nothing and the card
        // stays as inflated until the fetch returns.
        mUserProfile = UserProfileManager.getInstance(getContext()).getProfile(userId);
        updateUserProfileViews(mUserProfile);
        // Runs even on a cache hit, so cached data is always followed by a server refresh.
        fetchUserProfile(userId);
    }

    /**
     * 刷新用户信息
     */
    public void refresh() {
        // Reuses the id from the last load; before any load, null is passed.
        fetchUserProfile(mUserId);
    }

    private void init(Context context) {
        // With a root given and attach on, inflate returns the root, so contentView is this
        // container and inject fills its fields.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_user_profile_card, this);
        ButterKnife.inject(contentView);
    }

    private void updateUserProfileViews(UserProfile userProfile) {
        if (userProfile != null) {
            // Falls back to icon when avatar is null or empty.
            if (TextUtils.isEmpty(userProfile.avatar)) {

                ImageLoader.loadCircleAvatar(userProfile.icon, mUserAvatar);
            } else {

                ImageLoader.loadCircleAvatar(userProfile.avatar, mUserAvatar);
            }
            // Male is the default; only gender 1 switches to female, so any other value shows
            // male.
            mGenderImageView.setImageResource(R.drawable.profile_gender_male);
            if (userProfile.gender == 1) {
                mGenderImageView.setImageResource(R.drawable.profile_gender_female);
            }
            mDescriptionTextView.setText(userProfile.sign == null ? "" : userProfile.sign);
            mUgcPostCount.setText(String.valueOf(userProfile.ugcNum));
            mFollowCount.setText(String.valueOf(userProfile.followingNum));
            mFollowerCount.setText(String.valueOf(userProfile.fansNum));
            mCreditsPointsText.setText(String.valueOf(userProfile.creditPoints));

            initFollowOrEditButton(userProfile);

            if (mOnUserDataChangedListener != null) {
                mOnUserDataChangedListener.onUserDataChanged(userProfile);
            }
        }
    }

    private void initFollowOrEditButton(UserProfile userProfile) {
        // Re-enabling first makes a button that was disabled by a blacklist state or a pending
        // request usable again, unless the new relation disables it.
        mFollowOrEditButton.setEnabled(true);

        if (mIsCurrentSigninedUser) {
            mFollowOrEditButton.setVisibility(View.GONE);
        } else {
            mFollowOrEditButton.setVisibility(View.VISIBLE);
            // Each branch sets icon, colours, background and text together because the same views
            // are reused across relation changes. For example, going from FOLLOWING to NONE must
            // hide the icon and clear its image. A relation not listed keeps the previous look.
            switch (userProfile.followRelation) {
                case BE_BLACKLIST:
                    mButtonIcon.setVisibility(View.VISIBLE);
                    mButtonIcon.setImageResource(R.drawable.ic_blacklist_x);
                    mButtonText.setTextColor(Color.parseColor("#C1C1C1"));
                    mButtonIcon.setBackgroundColor(Color.parseColor("#F1F1F1"));
                    mFollowOrEditButton.setBackgroundColor(Color.parseColor("#F1F1F1"));
                    mButtonText.setText(R.string.added_in_black_by_other);
                    // Blacklist states disable the button; followYou sends no request for them
                    // either.
                    mFollowOrEditButton.setEnabled(false);
                    break;
                case IN_BLACKLIST:
                case BOTH_BLACLIST:
                    mButtonIcon.setVisibility(View.VISIBLE);
                    mButtonIcon.setImageResource(R.drawable.ic_blacklist_x);
                    mButtonText.setTextColor(Color.parseColor("#C1C1C1"));
                    mButtonIcon.setBackgroundColor(Color.parseColor("#F1F1F1"));
                    mFollowOrEditButton.setBackgroundColor(Color.parseColor("#F1F1F1"));
                    mButtonText.setText(R.string.already_added_in_black);
                    mFollowOrEditButton.setEnabled(false);
                    break;
                case FOLLOWING:
                case FOLLOW_EACH_OTHER:
                    mButtonIcon.setVisibility(View.VISIBLE);
                    mButtonText.setTextColor(Color.WHITE);
                    mButtonIcon.setBackgroundColor(Color.BLACK);
                    mFollowOrEditButton.setBackgroundColor(Color.BLACK);
                    mButtonIcon.setImageResource(R.drawable.ic_ok_hook);
                    mButtonText.setText(R.string.followed);
                    break;
                case NONE:
                case FOLLOWER:
                    mButtonIcon.setVisibility(View.GONE);
                    mButtonIcon.setImageResource(0);
                    mButtonText.setTextColor(Color.BLACK);
                    mButtonIcon.setBackgroundColor(Color.WHITE);
                    mFollowOrEditButton.setBackgroundResource(R.drawable.bg_black_border_dp);
                    mButtonText.setText("+  " + getContext().getString(R.string.follow));
                    break;
            }
        }
    }

    /**
     * Own card: credits box shown and clickable, post-count box hidden and disabled. Other users
     * get the reverse.
     */
    private void initCreditOrUGCPost() {
        if (mIsCurrentSigninedUser) {
            mUgcCountContainer.setEnabled(false);
            mCreditsContainer.setEnabled(true);

            mUgcCountContainer.setVisibility(View.GONE);
            mCreditsContainer.setVisibility(View.VISIBLE);
        } else {
            mUgcCountContainer.setEnabled(true);
            mCreditsContainer.setEnabled(false);

            mUgcCountContainer.setVisibility(View.VISIBLE);
            mCreditsContainer.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.avatar)
    void onAvatarClicked() {
        // Own avatar opens profile editing. Another user's avatar opens a preview, but only once a
        // profile is loaded and the context is an AppCompatActivity that can host the dialog
        // fragment.
        if (mIsCurrentSigninedUser) {
            Intent intent = new Intent(getContext(), UserProfileEditActivity.class);
            getContext().startActivity(intent);
        } else if (mUserProfile != null){
            if (getContext() instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity)getContext();
                AvatarPreviewFragment fragment = AvatarPreviewFragment.newInstance(mUserProfile.avatar);
                fragment.show(activity.getSupportFragmentManager(),"avatar");
            }
        }
    }

    @OnClick(R.id.following_container)
    void onFollowingContainerClicked() {
        // Passes 0 for the following container and 1 for the follower container; the list activity
        // interprets the value.
        startRelationListActivity(0);
    }

    @OnClick(R.id.follower_container)
    void onFollowerContainerClicked() {
        startRelationListActivity(1);
    }

    private void startRelationListActivity(int type) {
        // Ignored until a profile has been loaded from cache or network.
        if (mUserProfile != null) {
            RelationListActivity.startActivity(getContext(), mUserProfile, type);
        }
    }

    @OnClick(R.id.follow)
    void onFollowOrEditButtonClicked() {
        // A signed-out user is sent to sign in, and the follow action resumes only after a
        // successful sign-in; a failure does nothing.
        if (AccountManager.loadUserInfo(getContext()).isLoggedIn()) {
            followYou();
        } else {
            ManagerUtil.startSignInWithCallback(getContext(), new SignInActivity.LoginCallback() {
                @Override
                public void onSuccess() {
                    followYou();
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    public void followYou() {
        // Re-checks login because this public method can be called directly, not only after the
        // click handler's check.
        if (!AccountManager.loadUserInfo(getContext()).isLoggedIn()) {
            ManagerUtil.startSignIn((Activity) getContext());
        } else {
            // Without network or a loaded profile nothing happens and the button keeps its current
            // state.
            if (NetworkUtils.checkNetwork(getContext())) {
                if (mUserProfile != null) {
                    // The button stays disabled with a requesting label until the request's
                    // handler restores it, so repeated taps cannot send a second request.
                    mFollowOrEditButton.setEnabled(false);
                    mButtonText.setText(R.string.requesting);

                    // NONE or FOLLOWER sends a follow, and FOLLOWING or FOLLOW_EACH_OTHER sends an
                    // unfollow. Any other relation just redraws the button, which restores its
                    // normal label.
                    switch (mUserProfile.followRelation) {
                        case NONE:
                        case FOLLOWER:
                            follow();
                            break;
                        case FOLLOWING:
                        case FOLLOW_EACH_OTHER:
                            unfollow();
                            break;
                        default:
                            initFollowOrEditButton(mUserProfile);
                            break;
                    }
                }
            }
        }
    }

    @OnClick(R.id.credits_container)
    public void onCreditsContainerClicked() {
        // Reachable only on the own card, where this box is enabled.
        WebBrowserActivity.startActivity(getContext(), AppConfig.signRulesUrl, false);
    }

    @OnClick(R.id.ugc_count_container)
    void onUgcPostCountContainerClicked(View view) {
        // An external listener, when set, fully replaces the default, which opens the profile
        // activity for this card's user.
        if (mOnUgcPostNumContainerClickListener != null) {
            mOnUgcPostNumContainerClickListener.onClick(view);
        } else if (mUserProfile != null) {
            UserProfileActivity.toProfileActivity(getContext(), mUserProfile.encodedUserId);
        }
    }

    public void setOnUgcPostNumContainerClickListener(View.OnClickListener listener) {
        mOnUgcPostNumContainerClickListener = listener;
    }

    private void follow() {
        // On code 0 the relation and count are updated locally rather than refetched. Any other
        // code shows the server message and restores the follow label. Either way, the button ends
        // enabled.
        Subscription subscription = UserApi.followUser(mUserProfile.encodedUserId)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleFollowResponse((PBAboutUGCStatus.PBUGCStatus) o);
                    }

                    public void handleFollowResponse(PBAboutUGCStatus.PBUGCStatus response) {
                        if (response.getCode() == 0) {
                            ToastUtil.showCroutonText(getContext(), getContext().getString(R.string.follow_success));
                            updateFollowRelation();
                        } else {
                            ToastUtil.showCroutonText(getContext(), response.getMsg());
                            mFollowOrEditButton.setEnabled(true);
                            mButtonText.setText(R.string.follow);
                            Logger.error(TAG, " Follow failed:" + response.getMsg());
                        }

                        mFollowOrEditButton.setEnabled(true);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleFollowError((Throwable) o);
                    }

                    // Any error from the request also restores the follow label and re-enables the
                    // button.
                    public void handleFollowError(Throwable e) {
                        ToastUtil.showCroutonText(getContext(), getContext().getString(R.string.operation_failed));
                        mFollowOrEditButton.setEnabled(true);
                        mButtonText.setText(R.string.follow);
                        Logger.error(TAG, " Follow failed:" + e.getMessage());
                    }

                });
        mCompositeSubscription.add(subscription);
    }

    private void unfollow() {
        // Works like follow, but a failure restores the followed label, since the user is still
        // followed.
        Subscription subscription = UserApi.unfollowUser(mUserProfile.encodedUserId)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleUnfollowResponse((PBAboutUGCStatus.PBUGCStatus) o);
                    }

                    public void handleUnfollowResponse(PBAboutUGCStatus.PBUGCStatus response) {
                        if (response.getCode() == 0) {
                            ToastUtil.showCroutonText(getContext(), getContext().getString(R.string.unfollow_success));
                            updateFollowRelation();
                        } else {
                            ToastUtil.showCroutonText(getContext(), response.getMsg());
                            mFollowOrEditButton.setEnabled(true);
                            mButtonText.setText(R.string.followed);
                            Logger.error(TAG, " Follow failed:" + response.getMsg());
                        }

                        mFollowOrEditButton.setEnabled(true);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleUnfollowError((Throwable) o);
                    }

                    public void handleUnfollowError(Throwable e) {
                        ToastUtil.showCroutonText(getContext(), getContext().getString(R.string.operation_failed));
                        mFollowOrEditButton.setEnabled(true);
                        mButtonText.setText(R.string.followed);
                        Logger.error(TAG, " Follow failed:" + e.getMessage());
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Applies a successful request to the held profile. For example, NONE with 10 fans becomes
     * FOLLOWING with 11, and FOLLOW_EACH_OTHER with 11 becomes FOLLOWER with 10. Other relations
     * are left unchanged, but the event and redraw still happen.
     */
    private void updateFollowRelation() {
        switch (mUserProfile.followRelation) {
            case NONE:
                mUserProfile.followRelation = UserProfile.FollowRelation.FOLLOWING;
                mUserProfile.fansNum++;
                break;
            case FOLLOWER:
                mUserProfile.followRelation = UserProfile.FollowRelation.FOLLOW_EACH_OTHER;
                mUserProfile.fansNum++;
                break;
            case FOLLOWING:
                mUserProfile.followRelation = UserProfile.FollowRelation.NONE;
                mUserProfile.fansNum--;
                break;
            case FOLLOW_EACH_OTHER:
                mUserProfile.followRelation = UserProfile.FollowRelation.FOLLOWER;
                mUserProfile.fansNum--;
                break;
        }
        // The event is posted before the redraw; the redraw then also notifies
        // mOnUserDataChangedListener.
        sendFollowRelationChangeEvent();
        updateUserProfileViews(mUserProfile);
    }

    private void sendFollowRelationChangeEvent() {
        // Any subscriber on the default EventBus receives the user id and the new relation.
        EventBus.getDefault().post(new TitledProfile(mUserProfile.encodedUserId, mUserProfile.followRelation));
    }

    /**
     * Skipped silently without network. Results are delivered on the main thread because the
     * handler updates views.
     */
    private void fetchUserProfile(final String userId) {
        if (NetworkUtils.checkNetwork(getContext())) {
            Subscription subscription = UserApi.getUserDetail(userId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            handleUserDetail((PBAboutUser.PBUserDetailInfo) o);
                        }

                        public void handleUserDetail(PBAboutUser.PBUserDetailInfo userDetailInfo) {
                            // A null conversion keeps the current profile and cache. Only a
                            // non-null profile replaces mUserProfile and is stored under the
                            // requested id.
                            UserProfile profile = UserProfile.fromDetailInfo(userDetailInfo);
                            if (profile != null) {
                                mUserProfile = profile;
                                updateUserProfileViews(mUserProfile);
                                UserProfileManager.getInstance(getContext()).saveProfile(userId,
                                        userDetailInfo);
                            } else {
                                Logger.error(TAG, "UserProfile is null.");
                            }
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            handleUserDetailError((Throwable) o);
                        }

                        // Errors are only logged; the card keeps showing whatever it already had.
                        public void handleUserDetailError(Throwable e) {
                            Logger.error(TAG, "UserProfile fetch failed.");
                            e.printStackTrace();
                        }
                    });
            mCompositeSubscription.add(subscription);
        }
    }

    private boolean isCurrentSigninedUser(String userId) {
        AccountManager.UserInfo userInfo = AccountManager.loadUserInfo(getContext());
        // Returns false when nobody is logged in; otherwise compares the logged-in uid with the
        // given id using equals.
        return userInfo.isLoggedIn() ? userInfo.getUid().equals(userId) : false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An unsubscribed CompositeSubscription cancels anything added to it later. A card
        // re-attached after a detach therefore needs a fresh one, or its new requests would be
        // cancelled at once.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        ToastUtil.cancelCrouton();
        // Cancelling the composite stops results of pending requests from reaching handlers that
        // update this card's views.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    public void setOnUserDataChangedListener(OnUserDataChangedListener listener) {
        mOnUserDataChangedListener = listener;
    }

    /**
     * Called each time the card redraws with a non-null profile.
     */
    public interface OnUserDataChangedListener {
        void onUserDataChanged(UserProfile userProfile);
    }
}
