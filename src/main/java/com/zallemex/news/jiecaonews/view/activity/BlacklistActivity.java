/*
 * Shows the signed-in user's blacklist as a paged list and lets each row's button and avatar act
 * on that user. initView issues the first request with no cursor under a loading dialog, and the
 * scroll listener triggers onLoadMore whenever the list comes to rest on its last row. onLoadMore
 * asks for the page after the last loaded profile's followTime. Both requests fill the same
 * userProfiles list that BlacklistAdapter reads, so the adapter only needs notifyDataSetChanged
 * after each change. isLoadingMore keeps a second page request from starting while one is in
 * flight.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.UserApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.view.BlacklistButton;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class BlacklistActivity extends BaseActivity {
    /**
     * Shared with the adapter by reference; every load mutates this list in place instead of
     * replacing it, or the adapter would keep showing the old one.
     */
    List<UserProfile> userProfiles = new ArrayList<>();
    BlacklistAdapter blackListAdapter;
    View footerView;
    ListView mListView;
    private boolean isLoadingMore;
    /**
     * Index of the last visible data row, with header and footer rows subtracted; updated by
     * onScroll and compared in onScrollStateChanged.
     */
    private int mVisibleLastIndex;
    private ACProgressFlower mLoadingDialog;
    /**
     * Holds only the first-page request, so onDestroy can cancel it.
     */
    private Subscription mBlacklistSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the layout from getContentViewLayout to be set by the time super.onCreate returns,
        // because this class never calls setContentView before its findViewById calls.
        initView();
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.list_view);
        blackListAdapter = new BlacklistAdapter(userProfiles);
        mListView.setAdapter(blackListAdapter);
        mListView.setHeaderDividersEnabled(false);
        mListView.setOnScrollListener(onScrollListener);

        // The footer is added once and then hidden; onLoadMore only toggles its visibility.
        footerView = LayoutInflater.from(this).inflate(R.layout.load_more, null);
        mListView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);


        showLoadingDialog();
        // A null cursor requests the first page; later pages pass a followTime instead.
        mBlacklistSubscription = UserApi.getBlackList(null).subscribe(new Action1<PBAboutUser.PBUserResponse>() {
            @Override
            public void call(PBAboutUser.PBUserResponse response) {
                dismissLoadingDialog();
                // Entries for which fromDetailInfo returns null are dropped, so the list can be
                // shorter than the response.
                List<UserProfile> response_userProfiles = new ArrayList<UserProfile>();
                for (PBAboutUser.PBUserDetailInfo info : response.getJcdataList()) {
                    UserProfile userProfile = UserProfile.fromDetailInfo(info);
                    if (userProfile != null) {
                        response_userProfiles.add(userProfile);
                    }
                }
                // An empty first page hides the list and shows the blank text; because
                // userProfiles then stays empty, onLoadMore also refuses to page.
                if (response_userProfiles.size() == 0) {
                    showBlankToast();
                } else {
                    // Clear then addAll keeps the adapter's list reference while replacing its
                    // contents.
                    userProfiles.clear();
                    userProfiles.addAll(response_userProfiles);
                    blackListAdapter.notifyDataSetChanged();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissLoadingDialog();
                Toast.makeText(BlacklistActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showBlankToast() {
        mListView.setVisibility(View.GONE);
        findViewById(R.id.blank_text).setVisibility(View.VISIBLE);
    }

    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Example: firstVisibleItem 0, 11 visible rows, no header, one footer gives 0 + 11 - 0
            // - 1 - 1 = 9, the last index of a 10-item list. The footer added in initView is
            // counted here even while it is hidden.
            mVisibleLastIndex = firstVisibleItem + visibleItemCount - ((ListView) view).getHeaderViewsCount() - 1 - ((ListView) view).getFooterViewsCount();
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // Uses the raw adapter's count, which excludes header and footer rows, matching how
            // mVisibleLastIndex was reduced.
            int itemsLastIndex = blackListAdapter.getCount() - 1;

            // 滚动到底部
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mVisibleLastIndex == itemsLastIndex) {
                if (!isLoadingMore) {// 防止多重请求
                    onLoadMore();
                }
            }
        }

    };

    /**
     * Pages by cursor. The followTime of the current last profile, turned into a string, is sent
     * as the starting point, and the results are appended to the end. An empty page appends
     * nothing and just clears the loading state, so the next idle scroll at the bottom sends the
     * same request again.
     */
    private void onLoadMore() {
        if (userProfiles == null || userProfiles.size() == 0) {
            //the list is empty
            return;
        }

        // Footer and flag are set before the request and cleared on both success and error, so
        // paging can resume after a failure.
        footerView.setVisibility(View.VISIBLE);
        isLoadingMore = true;
        UserApi.getBlackList(userProfiles.get(userProfiles.size() - 1).followTime + "").subscribe(new Action1<PBAboutUser.PBUserResponse>() {
            @Override
            public void call(PBAboutUser.PBUserResponse response) {
                List<UserProfile> response_userProfiles = new ArrayList<UserProfile>();
                for (PBAboutUser.PBUserDetailInfo info : response.getJcdataList()) {
                    UserProfile userProfile = UserProfile.fromDetailInfo(info);
                    if (userProfile != null) {
                        response_userProfiles.add(userProfile);
                    }
                }
                userProfiles.addAll(response_userProfiles);
                blackListAdapter.notifyDataSetChanged();
                footerView.setVisibility(View.GONE);
                isLoadingMore = false;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                footerView.setVisibility(View.GONE);
                isLoadingMore = false;
                Toast.makeText(BlacklistActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wraps the activity's profile list directly and reads each row straight from it by position.
     */
    private class BlacklistAdapter extends BaseAdapter {
        List<UserProfile> profiles;

        public BlacklistAdapter(List<UserProfile> profiles) {
            this.profiles = profiles;
        }

        @Override
        public int getCount() {
            return profiles.size();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.blacklist_item_layout, null);

                holder = new ViewHolder();
                holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
                holder.userInfoView = (TextView) convertView.findViewById(R.id.comment_user_info);
                holder.blacklistButton = (BlacklistButton) convertView.findViewById(R.id.blacklist);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            final UserProfile profile = profiles.get(position);

            ImageLoader.loadCircleAvatar(profile.icon, holder.avatarView);
            // The listener is set again on every bind, so a recycled row opens the profile for its
            // current item and not the one it first showed.
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserProfileActivity.toProfileActivity(BlacklistActivity.this, profile.encodedUserId);
                }
            });
            holder.userInfoView.setText(profile.nickname.trim());

            // Hands the whole profile to the row's BlacklistButton, which owns whatever the button
            // does for that user.
            holder.blacklistButton.initProfile(profile);


            return convertView;
        }

        class ViewHolder {
            public ImageView avatarView;
            public TextView userInfoView;
            public BlacklistButton blacklistButton;
        }
    }

    /**
     * Builds a new dialog on each call and keeps only the latest in mLoadingDialog.
     */
    private void showLoadingDialog() {
        mLoadingDialog = new ACProgressFlower.Builder(this).direction(100).themeColor(Color.WHITE).text("正在加载...").fadeColor(Color.DKGRAY).build();
        mLoadingDialog.show();
    }

    private void dismissLoadingDialog() {
        // Checked so it can be called when no dialog exists or it is already closed, as onDestroy
        // does.
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The action bar is set up again on each resume, with the toolbar's own title cleared and
        // the fixed title passed to setmCustomTitleVisibility.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setmCustomTitleVisibility(true, "黑名单");
    }

    @Override
    protected void onDestroy() {
        // Cancels the first-page request so its callback cannot touch views after the activity is
        // gone.
        if (mBlacklistSubscription != null) {
            mBlacklistSubscription.unsubscribe();
        }
        dismissLoadingDialog();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button closes the activity, and super still runs for every item.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String setActivityEventName() {
        return BlacklistActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_blacklist_list;
    }

    /**
     * Static entry point; the activity needs no extras.
     */
    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, BlacklistActivity.class));
    }
}
