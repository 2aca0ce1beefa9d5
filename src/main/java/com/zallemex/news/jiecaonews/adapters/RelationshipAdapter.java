/*
 * Shows a list of user profiles as rows with an avatar, nickname, signature and follow button,
 * reusing row views through a ViewHolder kept in the view tag. The constructor reads the signed-in
 * user id once from AccountManager, and getView compares each row's encoded user id with it so the
 * user never sees a follow button on their own row. Tapping an avatar opens the profile screen for
 * that row's user, and the follow button is handed the whole profile to act on.
 */
package com.zallemex.news.jiecaonews.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.view.FollowButton;
import com.zallemex.news.jiecaonews.view.activity.UserProfileActivity;

import java.util.List;

public class RelationshipAdapter extends BaseAdapter {
    private Context mContext;
    private List<UserProfile> mUserProfiles;
    /**
     * Stays null when nobody was logged in at construction time; it is set only in the
     * constructor, so a later login or logout is not seen by an existing adapter.
     */
    private String mCurrentSigninedUserId;
    public RelationshipAdapter(Context context, List<UserProfile> userProfiles) {
        mContext = context;
        mUserProfiles = userProfiles;
        AccountManager.UserInfo userInfo = AccountManager.loadUserInfo(context);
        if (userInfo.isLoggedIn()) {
            mCurrentSigninedUserId = userInfo.getUid();;
        }
    }
    @Override
    public int getCount() {
        return mUserProfiles.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserProfiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with a profile if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated once and its holder stored as the tag, so recycled rows skip the
        // view lookups in the else branch.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_relationship_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final UserProfile userProfile = mUserProfiles.get(position);
        viewHolder.nickname.setText(userProfile.nickname);
        viewHolder.description.setText(userProfile.sign);
        viewHolder.followButton.setTargetUserProfile(userProfile);
        ImageLoader.loadCircleAvatar(userProfile.icon, viewHolder.avatar);
        // A new listener is set on every bind, replacing the one left by the row's previous user,
        // and it captures this row's profile.
        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileActivity.toProfileActivity(mContext, userProfile.encodedUserId);
            }
        });
        // Both branches set visibility because a recycled row may still carry INVISIBLE from the
        // signed-in user's row; INVISIBLE keeps the button's space so rows stay aligned.
        if (mCurrentSigninedUserId != null && mCurrentSigninedUserId.equals(userProfile.encodedUserId)) {
            viewHolder.followButton.setVisibility(View.INVISIBLE);
        }
        else {
            viewHolder.followButton.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.nickname)
        TextView nickname;
        @InjectView(R.id.avatar)
        ImageView avatar;
        @InjectView(R.id.description)
        TextView description;
        @InjectView(R.id.follow)
        FollowButton followButton;

        /**
         * Fills the four annotated fields through RelationshipAdapter$ViewHolder$$ViewInjector.
         */
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
