/*
 * Shows the detail page of one lottery goods item and lets the user join, share, or view its
 * result. Static GOODS_ITEM and ID carry the item between the launch helpers and the activity.
 * onCreate first renders any cached GOODS_ITEM, then onRefresh fetches a fresh item by ID and the
 * first page of join records at the same time. setData rebuilds the header, bottom buttons and
 * countdown for whichever status the item has. The list pages further records by using the last
 * record's id as a cursor, and three footer methods track its loading state.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.LotteryApi;
import com.zallemex.news.jiecaonews.pojo.GoodsItem;
import com.zallemex.news.jiecaonews.pojo.RewardItem;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.LotteryNumberDialog;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.TimeUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.view.JiecaoSwipeRefreshLayout;
import com.zallemex.news.jiecaonews.view.fragment.LotteryShareDialogFragment;
import com.zallemex.news.jiecaonews.view.fragment.ShareSuccessDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.greenrobot.event.EventBus;
import rx.functions.Action1;

public class LotteryContentActivity extends Base4RainbowActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Values compared against GoodsItem.status in setData; any status without a branch there
     * leaves the header layouts as they were and falls through to the non-joining bottom-button
     * logic.
     */
    public static final int STATUS_DOING = 0;
    public static final int STATUS_FULL = 1;
    public static final int STATUS_DONE = 2;
    public static final int STATUS_OVERDATE = 4;

    /**
     * Static state shared by the launch helpers, onCreate, setData, countHandler and
     * PayAmountDialogFragment; each successful detail fetch replaces GOODS_ITEM, so every later
     * reader sees the newest item.
     */
    public static GoodsItem GOODS_ITEM;
    public static String ID;

    JiecaoSwipeRefreshLayout mSwipeRefreshLayout;
    ConvenientBanner convenientBanner;
    View headContentView;
    TextView title;
    TextView id;
    TextView joinStartTime;
    ProgressBar progressBar;
    TextView totalNeed;
    ListView listView;
    TextView bottomLeft;
    TextView bottomRight;
    TextView count_down;
    RelativeLayout lotteryShow;
    RelativeLayout lotteryUrlContent;
    JoinRecordAdapter joinRecordAdapter;
    /**
     * Backing list for JoinRecordAdapter; reFreshData replaces its contents and onLoadMore appends
     * to it, and its size also gates paging in the scroll listener.
     */
    List<RewardItem> rewardItems = new ArrayList<>();
    /**
     * Set only when a share succeeds; onPostResume shows it once and then clears it.
     */
    private ShareSuccessDialog shareSuccessDialog;

    /**
     * Caches the whole item so the new page can render at once, and also passes its encodedId as
     * the "id" extra.
     */
    public static void startActivity(Context context, GoodsItem goodsItem) {
        GOODS_ITEM = goodsItem;
        ID = GOODS_ITEM.encodedId;
        context.startActivity(new Intent(context, LotteryContentActivity.class).putExtra("id", ID));
    }

    /**
     * Clears GOODS_ITEM so the new page shows no stale item; the header stays unfilled until
     * onRefresh returns the item for this id.
     */
    public static void startActivity(Context context, String id) {
        ID = id;
        GOODS_ITEM = null;
        context.startActivity(new Intent(context, LotteryContentActivity.class).putExtra("id", ID));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static ID wins when set; the intent extra is read only when ID is null, for example
        // after the static fields were reset.
        if (ID == null) {
            ID = getIntent().getStringExtra("id");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setTitle("");
        setmCustomTitleVisibility(true, "详情");
        mSwipeRefreshLayout = (JiecaoSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_scheme_1_1, R.color.color_scheme_1_2, R.color.color_scheme_1_3, R.color.color_scheme_1_4);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        listView = (ListView) findViewById(R.id.listview);
        bottomLeft = (TextView) findViewById(R.id.bottom_left);
        bottomRight = (TextView) findViewById(R.id.bottom_right);
        initActionBar();
        findHeadView();
        // The header is already attached by findHeadView, so the adapter's rows come after it and
        // position 0 of the ListView is the header.
        joinRecordAdapter = new JoinRecordAdapter();
        listView.setAdapter(joinRecordAdapter);
        listView.setOnScrollListener(onScrollListener);
        initFootView();
        listView.addFooterView(mListFooterView);
        // setData draws the cached item straight away (it does nothing when GOODS_ITEM is null),
        // and onRefresh then fetches the current state and redraws.
        setData();
        onRefresh();
        // Registered last and unregistered in onDestroy, so onEventBackgroundThread only runs
        // while the activity is alive.
        EventBus.getDefault().register(this);
    }

    /**
     * Under EventBus naming this handler runs on a background thread for each posted EventMessage;
     * only type 12 closes the page, and every other type is ignored.
     */
    public void onEventBackgroundThread(EventMessage eventMessage) {
        if (eventMessage.type == 12) {
            finish();
        }
    }

    /**
     * Hides the shared title bar's extra icons and tabs, which this detail page does not use.
     */
    private void initActionBar() {
        findViewById(R.id.title_icon).setVisibility(View.GONE);
        findViewById(R.id.check_in).setVisibility(View.GONE);
        findViewById(R.id.search).setVisibility(View.GONE);
        findViewById(R.id.top_layout_tabs).setVisibility(View.GONE);
    }

    /**
     * Builds the list header with the banner, title and status sections and adds it to the
     * ListView; setData fills it later.
     */
    private void findHeadView() {
        headContentView = View.inflate(this, R.layout.lottery_content_head_layout, null);
        convenientBanner = (ConvenientBanner) headContentView.findViewById(R.id.slide_banner);
        // The banner height is set to the screen width so the image slider is square, for example
        // 1080 by 1080 pixels on a 1080-wide screen.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
        layoutParams.height = width;
        convenientBanner.setLayoutParams(layoutParams);
        title = (TextView) headContentView.findViewById(R.id.title);
        id = (TextView) headContentView.findViewById(R.id.id);
        joinStartTime = (TextView) headContentView.findViewById(R.id.join_start_time);
        progressBar = (ProgressBar) headContentView.findViewById(R.id.progressBar);
        totalNeed = (TextView) headContentView.findViewById(R.id.total_need);
        lotteryShow = (RelativeLayout) headContentView.findViewById(R.id.lottery_show);
        lotteryUrlContent = (RelativeLayout) headContentView.findViewById(R.id.lottery_url_content);
        listView.addHeaderView(headContentView);
    }

    /**
     * Redraws everything that depends on GOODS_ITEM and is called again after every successful
     * refresh, so each branch sets visibility for all three status layouts and replaces click
     * listeners instead of adding them.
     */
    private void setData() {
        if (GOODS_ITEM != null) {
            convenientBanner.setPages(new CBViewHolderCreator() {

                @Override
                public Object createHolder() {
                    return createBannerHolder();
                }

                public BannerImageHolder createBannerHolder() {
                    return new BannerImageHolder();
                }

            }, GOODS_ITEM.urls).setPageIndicator(new int[]{R.drawable.ic_page_indicator_normal, R.drawable.ic_page_indicator_focused}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            title.setText(GOODS_ITEM.name);
            // startTime is taken as epoch milliseconds and shown in the device's default time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            joinStartTime.setText("(" + sdf.format(new Date(GOODS_ITEM.startTime)) + "开始" + ")");
            lotteryShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LotteryAndCommentActivity.startActivity(LotteryContentActivity.this, GOODS_ITEM);
                }
            });
            lotteryUrlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LotteryContentActivity.this, LotteryContentURLActivity.class);
                    intent.putExtra("goodsItem", GOODS_ITEM);
                    startActivity(intent);
                }
            });
            // Exactly one of doing_layout, full_layout and done_layout is made visible for
            // statuses 0, 1 and 2.
            if (GOODS_ITEM.status == STATUS_DOING) {
                //进行中
                headContentView.findViewById(R.id.doing_layout).setVisibility(View.VISIBLE);
                headContentView.findViewById(R.id.full_layout).setVisibility(View.GONE);
                headContentView.findViewById(R.id.done_layout).setVisibility(View.GONE);
                ((TextView) headContentView.findViewById(R.id.id)).setText("期号:" + GOODS_ITEM.snNo);
                ProgressBar progressBar = (ProgressBar) headContentView.findViewById(R.id.progressBar);
                TextView totalNeed = (TextView) headContentView.findViewById(R.id.total_need);
                TextView leftNeed = (TextView) headContentView.findViewById(R.id.left_need);
                totalNeed.setText("总需:" + GOODS_ITEM.revealedNumber + "份");
                leftNeed.setText("还剩:" + (GOODS_ITEM.revealedNumber - GOODS_ITEM.joinedNumber) + "份");
                // Integer percentage truncated toward zero: 37 joined of 120 gives 3700 / 120 =
                // 30.
                progressBar.setProgress(GOODS_ITEM.joinedNumber * 100 / GOODS_ITEM.revealedNumber);
            } else if (GOODS_ITEM.status == STATUS_FULL) {
                //满员
                headContentView.findViewById(R.id.doing_layout).setVisibility(View.GONE);
                headContentView.findViewById(R.id.full_layout).setVisibility(View.VISIBLE);
                headContentView.findViewById(R.id.done_layout).setVisibility(View.GONE);
                TextView joinID = (TextView) headContentView.findViewById(R.id.join_id);
                count_down = (TextView) headContentView.findViewById(R.id.count_time);
                TextView countDetail = (TextView) headContentView.findViewById(R.id.count_detail);
                joinID.setText("" + GOODS_ITEM.snNo);
                countDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LotteryResultActivity.startActivity(LotteryContentActivity.this, GOODS_ITEM);
                    }
                });
                // setData runs on every refresh, so any pending tick is removed first to keep only
                // one countdown loop running.
                countHandler.removeCallbacksAndMessages(null);
                // The countdown starts only while the end time is still ahead; if it has already
                // passed, no tick is scheduled and the page waits for the user to refresh.
                if (GOODS_ITEM.countDownEndTime > System.currentTimeMillis()) {
                    Message message = Message.obtain();
                    countHandler.sendMessageDelayed(message, 10);
                }

            } else if (GOODS_ITEM.status == STATUS_DONE) {
                //开奖
                headContentView.findViewById(R.id.doing_layout).setVisibility(View.GONE);
                headContentView.findViewById(R.id.full_layout).setVisibility(View.GONE);
                headContentView.findViewById(R.id.done_layout).setVisibility(View.VISIBLE);
                TextView owner = (TextView) headContentView.findViewById(R.id.owner);
                TextView id_ = (TextView) headContentView.findViewById(R.id.id_);
                TextView joinCount = (TextView) headContentView.findViewById(R.id.join_count);
                TextView openTime = (TextView) headContentView.findViewById(R.id.open_time);
                TextView luckyNumber = (TextView) headContentView.findViewById(R.id.lucky_number);
                TextView detailCount = (TextView) headContentView.findViewById(R.id.detail_count);
                ImageView avatar = (ImageView) headContentView.findViewById(R.id.avatar);
                owner.setText("获奖者:" + GOODS_ITEM.luckyUser.nickname);
                id_.setText("期号:" + GOODS_ITEM.snNo);
                joinCount.setText(GOODS_ITEM.luckyUserPayedNum + "");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                openTime.setText("揭晓时间: " + format.format(new Date(GOODS_ITEM.openTime)));
                luckyNumber.setText(GOODS_ITEM.luckyNo + "");
                ImageLoader.loadDefaultAvatar(GOODS_ITEM.luckyUser.avatar, avatar);
                detailCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LotteryResultActivity.startActivity(LotteryContentActivity.this, GOODS_ITEM);
                    }
                });
            }
            // payedNumber is the current user's own share count; when above zero, the "my join"
            // section appears with a link to the user's numbers.
            if (GOODS_ITEM.payedNumber > 0) {
                headContentView.findViewById(R.id.join_this).setVisibility(View.VISIBLE);
                headContentView.findViewById(R.id.not_join).setVisibility(View.GONE);
                TextView joinCount = (TextView) headContentView.findViewById(R.id.my_join_count);
                TextView joinNumbers = (TextView) headContentView.findViewById(R.id.my_join_numbers);
                joinNumbers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the framework fragment manager from getFragmentManager, not the
                        // support one used by the other dialogs here.
                        LotteryNumberDialog lotteryNumberDialog = new LotteryNumberDialog(GOODS_ITEM.lotteryNos);
                        lotteryNumberDialog.show(getFragmentManager(), "LOTTERY_NUMBER_DIALOG");
                    }
                });
                joinCount.setText(GOODS_ITEM.payedNumber + "");
            } else {
                headContentView.findViewById(R.id.join_this).setVisibility(View.GONE);
                headContentView.findViewById(R.id.not_join).setVisibility(View.VISIBLE);
            }
            // Only an in-progress item offers direct joining; other statuses pick among show-off,
            // off-shelf and join-the-newest-round below.
            if (GOODS_ITEM.status == STATUS_DOING) {
                bottomLeft.setText("立即参与");
                bottomLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Joining requires a signed-in account, so signed-out users are sent to
                        // sign-in instead of to the amount dialog.
                        if (!AccountManager.loadUserInfo(LotteryContentActivity.this).isLoggedIn()) {
                            ManagerUtil.startSignIn(LotteryContentActivity.this);
                        } else {
                            PayAmountDialogFragment dialogFragment = new PayAmountDialogFragment();
                            dialogFragment.show(getSupportFragmentManager(), "ByFragment");
                        }
                    }
                });
            } else {
                // The winner check runs before the STATUS_OVERDATE check. The winner therefore
                // gets the 晒单 button even on an item that is off the shelf. The winner's userId is
                // compared with the signed-in user's id.
                if (GOODS_ITEM.luckyUser != null && GOODS_ITEM.luckyUser.encodedUserId.equals(AccountManager.loadUserInfo(this).getUid())) {
                    bottomLeft.setText("晒单");
                    bottomLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UgcPublishActivity.toUgcPublishActivity(LotteryContentActivity.this, GOODS_ITEM);
                        }
                    });
                } else if (GOODS_ITEM.status == STATUS_OVERDATE) {
                    bottomLeft.setText("已下架");
                    bottomLeft.setEnabled(false);
                } else {
                    bottomLeft.setText("参与最新一期");
                    bottomLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (GOODS_ITEM != null) {
                                // Stops the countdown before leaving; the static launcher then
                                // sets ID to newSnId and clears GOODS_ITEM for the new page.
                                countHandler.removeCallbacksAndMessages(null);
                                startActivity(LotteryContentActivity.this, GOODS_ITEM.newSnId);
                                finish();
                            }
                        }
                    });
                }
            }
            // Sharing also requires sign-in; the share result decides whether a success dialog is
            // queued for onPostResume or a failure toast is shown.
            bottomRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AccountManager.loadUserInfo(LotteryContentActivity.this).isLoggedIn()) {
                        ManagerUtil.startSignIn(LotteryContentActivity.this);
                    } else {
                        LotteryShareDialogFragment dialogFragment = LotteryShareDialogFragment.newInstance(GOODS_ITEM);
                        dialogFragment.setResultListener(new LotteryShareDialogFragment.ShareResultListener() {
                            @Override
                            public void onShareResult(boolean success) {
                                if (success) {
                                    // The dialog is only stored here, not shown; onPostResume
                                    // shows it once the activity is back in front after sharing.
                                    shareSuccessDialog = new ShareSuccessDialog();
                                } else {
                                    ToastUtil.showCroutonText(LotteryContentActivity.this, "分享失败");
                                }
                            }
                        });
                        dialogFragment.show(getSupportFragmentManager(), LotteryShareDialogFragment.class.getSimpleName());
                    }
                }
            });
        }
    }

    /**
     * Shows a queued share-success dialog, then clears the field so it is shown once per
     * successful share.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (shareSuccessDialog != null) {
            shareSuccessDialog.show(getSupportFragmentManager(), ShareSuccessDialog.class.getSimpleName());
        }
        shareSuccessDialog = null;
    }

    /**
     * Removing pending countdown messages stops handleMessage from touching this activity's views
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        countHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Banner page holder: createView builds a stretched ImageView per page and UpdateUI loads that
     * page's image URL from GOODS_ITEM.urls into it.
     */
    public class BannerImageHolder implements Holder<String> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            ImageLoader.loadImage(data, imageView);
        }
    }

    /**
     * Drives the full-status countdown by posting a message to itself every 10 ms, and when the
     * end time is reached it refreshes the item instead of rescheduling.
     */
    private Handler countHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // At or past the end time the loop stops and onRefresh fetches the item again, so
            // setData can switch to the next status's layout.
            if (GOODS_ITEM.countDownEndTime <= System.currentTimeMillis()) {
                onRefresh();
            } else {
                // count_down is assigned only in the full-status branch of setData, and that
                // branch is the only place that starts this loop.
                count_down.setText(TimeUtils.formatCountdown(GOODS_ITEM.countDownEndTime - System.currentTimeMillis()));
                Message message = Message.obtain();
                countHandler.sendMessageDelayed(message, 10);
            }
        }
    };

    /**
     * Swipe-to-refresh entry, also called from onCreate and when the countdown ends; it fetches
     * the item detail and the first page of join records in parallel.
     */
    @Override
    public void onRefresh() {

        LotteryApi.fetchGoodsDetail(ID).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onGoodsLoaded((GoodsItem) o);
            }

            public void onGoodsLoaded(GoodsItem data) {
                mSwipeRefreshLayout.setRefreshing(false);
                // A null item means the goods is gone, so the page shows a toast and closes; a
                // load error below also closes the page.
                if (data != null) {
                    GOODS_ITEM = data;
                    setData();
                } else {
                    Toast.makeText(LotteryContentActivity.this, "该商品或已下架", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                onGoodsLoadError((Throwable) o);
            }

            public void onGoodsLoadError(Throwable t) {
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(LotteryContentActivity.this, "详情页刷新失败,请稍后再试", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        // Started right after the detail request, without waiting for it, and it uses ID rather
        // than GOODS_ITEM.
        reFreshData();
    }

    /**
     * Loads the first page of join records with cursor "0" and replaces the list; an empty or null
     * page keeps the old rows, and errors are only printed.
     */
    public void reFreshData() {
        LotteryApi.fetchLotteryRecords(ID, "0").subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onMoreRewardsLoaded((List<RewardItem>) o);
            }

            public void onMoreRewardsLoaded(List<RewardItem> data) {
                if (data != null && data.size() != 0) {
                    // Clearing before adding makes a refresh replace rows instead of duplicating
                    // them; showNoFooterView also resets hasMore to true so paging can start
                    // again.
                    rewardItems.clear();
                    rewardItems.addAll(data);
                    joinRecordAdapter.notifyDataSetChanged();
                    showNoFooterView();
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                onGoodsLoadError((Throwable) o);
            }

            public void onGoodsLoadError(Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Binds rewardItems to rows that show avatar, nickname, time and share count, reusing inflated
     * rows through a holder stored in the view tag.
     */
    class JoinRecordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rewardItems.size();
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
            final JoinRecordViewHolder viewHolder;
            // A new row is inflated only when the ListView has none to recycle; recycled rows keep
            // their holder in the tag, so findViewById runs once per row.
            if (convertView == null) {
                viewHolder = new JoinRecordViewHolder();
                convertView = View.inflate(LotteryContentActivity.this, R.layout.item_lottery_ls, null);
                viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
                viewHolder.countView = (TextView) convertView.findViewById(R.id.count);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (JoinRecordViewHolder) convertView.getTag();
            }
            RewardItem rewardItem = rewardItems.get(position);
            ImageLoader.loadCircleAvatar(rewardItem.rewarder.avatar, viewHolder.avatarView);
            viewHolder.nameView.setText(rewardItem.rewarder.nickname);
            viewHolder.timeView.setText(rewardItem.rewardTime);
            // Shows the share count from the record's amount, for example an amount of 5 reads as
            // 参与5份.
            viewHolder.countView.setText("参与" + rewardItem.amount + "份");
            return convertView;
        }

        class JoinRecordViewHolder {
            ImageView avatarView;
            TextView nameView;
            TextView timeView;
            TextView countView;
        }
    }

    /**
     * Footer pieces used by the three show methods: the footer itself, its loading indicator and
     * its no-more text.
     */
    protected View mListFooterView;
    protected View loadingMore;
    protected View noMore;

    /**
     * hasMore starts as true because initFootView calls showNoFooterView; it turns false only in
     * showNoMore. isLoadingMore blocks a second page request while one is in flight.
     */
    protected boolean hasMore;
    protected boolean isLoadingMore;

    /**
     * Paging is triggered when scrolling stops with the last ListView position visible. That
     * position count includes the header and footer, so the footer row must be on screen.
     */
    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Both branches need an idle scroll, the last position visible, no load in flight and
            // at least one record; hasMore then chooses between loading the next page and showing
            // the end marker.
            if (scrollState == SCROLL_STATE_IDLE && listView.getLastVisiblePosition() == listView.getCount() - 1 && !isLoadingMore && hasMore && rewardItems.size() > 0) {
                onLoadMore();
            } else if (scrollState == SCROLL_STATE_IDLE && listView.getLastVisiblePosition() == listView.getCount() - 1 && !isLoadingMore && !hasMore && rewardItems.size() > 0) {
                // Reached when hasMore is already false, so the end marker is shown again without
                // a request.
                showNoMore();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };

    /**
     * Requests the page after the last loaded record and appends it; an empty page ends paging via
     * showNoMore, and an error just hides the footer.
     */
    protected void onLoadMore() {
        if (rewardItems.size() > 0) {
            showLoadingMore();
            // The last record's id is the cursor: if the list ends with a record of id "A9", the
            // next request asks for records after "A9".
            String timespan = rewardItems.get(rewardItems.size() - 1).id;
            // Uses GOODS_ITEM.encodedId, not ID as reFreshData does, so it depends on the detail
            // fetch having set GOODS_ITEM.
            LotteryApi.fetchLotteryRecords(GOODS_ITEM.encodedId, timespan).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    onMoreRewardsLoaded((List<RewardItem>) o);
                }

                public void onMoreRewardsLoaded(List<RewardItem> data) {
                    if (data != null && data.size() != 0) {
                        // Appends instead of replacing, unlike reFreshData, so the list grows one
                        // page at a time.
                        rewardItems.addAll(data);
                        joinRecordAdapter.notifyDataSetChanged();
                        showNoFooterView();
                    } else {
                        showNoMore();
                    }
                }
            }, new Action1() {
                @Override
                public void call(Object o) {
                    onGoodsLoadError((Throwable) o);
                }

                public void onGoodsLoadError(Throwable t) {
                    t.printStackTrace();
                    // The failure path hides the footer and, through showNoFooterView, sets
                    // hasMore back to true, so a later idle scroll tries again.
                    showNoFooterView();
                }
            });
        }
    }

    @Override
    protected String setActivityEventName() {
        return LotteryContentActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_lottery_content;
    }

    /**
     * Idle footer state, also used after each successful page: nothing in flight, more pages
     * assumed, and the footer hidden.
     */
    public void showNoFooterView() {
        isLoadingMore = false;
        hasMore = true;
        mListFooterView.setVisibility(View.GONE);
        loadingMore.setVisibility(View.GONE);
        noMore.setVisibility(View.GONE);
    }

    /**
     * Marks a request in flight so the scroll listener will not start another one, and shows the
     * spinner with the end text hidden.
     */
    public void showLoadingMore() {
        isLoadingMore = true;
        mListFooterView.setVisibility(View.VISIBLE);
        loadingMore.setVisibility(View.VISIBLE);
        noMore.setVisibility(View.INVISIBLE);
    }

    /**
     * End state: stops further page requests by clearing hasMore, and shows the end text in place
     * of the spinner.
     */
    public void showNoMore() {
        isLoadingMore = false;
        hasMore = false;
        mListFooterView.setVisibility(View.VISIBLE);
        loadingMore.setVisibility(View.INVISIBLE);
        noMore.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the footer once; onCreate adds it to the list after this, and the idle state it
     * starts in sets hasMore to true.
     */
    private void initFootView() {
        mListFooterView = View.inflate(this, R.layout.lottery_load_more, null);
        loadingMore = mListFooterView.findViewById(R.id.ll_loading_more);
        noMore = mListFooterView.findViewById(R.id.tv_no_more);
        showNoFooterView();
    }

    /**
     * Up navigation closes the page; super is still called for every item, including home.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Bottom-sheet dialog for choosing how many shares to buy. It reads the static GOODS_ITEM, and
     * the remaining count, revealedNumber minus joinedNumber, caps every input path.
     */
    public static class PayAmountDialogFragment extends DialogFragment implements View.OnClickListener {

        EditText amountEdit;
        TextView pluse;
        TextView minuse;
        TextView value_1;
        TextView value_2;
        TextView value_3;
        TextView value_4;
        TextView pay;
        TextView value;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_dialog_lottery_money, null);
            amountEdit = (EditText) view.findViewById(R.id.editText);
            pluse = (TextView) view.findViewById(R.id.pluse);
            minuse = (TextView) view.findViewById(R.id.minuse);
            value_1 = (TextView) view.findViewById(R.id.value_1);
            value_2 = (TextView) view.findViewById(R.id.value_2);
            value_3 = (TextView) view.findViewById(R.id.value_3);
            value_4 = (TextView) view.findViewById(R.id.value_4);
            pay = (TextView) view.findViewById(R.id.pay);
            value = (TextView) view.findViewById(R.id.value);
            value_1.setOnClickListener(this);
            value_2.setOnClickListener(this);
            value_3.setOnClickListener(this);
            value_4.setOnClickListener(this);
            pluse.setOnClickListener(this);
            minuse.setOnClickListener(this);
            pay.setOnClickListener(this);
            // Expects at least four shortcut values in shortCutNums; each is shown as a quick-pick
            // button.
            value_1.setText(GOODS_ITEM.shortCutNums.get(0) + "");
            value_2.setText(GOODS_ITEM.shortCutNums.get(1) + "");
            value_3.setText(GOODS_ITEM.shortCutNums.get(2) + "");
            value_4.setText(GOODS_ITEM.shortCutNums.get(3) + "");
            // When fewer than 10 shares remain, the box is prefilled with all of them, for example
            // 7 left gives 7.
            if ((GOODS_ITEM.revealedNumber - GOODS_ITEM.joinedNumber) < 10) {
                amountEdit.setText("" + (GOODS_ITEM.revealedNumber - GOODS_ITEM.joinedNumber));
            }
            // Shortcuts larger than the remaining count are disabled, for example with 15 left a
            // shortcut of 20 is greyed out; the first shortcut is never checked.
            if ((GOODS_ITEM.revealedNumber - GOODS_ITEM.joinedNumber) < GOODS_ITEM.shortCutNums.get(1)) {
                value_2.setEnabled(false);
            }
            if ((GOODS_ITEM.revealedNumber - GOODS_ITEM.joinedNumber) < GOODS_ITEM.shortCutNums.get(2)) {
                value_3.setEnabled(false);
            }
            if ((GOODS_ITEM.revealedNumber - GOODS_ITEM.joinedNumber) < GOODS_ITEM.shortCutNums.get(3)) {
                value_4.setEnabled(false);
            }
            // Every edit, typed or set from code, runs updateAmount, so the price and the +/-
            // states follow the box.
            amountEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateAmount();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Runs once so the price and buttons match any prefilled amount before the dialog
            // shows.
            updateAmount();
            return view;
        }

        /**
         * Recomputes the shown price and the +/- enabled states from the box and keeps the cursor
         * at the end; an empty box shows 0 and leaves the buttons as they were.
         */
        private void updateAmount() {
            if (TextUtils.isEmpty(amountEdit.getText().toString())) {
                value.setText("0");
            } else {
                int amount = Integer.valueOf(amountEdit.getText().toString());
                // Integer arithmetic truncates: 3 shares at price 150 gives 450 / 100 = 4.
                value.setText(amount * GOODS_ITEM.price / 100 + "");
                // Minus is disabled at exactly 1, so the stepper cannot go to 0; plus is disabled
                // only when the amount equals the remaining count.
                if (Integer.valueOf(amountEdit.getText().toString()) == 1) {
                    minuse.setEnabled(false);
                } else {
                    minuse.setEnabled(true);
                }
                if (Integer.valueOf(amountEdit.getText().toString()) == (GOODS_ITEM.revealedNumber - GOODS_ITEM.joinedNumber)) {
                    pluse.setEnabled(false);
                } else {
                    pluse.setEnabled(true);
                }
                // setText puts the cursor at the start, so it is moved to the end to keep typing
                // natural after a +/- or shortcut tap.
                Editable text = amountEdit.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = text;
                    Selection.setSelection(spanText, text.length());
                }
            }
        }

        /**
         * Each branch sets the box and calls updateAmount; the TextWatcher already runs it on
         * setText, so it runs twice, with the same result.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pluse:
                    // An empty box or "0" jumps to 1; otherwise plus adds one only while the
                    // result stays within the remaining count, for example 9 of 10 becomes 10 but
                    // 10 stays.
                    if (amountEdit.getText().toString().equals("0") || TextUtils.isEmpty(amountEdit.getText().toString())) {
                        amountEdit.setText("1");
                        updateAmount();
                    } else {
                        if (Integer.valueOf(amountEdit.getText().toString()) + 1 <= (GOODS_ITEM.revealedNumber - GOODS_ITEM.joinedNumber)) {
                            amountEdit.setText("" + (Integer.valueOf(amountEdit.getText().toString()) + 1));
                            updateAmount();
                        }
                    }
                    break;
                case R.id.minuse:
                    // Minus lowers the value only while the result stays above zero, so 2 becomes
                    // 1 and 1 stays 1.
                    if (!TextUtils.isEmpty(amountEdit.getText().toString())
                            && Integer.valueOf(amountEdit.getText().toString()) - 1 > 0) {
                        amountEdit.setText("" + (Integer.valueOf(amountEdit.getText().toString()) - 1));
                        updateAmount();
                    }
                    break;
                case R.id.value_1:
                    // Parsing and reformatting copies the shortcut's number into the box, for
                    // example a button showing 20 sets the box to 20.
                    amountEdit.setText("" + Integer.valueOf(value_1.getText().toString()));
                    updateAmount();
                    break;
                case R.id.value_2:
                    amountEdit.setText("" + Integer.valueOf(value_2.getText().toString()));
                    updateAmount();
                    break;
                case R.id.value_3:
                    amountEdit.setText("" + Integer.valueOf(value_3.getText().toString()));
                    updateAmount();
                    break;
                case R.id.value_4:
                    amountEdit.setText("" + Integer.valueOf(value_4.getText().toString()));
                    updateAmount();
                    break;
                // Checks run in order: empty, then "0", then the amount within the remaining
                // count; only an amount between 1 and the remaining count opens payment.
                case R.id.pay:
                    if (TextUtils.isEmpty(amountEdit.getText().toString())) {
                        Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_SHORT).show();
                    } else if (amountEdit.getText().toString().equals("0")) {
                        Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_SHORT).show();
                    } else if (Integer.valueOf(amountEdit.getText().toString()) <= (GOODS_ITEM.revealedNumber - GOODS_ITEM.joinedNumber)) {
                        // The pay screen receives amount times price without the division by 100
                        // used for display, for example 3 shares at 150 pass 450.
                        LotteryOrderPayActivity.LotteryOrderPayActivity(getContext(), GOODS_ITEM, Integer.valueOf(amountEdit.getText().toString()) * GOODS_ITEM.price);
                        dismiss();
                    } else {
                        Toast.makeText(getActivity(), "输入金额过大", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        /**
         * Removes the dialog title and applies the share-dialog style before the dialog is
         * created.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, R.style.ShareDialogStyle);
        }

        /**
         * Sets the size in onStart because the window exists only after the dialog is created:
         * full width, content height, and no decor padding, so the sheet fills the screen edge to
         * edge.
         */
        @Override
        public void onStart() {
            super.onStart();
            if (getDialog() != null) {
                Window window = getDialog().getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setAttributes(lp);
            }
        }

        /**
         * A transparent window background and bottom gravity make the dialog sit like a sheet at
         * the bottom of the screen.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            return dialog;
        }
    }
}
