/*
 * Base fragment that shows a paged list of user profiles related to the UserProfile passed in its
 * arguments, finishing the host activity when none is given. Subclasses implement loadData, and
 * ResponseCallback and ErrorCallback are provided for their loads to report back; both end in
 * onLoadFinish, which hides the footer, stops the spinner and closes the progress dialog. The
 * first page uses time anchor 0 and each later page the followTime of the last loaded profile, 20
 * at a time, requested when scrolling stops on the last row. Subscriptions handed to
 * addSubscription are cancelled in onDestroy.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.RelationshipAdapter;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.Subscription;

/**
 * Base fragment for user relation lists.
 */
public abstract class BaseRelationListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Arguments key under which the profile whose relations are listed is stored as a Parcelable.
     */
    public static final String USER_PROFILE_KEY = "CURRENT_USER_PROFILE";
    private static final String TAG = BaseRelationListFragment.class.getSimpleName();

    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.list_view)
    ListView mListView;

    @InjectView(R.id.empty_hint)
    TextView mListEmptyHintText;

    View footerView;

    protected UserProfile userProfile;
    private BaseAdapter adapter;
    /**
     * Backing list of the adapter, changed only in place so the adapter keeps seeing it.
     */
    private List<UserProfile> items = new ArrayList<>();

    private int lastVisibleIndex;
    /**
     * Set when a next-page load starts and cleared in onLoadFinish or when loadMore cannot run; it
     * blocks a second load.
     */
    private boolean isLoadingMore;

    private int firstVisibleIndex;
    private ACProgressFlower progressDialog;

    /**
     * Collects subscriptions registered through addSubscription so onDestroy can cancel them all
     * at once.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_relationship, null);
        ButterKnife.inject(this, view);

        Bundle arguments = getArguments();
        if (arguments != null) {
            userProfile = arguments.getParcelable(USER_PROFILE_KEY);
        }
        // Without a profile there is nothing to load: the host activity is finished and the rest
        // of the setup, first load included, is skipped.
        if (userProfile == null) {
            getActivity().finish();
            return view;
        }

        // 添加物理翻页
        footerView = inflater.inflate(R.layout.load_more, null);
        mListView.setFooterDividersEnabled(false);
        mListView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);

        // The adapter keeps a reference to items, which ResponseCallback fills before notifying
        // it.
        adapter = new RelationshipAdapter(getContext(), items);
        mListView.setAdapter(adapter);
        setupScrollListener();

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The dialog is shown only for the first load; pull-to-refresh relies on the swipe
        // spinner, and dismissProgress does nothing when no dialog is showing.
        showProgress();
        onRefresh();

        return view;
    }

    private void setupScrollListener() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // With first visible 0, six views visible, no headers and one footer,
                        // lastVisibleIndex is 4, which matches a five-profile adapter and starts
                        // loadMore.
                        if (lastVisibleIndex == itemsLastIndex
                                && !isLoadingMore) {
                            footerView.setVisibility(View.VISIBLE);
                            isLoadingMore = true;
                            loadMore();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                firstVisibleIndex = firstVisibleItem;
                lastVisibleIndex = (firstVisibleItem + visibleItemCount -
                        ((ListView)view).getHeaderViewsCount()) - 1 -
                        ((ListView)view).getFooterViewsCount();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Offline, the dialog and spinner are stopped and nothing is requested.
        if (!NetworkUtils.checkNetwork(getContext())) {
            dismissProgress();
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // Anchor 0 requests the first page of 20.
            loadData(userProfile.encodedUserId, 0, 20);
        }

    }

    private void loadMore() {
        // The next page is anchored on the followTime of the last loaded profile; offline or with
        // an empty list no request is made and the footer state is reset.
        if (NetworkUtils.checkNetwork(getContext()) && !items.isEmpty()) {
            loadData(userProfile.encodedUserId, items.get(items.size() - 1).followTime, 20);
        } else {
            footerView.setVisibility(View.GONE);
            isLoadingMore = false;
        }
    }

    /**
     * Shared end of every load, success or failure; the null checks let it run even when the view
     * was never fully set up.
     */
    private void onLoadFinish() {
        if (isLoadingMore) {
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
            }
            isLoadingMore = false;
        }
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        dismissProgress();
    }

    /**
     * Subclasses pass their load subscriptions here so they are cancelled when the fragment is
     * destroyed.
     */
    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * Builds and shows a new dialog on each call, stored in progressDialog for dismissProgress.
     */
    private void showProgress() {
        progressDialog = new ACProgressFlower.Builder(getContext())
                .direction(100)
                .themeColor(Color.WHITE)
                .text("正在加载")
                .fadeColor(Color.DKGRAY)
                .build();
        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Subclasses start the request here; timeAnchor is 0 for the first page and a followTime for
     * later ones, and count is the page size.
     */
    protected abstract void loadData(String identifier, long timeAnchor, int count);

    /**
     * Success handler; loadMore chooses whether profiles are appended or replace the list.
     */
    protected class ResponseCallback implements Action1<PBAboutUser.PBUserResponse> {
        private boolean loadMore;

        public ResponseCallback(boolean loadMore) {
            this.loadMore = loadMore;
        }

        @Override
        public void call(PBAboutUser.PBUserResponse response) {
            // Entries that UserProfile.fromDetailInfo turns into null are dropped, so a page can
            // add fewer rows than it received.
            if (response.getJcdataCount() > 0) {
                List<UserProfile> profiles = new ArrayList<>();
                for (PBAboutUser.PBUserDetailInfo info : response.getJcdataList()) {
                    UserProfile profile = UserProfile.fromDetailInfo(info);
                    if (profile != null) {
                        profiles.add(profile);
                    }
                }
                if (!loadMore) {
                    items.clear();
                }
                items.addAll(profiles);
                adapter.notifyDataSetChanged();

                mListEmptyHintText.setVisibility(View.GONE);
            } else {
                // With no data, status code 0 means the query succeeded but found nothing: a next
                // page shows the no-more-data notice and a first page shows the empty hint; any
                // other code only ends the load.
                if (response.getStatus().getCode() == 0) {
                    if (loadMore) {
                        ToastUtil.showCroutonRes(getContext(), R.string.no_more_data);
                    } else {
                        mListEmptyHintText.setVisibility(View.VISIBLE);
                        mListEmptyHintText.setText(getEmptyHintResId(isCurrentUser()));
                    }
                }
            }

            // Runs for every response, so the loading indicators always stop.
            onLoadFinish();
        }
    }

    /**
     * Failure handler: ends the load, shows the load-failed notice and logs the message.
     */
    protected class ErrorCallback implements Action1<Throwable> {
        @Override
        public void call(Throwable throwable) {
            onLoadFinish();
            ToastUtil.showCroutonRes(getContext(), R.string.load_failed);
            Logger.error(TAG, "Load data failed: " + throwable.getMessage());
        }
    }

    /**
     * Returns the empty-hint text resource, with currentUser telling whether the listed profile
     * belongs to the signed-in user.
     */
    protected abstract int getEmptyHintResId(boolean currentUser);

    /**
     * True only when someone is logged in and their uid equals the listed profile's encodedUserId.
     */
    private boolean isCurrentUser() {
        AccountManager.UserInfo userInfo = AccountManager.loadUserInfo(getContext());
        return userInfo.isLoggedIn() && userInfo.getUid().equals(userProfile.encodedUserId);
    }
}
