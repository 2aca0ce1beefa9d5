/*
 * Shows the users that the profile passed to newInstance follows, built on
 * BaseRelationListFragment. The profile travels in the arguments under "CURRENT_USER_PROFILE",
 * onActivityCreated replaces the toolbar title with the custom title "关注", and loadData requests
 * one page through UserApi.getFollowList.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.UserApi;
import com.zallemex.news.jiecaonews.pojo.UserProfile;

/**
 * Page for user's following list.
 */
public class FollowingListFragment extends BaseRelationListFragment {

    /**
     * Create a FollowingListFragment instance.
     * @return an instance of FollowingListFragment
     */
    public static FollowingListFragment newInstance(UserProfile profile) {
        FollowingListFragment fragment = new FollowingListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("CURRENT_USER_PROFILE", profile);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 设置Toolbar
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // Both title steps are skipped when the host activity has no support action bar.
        if (actionBar != null) {
            actionBar.setTitle("");
            ((BaseActivity) getActivity()).setmCustomTitleVisibility(true, "关注");
        }
    }

    @Override
    protected void loadData(String userId, long count, int limit) {
        // The callback gets count > 0: false for a request at offset 0, true for any later offset.
        addSubscription(UserApi.getFollowList(userId, count, limit)
                .subscribe(new ResponseCallback(count > 0), new ErrorCallback()));
    }

    @Override
    protected int getEmptyHintResId(boolean isCurrentUser) {
        // The same hint is returned whether or not the profile belongs to the current user.
        return R.string.my_follow_list_empty_hint;
    }
}
