/*
 * Shows one user's profile screen: a profile card in a list header, with that user's posted
 * moments listed below it and fetched page by page. On start, the card loads the profile. If the
 * network is up, any cached first page is shown at once and then replaced by a fresh fetch;
 * offline, only the cached page is shown. Scrolling to the last row moves a publish-time cursor
 * and appends older pages through the same request method. A bottom-sheet dialog for blacklisting
 * or reporting the user reads the shared static uid and saves relation changes back through
 * UserProfileManager. Events from EventBus refresh or reload list items on the UI thread.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.UgcFeedAdapter;
import com.zallemex.news.jiecaonews.background.api.UserApi;
import com.zallemex.news.jiecaonews.background.request.UgcMomentTimelineRequest;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.UserProfileManager;
import com.zallemex.news.jiecaonews.util.VolleyHelper;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.util.cache.ArticleCache;
import com.zallemex.news.jiecaonews.util.view.UserProfileCardContainer;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import rx.functions.Action1;

/**
 * currentUid is static so the static ProfileMenuDialog can read it. All instances share it, so each
 * profile screen sets it again from its own intent in onCreate and onResume.
 */
public class UserProfileActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static String TAG = UserProfileActivity.class.getSimpleName();
    /**
     * Intent extra key for the profile uid. It is read in onCreate and onResume, and again in
     * loadLocalData.
     */
    private static final String UID = "UID";
    private static String currentUid;

    private UserProfileCardContainer mUserProfileCard;
    private View mProfileHeader;
    private UgcFeedAdapter mUserUgcHistoryAdapter;

    /**
     * Backing list owned by the adapter. It is cleared and refilled in place, never replaced, so
     * notifyDataSetChanged sees the same instance.
     */
    private List<UgcContentItem> userUgcHistoryContentItems = new ArrayList<>();

    private ListView listView;
    private View mLoadMoreView;
    private TextView rewardContext;
    /**
     * Adapter index of the last data row currently on screen, computed in onScroll and compared in
     * onScrollStateChanged.
     */
    private int mVisibleLastIndex;
    /**
     * Guards against overlapping page requests. It also tells onResponse whether the reply is a
     * later page (not cached) and tells onLoadUserDataDone whether to tear down the footer.
     */
    private boolean isLoadingMore = false;
    /**
     * Paging cursor sent with each request. It starts at the current time for the newest page, and
     * loadMore moves it to the publishTime of the last loaded item.
     */
    private String ugcHistoryTime = "" + System.currentTimeMillis();
    /**
     * Page size sent with each request. loadMore also uses it as the minimum loaded count before
     * trying another page.
     */
    private int ugcHistorySize = 20;
    /**
     * Set when a network fetch follows a cache preload, so the first non-empty reply clears the
     * cached rows instead of appending after them.
     */
    private boolean isFirstLoad = false;
    /**
     * Cache key prefix. The uid is appended, so each profile gets its own cached first page,
     * shared with the adapter's key.
     */
    public static final String CACHE_PROFILE = "profile_cache";
    private ArticleCache mUserProfileCache;
    private PBAboutUGCMoment.PBUGCMomentResponse mCurrentCacheItems;
    private UserProfileManager userProfileManager;

    /**
     * Records the entry analytics event, then starts the activity with the uid as an extra.
     */
    public static void toProfileActivity(Context from, String uid) {
        AnalyticsFacade.trackEvent(from, "个人页_进入_成功");
        Intent intent = new Intent(from, UserProfileActivity.class);
        intent.putExtra(UID, uid);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers with EventBus, builds the cache and sets the shared uid before the views are
        // built. The order initView, initUserUgcListView, initData matters: the list needs the
        // header from initView, and initData needs both the card and the adapter.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mUserProfileCache = new ArticleCache.CacheBuilder()
                .build(this);

        currentUid = getIntent().getStringExtra(UID);
        userProfileManager = UserProfileManager.getInstance(JieCaoApplication.getInstance());

        initView();
        initUserUgcListView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters this activity and the adapter's own subscription so no events reach a
        // destroyed screen, and cancels any pending toast tied to it.
        EventBus.getDefault().unregister(this);
        if (mUserUgcHistoryAdapter != null) {
            mUserUgcHistoryAdapter.unregisterEventBus();
        }

        ToastUtil.cancelCrouton();
        super.onDestroy();
    }

    private void initUserUgcListView() {
        // Header and footer are added before setAdapter, as older ListView versions require. The
        // footer stays attached but hidden (GONE) until a page load starts, so it still counts in
        // getFooterViewsCount.
        mLoadMoreView = View.inflate(this, R.layout.load_more, null);
        listView = (ListView) findViewById(R.id.listview);
        listView.addHeaderView(mProfileHeader);
        listView.addFooterView(mLoadMoreView);
        mLoadMoreView.setVisibility(View.GONE);
        mUserUgcHistoryAdapter = new UgcFeedAdapter(userUgcHistoryContentItems, this, CACHE_PROFILE + currentUid, "PROFILE");
        mUserUgcHistoryAdapter.setShowFollowButton(false);
        listView.setAdapter(mUserUgcHistoryAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int state) {
                // Data rows span indexes 0 to getCount()-1. When scrolling stops with the last row
                // visible and no load in flight, the footer is shown and the next page is
                // requested.
                int itemsLastIndex = mUserUgcHistoryAdapter.getCount() - 1;
                switch (state) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (mVisibleLastIndex == itemsLastIndex && !isLoadingMore) {
                            mLoadMoreView.setVisibility(View.VISIBLE);
                            loadMore();
                        }
                        break;
                    case SCROLL_STATE_FLING:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // index of the last visible data item, not counting header and footer views
                mVisibleLastIndex = firstVisibleItem + visibleItemCount - ((ListView) view).getHeaderViewsCount() - 1 - ((ListView) view).getFooterViewsCount();
            }
        });

    }

    private void initData() {
        // The profile card loads independently of the moment list, whichever branch follows.
        mUserProfileCard.load(currentUid);
        if (NetworkUtils.isNetworkAvailable(this)) {
            isFirstLoad = true;
            // Preloads the cached first page so the list is not empty while the network request
            // runs; loadUserUgcData then swaps it out using isFirstLoad.
            mCurrentCacheItems = mUserProfileCache.loadMoment(CACHE_PROFILE + currentUid);
            if (mCurrentCacheItems != null) {
                userUgcHistoryContentItems.clear();
                userUgcHistoryContentItems.addAll(UgcContentItem.fromMomentResponse(mCurrentCacheItems));
                mUserUgcHistoryAdapter.notifyDataSetChanged();
            }
            loadUserUgcData();
        } else {
            loadLocalData();
        }

    }

    private void loadLocalData() {
        // Reads the cached first page for the intent's uid. If nothing is cached it only shows a
        // toast and leaves the list as it was. Also reached from the EventBus handler.
        mCurrentCacheItems = mUserProfileCache.loadMoment(CACHE_PROFILE + getIntent().getStringExtra(UID));
        if (mCurrentCacheItems != null) {
            userUgcHistoryContentItems.clear();
            userUgcHistoryContentItems.addAll(UgcContentItem.fromMomentResponse(mCurrentCacheItems));
            mUserUgcHistoryAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showCroutonText(this, "没有网，粗不来啊~~");
        }
    }

    private void initView() {
        // Inflates the list header that holds the profile card. It must exist before
        // initUserUgcListView adds it to the list.
        mProfileHeader = View.inflate(this, R.layout.layout_profile_contains_reward_head, null);
        mUserProfileCard = (UserProfileCardContainer) mProfileHeader.findViewById(R.id.user_profile_card);
        mUserProfileCard.setOnUserDataChangedListener(new UserProfileCardContainer.OnUserDataChangedListener() {
            @Override
            public void onUserDataChanged(UserProfile profile) {
                // When the card reports loaded profile data, the action bar's own title is blanked
                // and the nickname goes into the custom title instead.
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle("");

                    setmCustomTitleVisibility(true, "");
                    mCustomTitle.setText(profile.nickname);
                }
            }
        });
        mUserProfileCard.setOnUgcPostNumContainerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 is the header, so scrolling to 1 brings the first posted item to the
                // top. Skipped when there are no items.
                if (mUserUgcHistoryAdapter != null && mUserUgcHistoryAdapter.getCount() > 0) {
                    listView.smoothScrollToPositionFromTop(1, 0);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores this screen's uid into the shared static field when it comes back to the front,
        // so the menu and dialog act on the user shown here.
        currentUid = getIntent().getStringExtra(UID);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clears and rebuilds the menu each time; the profile menu is only inflated when viewing
        // someone other than the signed-in user.
        menu.clear();
        if (!testIfMe()) {
            MenuInflater inflater = new MenuInflater(this);
            inflater.inflate(R.menu.profile, menu);
        }

        return true;
    }

    private void loadUserUgcData() {

        // Captures the uid at request time so the reply is cached under the user it was fetched
        // for, even if the static field changes before it arrives.
        final String uid = currentUid;
        UgcMomentTimelineRequest request = new UgcMomentTimelineRequest(
                uid,
                ugcHistoryTime,
                String.valueOf(ugcHistorySize),
                new Response.Listener<PBAboutUGCMoment.PBUGCMomentResponse>() {
                    @Override
                    public void onResponse(PBAboutUGCMoment.PBUGCMomentResponse response) {
                        if (response != null) {
                            // Only the first page is written to the cache; pages fetched by
                            // loadMore are not.
                            if (!isLoadingMore) {
                                // Only the first page is cached. During loadMore isLoadingMore is
                                // true, so later pages are appended to the list but never
                                // overwrite the cache.
                                mUserProfileCache.saveMessage(CACHE_PROFILE + uid, response);
                            }
                            List<UgcContentItem> list = UgcContentItem.fromMomentResponse(response);
                            // An empty or null page leaves the list untouched, so cached rows stay
                            // visible if the fresh fetch returns nothing.
                            if (list != null && list.size() > 0) {
                                if (isFirstLoad) {
                                    isFirstLoad = false;
                                    userUgcHistoryContentItems.clear();
                                }
                                userUgcHistoryContentItems.addAll(list);
                                mUserUgcHistoryAdapter.notifyDataSetChanged();
                            }
                        }
                        // Both the success and the error path end here, so a failed page still
                        // resets isLoadingMore and hides the footer.
                        onLoadUserDataDone();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.error("fetchUserArticleHistoryError", "msg:" + error.getMessage());
                error.printStackTrace();
                ToastUtil.showCroutonText(UserProfileActivity.this, "加载失败，请重新加载!");
                onLoadUserDataDone();
            }
        }
        );
        VolleyHelper.getRequestQueue().add(request);
    }


    private void onLoadUserDataDone() {
        // Does nothing after the first page load, since isLoadingMore is false then. After a paged
        // load it removes and hides the footer and re-allows paging.
        if (isLoadingMore) {
            listView.removeFooterView(mLoadMoreView);
            if (mLoadMoreView != null) {
                mLoadMoreView.setVisibility(View.GONE);
            }
            isLoadingMore = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_main:
                // The dialog needs a network connection, and either the viewer is the profile
                // owner or a profile is cached for currentUid, because ProfileMenuDialog
                // dereferences that profile. Signed-out users are sent to sign in instead.
                if (NetworkUtils.checkNetwork(this) && (testIfMe() || userProfileManager.getProfile(currentUid) != null)) {
                    if (AccountManager.loadUserInfo(this).isLoggedIn()) {
                        ProfileMenuDialog dialog = new UserProfileActivity.ProfileMenuDialog();
                        dialog.setActivity(this);
                        dialog.show(getSupportFragmentManager(), "MainMenu");
                    } else {
                        ManagerUtil.startSignIn(this);
                    }
                }
                break;
            case R.id.chat:
                ChatActivity.toChatActivity(this, userProfileManager.getProfile(currentUid));
                break;
        }
        return true;
    }

    /**
     * Compares the shared currentUid, not the intent, with the signed-in user.
     */
    private boolean testIfMe() {
        UserProfileManager profileManager = UserProfileManager.getInstance(this);
        return profileManager.isMe(currentUid);
    }

    @Override
    protected String setActivityEventName() {
        return UserProfileActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_user_profile2;
    }


    public void loadMore() {
        // Paging only proceeds once at least one full page is loaded. Example: 12 items against a
        // size of 20 means there is nothing older, so the no-more-data toast shows.
        if (userUgcHistoryContentItems.size() >= ugcHistorySize) {
            if (!isLoadingMore) {
                // Set before the request so that scroll events arriving during the fetch cannot
                // start a second one.
                isLoadingMore = true;
                ugcHistoryTime = userUgcHistoryContentItems.get(userUgcHistoryContentItems.size() - 1).publishTime;
                // A publishTime of "0" on the last item stops paging, and no request is sent.
                if (!"0".equals(ugcHistoryTime)) {
                    // onLoadUserDataDone removes the footer after each page, so it is added back
                    // before the next request.
                    if (listView.getFooterViewsCount() == 0) {
                        listView.addFooterView(mLoadMoreView);
                    }
                    loadUserUgcData();
                }
            }
        } else {
            ToastUtil.showCroutonRes(this, R.string.no_more_data2);
            // Set to true only so onLoadUserDataDone takes its cleanup path, removing the footer
            // and resetting the flag to false.
            isLoadingMore = true;
            onLoadUserDataDone();

        }
    }

    /**
     * Static so it can be recreated by the fragment manager. It holds the activity in a field set
     * by setActivity or, after recreation, taken from getActivity in onCreate.
     */
    public static class ProfileMenuDialog extends DialogFragment implements View.OnClickListener {
        private UserProfileActivity activity;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_dialog_profile_menu, null);
            view.findViewById(R.id.blacklist).setOnClickListener(this);
            view.findViewById(R.id.report).setOnClickListener(this);
            view.findViewById(R.id.cancel).setOnClickListener(this);

            // The profile is dereferenced without a null check. The caller opens this dialog only
            // after confirming getProfile(currentUid) is non-null, and the activity is set before
            // show() or taken from the host when the dialog is recreated.
            UserProfile profile = activity.userProfileManager.getProfile(currentUid);
            // For relations where this user is on the viewer's blacklist, the first option's label
            // is changed to the un-blacklist text.
            if (profile.followRelation == UserProfile.FollowRelation.IN_BLACKLIST || profile.followRelation == UserProfile.FollowRelation.BOTH_BLACLIST) {
                TextView tvBlacklist = (TextView) view.findViewById(R.id.tv_blacklist);
                tvBlacklist.setText("解除黑名单");
            }
            return view;
        }

        public void onClick(View view) {
            // Copies the field into a final local because dismiss() below leads to onDestroy
            // clearing the field, while the subscription callbacks run later and still need the
            // activity.
            final UserProfileActivity activity = this.activity;
            final UserProfile profile = activity.userProfileManager.getProfile(currentUid);
            // Each action only subscribes to a UserApi call and dismisses the dialog at once.
            // Toasts and profile updates happen later in the callbacks, using the captured profile
            // object.
            switch (view.getId()) {
                case R.id.blacklist:
                    if (profile.followRelation == UserProfile.FollowRelation.IN_BLACKLIST || profile.followRelation == UserProfile.FollowRelation.BOTH_BLACLIST) {
                        UserApi.removeFromBlacklist(currentUid)
                                .subscribe(new Action1() {
                                    @Override
                                    public void call(Object o) {
                                        onStatus((PBAboutStatus.PBCommonStatus) o);
                                    }

                                    public void onStatus(PBAboutStatus.PBCommonStatus status) {
                                        // Only a status of 0 updates the relation. IN_BLACKLIST
                                        // becomes NONE and BOTH_BLACLIST becomes BE_BLACKLIST; the
                                        // second check cannot re-match after the first change. The
                                        // profile is saved and the card refreshed.
                                        if (status.getStatus() == 0) {
                                            if (profile.followRelation == UserProfile.FollowRelation.IN_BLACKLIST) {
                                                profile.followRelation = UserProfile.FollowRelation.NONE;
                                            }
                                            if (profile.followRelation == UserProfile.FollowRelation.BOTH_BLACLIST) {
                                                profile.followRelation = UserProfile.FollowRelation.BE_BLACKLIST;
                                            }
                                            activity.userProfileManager.saveProfile(currentUid, profile);
                                            ToastUtil.showCroutonText(activity, "已解除黑名单");
                                            if (activity.mUserProfileCard != null) {
                                                activity.mUserProfileCard.refresh();
                                            }
                                        }
                                    }
                                }, new Action1() {
                                    @Override
                                    public void call(Object o) {
                                        onError((Throwable) o);
                                    }

                                    public void onError(Throwable throwable) {
                                        ToastUtil.showCroutonText(activity, "解除黑名单失败");
                                        throwable.printStackTrace();
                                    }
                                });
                    } else {
                        // Blacklisting asks for confirmation first. The confirming action sits on
                        // the negative button, and the positive button only closes the dialog.
                        new AlertDialog.Builder(activity, 5).setTitle("确认拉黑吗?").setMessage("你们将自动解除关注关系，对方将\n不能再关注你或给你发评论，也将\n看不到你的动态").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                UserApi.addToBlacklist(currentUid)
                                        .subscribe(new Action1() {
                                            @Override
                                            public void call(Object o) {
                                                onStatus((PBAboutStatus.PBCommonStatus) o);
                                            }

                                            public void onStatus(PBAboutStatus.PBCommonStatus status) {
                                                // Mirror of the removal transitions: NONE becomes
                                                // IN_BLACKLIST and BE_BLACKLIST becomes
                                                // BOTH_BLACLIST. Any other relation is saved
                                                // unchanged.
                                                if (status.getStatus() == 0) {
                                                    if (profile.followRelation == UserProfile.FollowRelation.NONE) {
                                                        profile.followRelation = UserProfile.FollowRelation.IN_BLACKLIST;
                                                    }
                                                    if (profile.followRelation == UserProfile.FollowRelation.BE_BLACKLIST) {
                                                        profile.followRelation = UserProfile.FollowRelation.BOTH_BLACLIST;
                                                    }
                                                    activity.userProfileManager.saveProfile(currentUid, profile);
                                                    ToastUtil.showCroutonText(activity, "已加入黑名单");
                                                    if (activity.mUserProfileCard != null) {
                                                        activity.mUserProfileCard.refresh();
                                                    }
                                                }
                                            }
                                        }, new Action1() {
                                            @Override
                                            public void call(Object o) {
                                                onError((Throwable) o);
                                            }

                                            public void onError(Throwable throwable) {
                                                ToastUtil.showCroutonText(activity, "加入黑名单失败");
                                                throwable.printStackTrace();
                                            }
                                        });
                            }
                        }).setPositiveButton("取消", null).show();
                    }
                    break;
                case R.id.report:
                    // Reports by the profile's encodedUserId rather than the uid. A code of 0
                    // selects the success text, and anything else or an error selects the failure
                    // text.
                    UserApi.reportUser(profile.encodedUserId).subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onStatus((PBAboutUGCStatus.PBUGCStatus) o);
                        }

                        public void onStatus(PBAboutUGCStatus.PBUGCStatus status) {
                            ToastUtil.showCroutonText(activity, status.getCode() == 0 ? "举报成功" : "举报失败");
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            onError((Throwable) o);
                        }

                        public void onError(Throwable throwable) {
                            ToastUtil.showCroutonText(activity, "举报失败");
                        }
                    });
                    break;
            }

            dismiss();
        }

        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // When the fragment manager recreates the dialog, setActivity was never called, so the
            // host activity is used instead.
            if (activity == null) {
                activity = (UserProfileActivity) getActivity();
            }
            setStyle(1, R.style.ShareDialogStyle);
        }

        public Dialog onCreateDialog(Bundle bundle) {
            // Gives the window a transparent background and a fixed gravity before it is shown.
            Dialog result = super.onCreateDialog(bundle);
            Window window = result.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(80);
            return result;
        }

        public void onStart() {
            super.onStart();
            if (getDialog() != null) {
                Window window = getDialog().getWindow();
                // The width and height values only take effect once the modified attributes are
                // passed back through setAttributes. Zeroing the decor padding lets the layout use
                // the full window.
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = -1;
                params.height = -2;

                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setAttributes(params);
            }
        }


        public void onDestroy() {
            // Drops the activity reference so the dialog does not keep the screen alive after it
            // closes.
            this.activity = null;
            super.onDestroy();
        }

        public void setActivity(UserProfileActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Adapter position 0 is the header and positions past the list size are the footer, so
        // only 1 to size map to an item at position-1.
        if (position > 0 && position <= userUgcHistoryContentItems.size()) {
            UgcContentActivity.toActivity(this, userUgcHistoryContentItems.get(position - 1), "个人页");
        }
    }

    /**
     * EventBus delivers methods with this name on a background thread, so all list and adapter
     * work is posted to the UI thread. Type 3 updates the matching item in place; type 2 reloads
     * the cached first page.
     */
    public void onEventBackgroundThread(final EventMessage event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.type == 3) {
                    freshData((UgcContentItem) event.data);
                    mUserUgcHistoryAdapter.notifyDataSetChanged();
                } else if (event.type == 2) {
                    loadLocalData();
                }
            }
        });
    }

    public void onEventBackgroundThread(final UgcContentItem item) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Lets the adapter update its copy of the item and refreshes the card, for example
                // its counts.
                mUserUgcHistoryAdapter.freshItem(item);
                mUserProfileCard.refresh();
            }
        });
    }

    public void freshData(UgcContentItem ugcContentItem) {
        // Copies fields into the first item whose non-null momentId matches, so existing list
        // references stay valid. If nothing matches, the list is left unchanged.
        for (UgcContentItem item : userUgcHistoryContentItems) {
            if (item.momentId != null && item.momentId.equals(ugcContentItem.momentId)) {
                item.copyFrom(ugcContentItem);
                return;
            }
        }
    }
}
