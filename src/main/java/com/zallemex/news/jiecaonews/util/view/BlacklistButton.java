/*
 * A tappable label that adds a user to the blacklist or removes them from it. initProfile stores
 * the UserProfile and sets the label from its followRelation. It must run before any click,
 * because onClick reads that profile. When the network check passes, a click sends the request
 * that matches the current relation. On status 0 the click writes the new relation back into the
 * profile, updates the label and shows a crouton.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.UserApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;

import rx.functions.Action1;

public class BlacklistButton extends FrameLayout implements View.OnClickListener {
    /**
     * Same object the caller passed to initProfile, so a successful request changes followRelation
     * for every holder of that reference.
     */
    private UserProfile mUserProfile;
    View mButton;
    TextView mButtonText;

    public BlacklistButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // inflate with a non-null root attaches the layout to this view and returns that root, so
        // mButton is this FrameLayout itself.
        mButton = LayoutInflater.from(context).inflate(R.layout.layout_button_blacklist, this);
        mButtonText = (TextView) mButton.findViewById(R.id.button_text);
        View container = findViewById(R.id.follow_button_container);
        // Only the inner container listens, so taps on other parts of the frame do nothing.
        container.setOnClickListener(this);
    }

    public void initProfile(UserProfile userProfile) {
        this.mUserProfile = userProfile;
        // Both blacklist relations show the remove label; every other relation shows the released text.
        if (mUserProfile.followRelation == UserProfile.FollowRelation.IN_BLACKLIST
                || mUserProfile.followRelation == UserProfile.FollowRelation.BOTH_BLACLIST) {
            mButtonText.setText("解除黑名单");
        } else {
            mButtonText.setText("已解除");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.follow_button_container) {
            // No request is sent when checkNetwork returns false.
            if (NetworkUtils.checkNetwork(getContext())) {
                // BOTH_BLACLIST is handled like IN_BLACKLIST. The relation changes only when a
                // response arrives, so a second tap before then sends the same request again.
                if (mUserProfile.followRelation == UserProfile.FollowRelation.IN_BLACKLIST
                        || mUserProfile.followRelation == UserProfile.FollowRelation.BOTH_BLACLIST) {
                    UserApi.removeFromBlacklist(mUserProfile.encodedUserId)
                            .subscribe(new Action1<PBAboutStatus.PBCommonStatus>() {
                                @Override
                                public void call(PBAboutStatus.PBCommonStatus result) {
                                    // Relation, label and toast change only on status 0. Any other
                                    // status leaves everything as it was, and an error is only
                                    // printed.
                                    if (result.getStatus() == 0) {
                                        // A successful removal sets NONE from either blacklist
                                        // relation.
                                        mUserProfile.followRelation = UserProfile.FollowRelation.NONE;
                                        mButtonText.setText("已解除");
                                        ToastUtil.showCroutonText(getContext(), "已解除黑名单");
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
                } else {
                    UserApi.addToBlacklist(mUserProfile.encodedUserId)
                            .subscribe(new Action1<PBAboutStatus.PBCommonStatus>() {
                                @Override
                                public void call(PBAboutStatus.PBCommonStatus result) {
                                    if (result.getStatus() == 0) {
                                        // A successful add records IN_BLACKLIST, whatever
                                        // non-blacklist relation came before.
                                        mUserProfile.followRelation = UserProfile.FollowRelation.IN_BLACKLIST;
                                        mButtonText.setText("解除黑名单");
                                        ToastUtil.showCroutonText(getContext(), "已加入黑名单");
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
                }
            }
        }
    }
}
