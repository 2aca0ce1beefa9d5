/*
 * Shows the followers of the user whose profile is passed to newInstance, built on
 * BaseRelationListFragment. newInstance stores the profile in the arguments under
 * "CURRENT_USER_PROFILE", onActivityCreated swaps the toolbar title for a custom one, loadData
 * fetches a page of fans through UserApi.getFanList, and getEmptyHintResId picks the empty-list
 * text by whether the profile is the current user's.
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
 * Page for user's follower list.
 */
public class FollowerListFragment extends BaseRelationListFragment {

    /**
     * Create a FollowerListFragment instance.
     * @return an instance of FollowerListFragment
     */
    public static FollowerListFragment newInstance(UserProfile profile) {
        FollowerListFragment fragment = new FollowerListFragment();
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
        // The casts above and below require the host to be both an AppCompatActivity and a
        // BaseActivity; with no support action bar the title is left unchanged.
        if (actionBar != null) {
            actionBar.setTitle("");
            ((BaseActivity) getActivity()).setmCustomTitleVisibility(true, "我的粉丝");
        }
    }

    @Override
    protected void loadData(String userId, long count, int limit) {
        // The callback gets count > 0, so a request at offset 0 gives false and one at offset 20
        // gives true; the subscription is registered through addSubscription.
        addSubscription(UserApi.getFanList(userId, count, limit)
                .subscribe(new ResponseCallback(count > 0), new ErrorCallback()));
    }

    @Override
    protected int getEmptyHintResId(boolean isCurrentUser) {
        return isCurrentUser ? R.string.my_follower_list_empty_hint : R.string.other_follower_list_empty_hint;
    }
}
