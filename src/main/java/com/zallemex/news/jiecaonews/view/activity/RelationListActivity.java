/*
 * Shows the following list or the follower list of one user. startActivity puts the profile and a
 * list type into the intent. onCreate reads them back, builds FollowingListFragment or
 * FollowerListFragment, places it in R.id.container and turns on up navigation in the action bar.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.view.fragment.BaseRelationListFragment;
import com.zallemex.news.jiecaonews.view.fragment.FollowerListFragment;
import com.zallemex.news.jiecaonews.view.fragment.FollowingListFragment;

public class RelationListActivity extends BaseActivity {

	/**
	 * Intent extra key for the list type, which must be FOLLOW_LIST or FOLLOWER_LIST.
	 */
	public static final String LIST_TYPE = "LIST_TYPE";
	public static final int FOLLOW_LIST = 0;
	public static final int FOLLOWER_LIST = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		UserProfile currentUserProfile = intent.getParcelableExtra("CURRENT_USER_PROFILE");
		int listType = intent.getIntExtra(LIST_TYPE, -1);
		// finish() only asks for the activity to close, so the lines below still run. When the
		// list type is -1 no case matches and no fragment is added.
		if (currentUserProfile == null || listType == -1) {
			finish();
		}
		BaseRelationListFragment listFragment = null;
		switch (listType) {
		case FOLLOW_LIST:
			listFragment = FollowingListFragment.newInstance(currentUserProfile);
			break;
		case FOLLOWER_LIST:
			listFragment = FollowerListFragment.newInstance(currentUserProfile);
			break;
		}
		// A type outside the two constants, such as 2, leaves listFragment null, so no transaction
		// is committed and the container stays empty.
		if (listFragment != null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.container, listFragment).commit();
		}
		
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null) {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
		}
	}
	
	@Override
	protected String setActivityEventName() {
		return RelationListActivity.class.getSimpleName();
	}

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_relationship_list;
    }
    
	/**
	 * The profile goes under the same "CURRENT_USER_PROFILE" key that onCreate reads, so both
	 * places must use that key.
	 */
	public static void startActivity(Context context, UserProfile currentUserProfile, int listType) {
		Intent intent = new Intent(context, RelationListActivity.class);
		intent.putExtra("CURRENT_USER_PROFILE", currentUserProfile);
		intent.putExtra(LIST_TYPE, listType);
		context.startActivity(intent);
	}
}
