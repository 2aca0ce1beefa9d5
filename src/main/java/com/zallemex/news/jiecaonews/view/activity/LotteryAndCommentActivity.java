/*
 * Shows a pull-to-refresh, paged list of user posts for the goods item held in the static
 * mGoodsItem. onCreate builds the views and then calls onRefresh, which fetches the first page
 * with the cursor "0" and replaces mList. When the list stops scrolling with the footer visible,
 * loadMore runs: it passes the last row's publishTime as the cursor and appends the results. The
 * scroll listener and the result handlers share the hasMore and isLoadingMore flags, and the
 * footer helpers also set hasMore as a side effect. LotteryCommentAdapter renders mList, and
 * tapping a row with contentLayout 0 or 3 opens UgcContentActivity.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.LotteryApi;
import com.zallemex.news.jiecaonews.pojo.GoodsItem;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * Desc: 晒单评论页面
 */
public class LotteryAndCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
  /**
   * Page size sent with each fetch, on both refresh and load more.
   */
  public static final int DEFAULT_LOAD_SIZE = 20;
  /**
   * Static handoff from startActivity. onRefresh and loadMore read mGoodsItem.name, so this screen
   * must be opened through startActivity. onDestroy clears it when the screen closes.
   */
  public static GoodsItem mGoodsItem;
  /**
   * Backing list for the adapter: onRefresh clears and refills it, loadMore appends to it, and its
   * last element supplies the paging cursor.
   */
  private List<UgcContentItem> mList = new ArrayList<>();
  private ListView mLv;
  private LotteryCommentAdapter mAdapter;
  private SwipeRefreshLayout mSrp;
  private View mListFooterView;
  private View mNoData;
  /**
   * Fetch results never write this directly: showNoFooterView sets it to true and showNoMore sets
   * it to false, so it follows the footer state.
   */
  private boolean hasMore;
  /**
   * Set before a load-more request and cleared in both of its callbacks, so the scroll listener
   * won't start a second page request while one is pending; onRefresh does not touch it.
   */
  private boolean isLoadingMore;
  private View loadingMore;
  private View noMore;

  /**
   * The Intent carries no extras, so the item is stored in the static field before launching,
   * where onRefresh and loadMore read it.
   */
  public static void startActivity(Context context, GoodsItem goodsItem) {
    mGoodsItem = goodsItem;
    Intent intent = new Intent(context, LotteryAndCommentActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected String setActivityEventName() {
    return LotteryAndCommentActivity.class.getSimpleName();
  }

  @Override
  protected int getContentViewLayout() {
    return R.layout.activity_akind_lottery_comments;
  }

  @Override
  protected boolean setupToolbar(Toolbar toolbar) {
    // The built-in toolbar title is blanked on the next line so that only this custom title shows
    // text.
    setmCustomTitleVisibility(true, "晒单评论");
    toolbar.setTitle("");
    setSupportActionBar(toolbar);
    final ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      supportActionBar.setHomeButtonEnabled(true);
    }
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initView must run first, because onRefresh's callbacks use mSrp, mAdapter and the footer
    // views that it assigns.
    initView();
    // 加载数据,最后刷新
    onRefresh();
  }

  private void initView() {
    mNoData = findViewById(R.id.ll_no_data_container);
    mSrp = (SwipeRefreshLayout) findViewById(R.id.srl_lottery_comments);
    mSrp.setOnRefreshListener(this);
    mLv = (ListView) findViewById(R.id.lv_lottery_comments);
    mListFooterView = View.inflate(this, R.layout.lottery_load_more, null);
    loadingMore = mListFooterView.findViewById(R.id.ll_loading_more);
    noMore = mListFooterView.findViewById(R.id.tv_no_more);
    // The footer is added before setAdapter, which older ListView versions require. mLv.getCount()
    // then includes the footer row, which the scroll listener's bottom check relies on.
    mLv.addFooterView(mListFooterView);
    // Hides the footer and sets hasMore to true, so the first idle stop at the bottom can trigger
    // loadMore.
    showNoFooterView();
    mAdapter = new LotteryCommentAdapter();
    mLv.setAdapter(mAdapter);
    mLv.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Because getCount() counts the footer, 20 rows give a count of 21, and the test passes
        // when position 20, the footer, is the last visible item. Paging therefore starts only
        // once scrolling has stopped at the very bottom with no request in flight.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
            mLv.getLastVisiblePosition() == (mLv.getCount() - 1) && !isLoadingMore && hasMore) {
          showLoadingMore();
          loadMore();
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
            mLv.getLastVisiblePosition() == (mLv.getCount() - 1) && !isLoadingMore && !hasMore) {
          showNoMore();
        }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      }
    });
    mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads through mLv.getAdapter() because with a footer the ListView wraps mAdapter. For
        // the footer position the wrapper returns the footer's data, which is null for
        // addFooterView(View), and the null check below covers that.
        UgcContentItem contentItem = (UgcContentItem) mLv.getAdapter().getItem(position);
        // Only contentLayout values 0 and 3 open the detail screen; taps on other rows do nothing.
        if (contentItem != null && (contentItem.contentLayout == 0 || contentItem.contentLayout == 3)) {
          UgcContentActivity.toActivity(LotteryAndCommentActivity.this, contentItem, "晒单评论");
        }
      }
    });

  }

  /**
   * Fetches the first page with the cursor "0", the same value loadMore uses when mList is empty;
   * it is called both from onCreate and by the swipe gesture.
   */
  @Override
  public void onRefresh() {
    // 调用接口刷新数据
    LotteryApi.fetchLotteryMoments(mGoodsItem.encodedId, DEFAULT_LOAD_SIZE, "0").subscribe(new Action1<List<UgcContentItem>>() {
      @Override
      public void call(List<UgcContentItem> ugcContentItems) {
        handleRefreshResult(ugcContentItems);

      }

      // A null list shows the empty page. A non-null list, even an empty one, shows the list,
      // replaces mList and, through showNoFooterView, resets hasMore to true so paging can resume
      // after a refresh.
      public void handleRefreshResult(List<UgcContentItem> ugcContentItems) {
        mSrp.setRefreshing(false);
        if (ugcContentItems == null) {
          showNoDataPage();
        } else {
          showDataPage();
          showNoFooterView();
          mList.clear();
          mList.addAll(ugcContentItems);
          mAdapter.notifyDataSetChanged();
        }
      }
    }, new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        handleRefreshError(throwable);

      }

      // Earlier rows are kept on failure; the empty page appears only if nothing has been loaded
      // yet, and the toast shows in both cases.
      public void handleRefreshError(Throwable throwable) {
        mSrp.setRefreshing(false);
        if (mList.size() == 0) {
          showNoDataPage();
        }
        ToastUtil.showCroutonText(getApplicationContext(), "加载失败，请检查网络连接");
      }
    });

  }

  /**
   * 显示无数据页
   */
  private void showNoDataPage() {
    // mSrp is set GONE here, so the swipe gesture is unavailable while the empty page is shown,
    // until showDataPage runs.
    mNoData.setVisibility(View.VISIBLE);
    mSrp.setVisibility(View.GONE);

  }

  /**
   * 显示有数据页
   */
  private void showDataPage() {
    mNoData.setVisibility(View.GONE);
    mSrp.setVisibility(View.VISIBLE);
  }

  /**
   * 显示页面底无数据状态
   */
  private void showNoMore() {
    // With hasMore false, the scroll listener takes its second branch and sends no requests until
    // showNoFooterView sets it back, for example on a successful refresh.
    hasMore = false;
    mListFooterView.setVisibility(View.VISIBLE);
    // INVISIBLE rather than GONE keeps each label's space in the footer's layout while switching
    // between the loading and no-more labels.
    loadingMore.setVisibility(View.INVISIBLE);
    noMore.setVisibility(View.VISIBLE);
  }

  private void showLoadingMore() {
    mListFooterView.setVisibility(View.VISIBLE);
    loadingMore.setVisibility(View.VISIBLE);
    noMore.setVisibility(View.INVISIBLE);
  }

  private void showNoFooterView() {
    // This true value is what re-arms paging, after a successful refresh, a successful page or a
    // failed page.
    hasMore = true;
    mListFooterView.setVisibility(View.GONE);
    loadingMore.setVisibility(View.GONE);
    noMore.setVisibility(View.GONE);
  }

  /**
   * The cursor is the publishTime string of the last row: if the last row holds "1500000000000",
   * that exact string is sent as the third argument, while an empty list sends "0".
   */
  protected void loadMore() {
    isLoadingMore = true;
    // 获取下一页数据
    String lastPublishTime = mList.size() == 0 ? "0" : mList.get(mList.size() - 1).publishTime;
    LotteryApi.fetchLotteryMoments(mGoodsItem.encodedId, DEFAULT_LOAD_SIZE, lastPublishTime).subscribe(new Action1<List<UgcContentItem>>() {
      @Override
      public void call(List<UgcContentItem> ugcContentItems) {
        handleMoreResult(ugcContentItems);

      }

      public void handleMoreResult(List<UgcContentItem> ugcContentItems) {
        isLoadingMore = false;
        // Only a null response marks the end. An empty list takes the else branch, appends nothing
        // and sets hasMore back to true, so the next idle stop at the bottom sends the same cursor
        // again.
        if (ugcContentItems == null) {
          // 无更多数据
          showNoMore();
        } else {
          // 加载更多成功
          showNoFooterView();
          mList.addAll(ugcContentItems);
          mAdapter.notifyDataSetChanged();
        }
      }
    }, new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        handleMoreError(throwable);

      }

      public void handleMoreError(Throwable throwable) {
        // After a failed page, showNoFooterView hides the footer and re-arms hasMore, so the next
        // idle stop at the bottom retries with the same cursor.
        isLoadingMore = false;
        showNoFooterView();
        ToastUtil.showCroutonText(getApplicationContext(), "加载失败，请检查网络连接");
      }
    });

  }

  /**
   * Reads mList directly, so any change to the list must be followed by notifyDataSetChanged, as
   * both result handlers do.
   */
  class LotteryCommentAdapter extends BaseAdapter {
    @Override
    public Object getItem(int position) {
      return getContentItem(position);
    }

    @Override
    public int getCount() {
      return mList.size();
    }

    public UgcContentItem getContentItem(int position) {
      return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      // Each row is inflated only when no recycled view is passed in. The ViewHolder stored in the
      // tag caches the child lookups so that recycled rows skip findViewById.
      if (convertView == null) {
        convertView = View.inflate(getApplicationContext(), R.layout.item_show_lottery, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_user_avatar);
        viewHolder.userNameView = (TextView) convertView.findViewById(R.id.tv_user_name);
        viewHolder.showTimeView = (TextView) convertView.findViewById(R.id.tv_lottery_show_time);
        viewHolder.treasureNameView = (TextView) convertView.findViewById(R.id.tv_lottery_treasurename);
        viewHolder.lotteryIdView = (TextView) convertView.findViewById(R.id.tv_lottery_id);
        viewHolder.commentContentView = (TextView) convertView.findViewById(R.id.tv_lottery_comment_content);
        viewHolder.goodsImageView = (ImageView) convertView.findViewById(R.id.iv_goods_image);
        viewHolder.textContainerView = convertView.findViewById(R.id.ll_text_content_container);
        convertView.setTag(viewHolder);
      }
      ViewHolder holder = (ViewHolder) convertView.getTag();
      UgcContentItem contentItem = mList.get(position);
      UserProfile userProfile = contentItem.user;
      GoodsItem goodsItem = contentItem.goods;
      ImageLoader.loadCircleAvatar(userProfile.avatar, holder.avatarView);
      holder.userNameView.setText(userProfile.nickname);
      // publishTime is parsed as epoch milliseconds for Date; a non-numeric string makes
      // Long.parseLong throw NumberFormatException.
      holder.showTimeView.setText(formatDate(Long.parseLong(contentItem.publishTime)));
      holder.treasureNameView.setText(goodsItem.name);
      holder.lotteryIdView.setText(String.valueOf(goodsItem.snNo));
      String commentContent = contentItem.content;
      // Both branches set visibility because a recycled row may still carry the previous item's
      // state; TextUtils.isEmpty treats null and "" alike and hides the block.
      if (!TextUtils.isEmpty(commentContent)) {
        holder.textContainerView.setVisibility(View.VISIBLE);
        holder.commentContentView.setText(commentContent);
      } else {
        holder.textContainerView.setVisibility(View.GONE);
      }
      String imageUrl = contentItem.imageUrl;
      if (!TextUtils.isEmpty(imageUrl)) {
        holder.goodsImageView.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(imageUrl, holder.goodsImageView);

      } else {
        holder.goodsImageView.setVisibility(View.GONE);
      }

      return convertView;
    }
  }

  private class ViewHolder {
    ImageView avatarView;
    TextView userNameView;
    TextView showTimeView;
    TextView treasureNameView;
    TextView lotteryIdView;
    TextView commentContentView;
    ImageView goodsImageView;
    View textContainerView;
  }

  /**
   * Builds a new formatter on each call, using the device's default time zone; for example, 0
   * formats as 1970-01-01 00:00:00 when that zone is UTC.
   */
  public String formatDate(long date) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return sdf.format(new Date(date));

  }

  @Override
  protected void onDestroy() {
    // Clears the static handoff set by startActivity, unless the screen is only being recreated.
    if (isFinishing()) {
      mGoodsItem = null;
    }
    super.onDestroy();
  }
}
