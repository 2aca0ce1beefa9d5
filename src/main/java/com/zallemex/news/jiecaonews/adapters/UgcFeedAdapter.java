/*
 * Binds a list of user-posted items to feed rows and handles the like, collect, comment, profile
 * and retry actions on each row. Rows are recycled through a ViewHolder kept in the view's tag, so
 * getView resets every field it may have set for an earlier item. Each item's viewType picks the
 * row mode: 0 is fully interactive, 2 shows a loading bar, and 1 offers a retry-or-delete dialog.
 * Like and collect taps update the item and the row first, then call the server, and a successful
 * like rewrites the cached response through the static helpers. The constructor registers the
 * adapter on EventBus, and unregisterEventBus must be called to release it.
 */
package com.zallemex.news.jiecaonews.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.b.TitledProfile;
import com.zallemex.news.jiecaonews.background.request.ProtobufRequest;
import com.zallemex.news.jiecaonews.background.request.UgcMomentHandupRequest;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.pojo.UgcCommentItem;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.CollectManager;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.UgcContentManager;
import com.zallemex.news.jiecaonews.util.VolleyHelper;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.util.cache.ArticleCache;
import com.zallemex.news.jiecaonews.util.view.FollowButton;
import com.zallemex.news.jiecaonews.util.view.ScalableImageView;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import com.zallemex.news.jiecaonews.util.view.popwindow.DialogButton;
import com.zallemex.news.jiecaonews.util.view.popwindow.JCDialog;
import com.zallemex.news.jiecaonews.view.activity.SignInActivity;
import com.zallemex.news.jiecaonews.view.activity.UgcContentActivity;
import com.zallemex.news.jiecaonews.view.activity.UserProfileActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class UgcFeedAdapter extends BaseAdapter {

  /**
   * Tag used only for the debug log of the like response code.
   */
  private static String TAG = UgcFeedAdapter.class.getSimpleName();

  /**
   * The caller's list itself, not a copy: freshItem and setPublicData change it in place, and
   * getView reads it by position.
   */
  List<UgcContentItem> contentItemList;
  private FragmentActivity activity;
  /**
   * Key passed to ArticleCache loadMoment and saveMessage when a like result is written back to
   * the cached feed.
   */
  private String ListCacheDir;

  /**
   * An 8x8 light-grey bitmap set on image views that are hidden, so a recycled row does not keep
   * the previous item's picture.
   */
  private Bitmap setBitmap = null;
  /**
   * Resolved once from resources and applied to the like and collect count text: countRed when
   * active, countGrey otherwise.
   */
  private int countRed;
  private int countGrey;
  /**
   * Entry label sent with like analytics and passed to the detail screen when a row's comment area
   * is tapped.
   */
  private String reportFrom;

  /**
   * Checked on each bind, so a change shows only on rows bound after it.
   */
  private boolean mShowFollowButton = true;

  public UgcFeedAdapter(final List<UgcContentItem> contentItemList, FragmentActivity activity, String ListCacheDir, String reportFrom) {
    this.contentItemList = contentItemList;
    this.activity = activity;
    this.ListCacheDir = ListCacheDir;
    this.reportFrom = reportFrom;
    // The field is still null here, so the placeholder is built once for each adapter instance.
    if (setBitmap == null) {
      setBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(setBitmap);
      canvas.drawColor(Color.argb(255, 240, 240, 240));
    }
    // The EventBus delivers TitledProfile events to onEvent from this point on, until
    // unregisterEventBus is called.
    EventBus.getDefault().register(this);
    // Color values are fetched once here rather than on every bind.
    countRed = activity.getResources().getColor(R.color.count_red);
    countGrey = activity.getResources().getColor(R.color.count_grey);
  }

  /**
   * Call notifyDataSetChanged afterwards if rows already on screen must change.
   */
  public void setShowFollowButton(boolean showFollowButton) {
    mShowFollowButton = showFollowButton;
  }

  /**
   * Treats title as an encoded user id and profile as the new follow relation. Every item by that
   * user is updated: three posts by the same uid all get the relation, then all rows redraw.
   */
  public void onEvent(TitledProfile titledProfile) {
    String uid = titledProfile.title;
    UserProfile.FollowRelation rel = titledProfile.profile;
    if (this.contentItemList != null && this.contentItemList.size() > 0) {
      for (UgcContentItem item : this.contentItemList) {
        if (item.user != null && item.user.encodedUserId != null
            && item.user.encodedUserId.equals(uid)) {
          item.user.followRelation = rel;
        }
      }
    }
    // Runs even when no item matched or the list is empty.
    notifyDataSetChanged();
  }

  /**
   * Must be paired with the registration done in the constructor.
   */
  public void unregisterEventBus() {
    EventBus.getDefault().unregister(this);
  }

  @Override
  public int getCount() {
    // A null list shows as an empty feed instead of throwing.
    return contentItemList == null ? 0 : contentItemList.size();
  }

  /**
   * Rows never go through getItem or getItemId; getView reads contentItemList directly.
   */
  @Override
  public Object getItem(int posistion) {
    return null;
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    final ViewHolder holder;
    // On first use the row is inflated and its child views are looked up once, then cached in the
    // holder that the tag carries.
    if (view == null) {
      holder = new ViewHolder();
      view = View.inflate(viewGroup.getContext(), R.layout.layout_ugc_feed_item, null);
      holder.avatar = (ImageView) view.findViewById(R.id.ugc_feed_item_avatar);
      holder.name = (TextView) view.findViewById(R.id.ugc_feed_item_name);
      holder.sexIcon = (ImageView) view.findViewById(R.id.iv_sex);
      holder.content = (TextView) view.findViewById(R.id.tv_content_text);
      holder.image = (ScalableImageView) view.findViewById(R.id.image);
      holder.likeCount = (TextView) view.findViewById(R.id.tv_like);
      holder.likeCheckBox = (CheckBox) view.findViewById(R.id.cb_like);
      holder.likeLayout = (LinearLayout) view.findViewById(R.id.ll_like);
      holder.commentCount = (TextView) view.findViewById(R.id.tv_comment);
      holder.commentIcon = (ImageView) view.findViewById(R.id.iv_comment);
      holder.commentLayout = (LinearLayout) view.findViewById(R.id.ll_comment);
      holder.collectCount = (TextView) view.findViewById(R.id.tv_collect);
      holder.collectCheckBox = (CheckBox) view.findViewById(R.id.cb_collect);
      holder.collectLayout = (LinearLayout) view.findViewById(R.id.ll_collect);
      holder.retryButton = (TextView) view.findViewById(R.id.retry);
      holder.loadingBar = (MaterialProgressBar) view.findViewById(R.id.ugc_item_loading_bar);
      holder.followButton = (FollowButton) view.findViewById(R.id.follow_button);

      holder.hotCommentContainer = view.findViewById(R.id.hot_comment_container);
      holder.hotCommentAvatar = (ImageView) view.findViewById(R.id.iv_hot_comment_avatar);
      holder.hotCommentContent = (TextView) view.findViewById(R.id.tv_hot_comment_content);


      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }
    // The item is final so that the click listeners below keep the item this row was bound to.
    final UgcContentItem item = contentItemList.get(i);
    if (item.user != null) {
      UserProfile user = item.user;
      ImageLoader.loadDefaultAvatar(user.avatar, holder.avatar);
      holder.name.setText(user.nickname);

      // Gender 0 shows the male icon and 1 the female icon. Any other value clears the icon, which
      // a recycled row needs.
      switch (user.gender) {
        case 0:
          holder.sexIcon.setBackgroundResource(R.drawable.profile_gender_male);
          break;
        case 1:
          holder.sexIcon.setBackgroundResource(R.drawable.profile_gender_female);
          break;
        default:
          holder.sexIcon.setBackgroundResource(0);
          break;
      }

      if (mShowFollowButton) {
        // User info is loaded on each bind so that a sign-in or sign-out shows on the next redraw.
        // The signed-in user's own posts get no follow button.
        AccountManager.UserInfo userInfo = AccountManager.loadUserInfo(activity);
        if (userInfo.isLoggedIn() && userInfo.getUid().equals(user.encodedUserId)) {
          holder.followButton.setVisibility(View.GONE);
        } else {
          holder.followButton.setVisibility(View.VISIBLE);
          holder.followButton.setTargetUserProfile(user);
        }
      } else {
        holder.followButton.setVisibility(View.GONE);
      }

    } else {
      // An item without a user clears the author fields left over from a recycled row.
      holder.avatar.setImageDrawable(null);
      holder.name.setText("");
      holder.sexIcon.setBackgroundResource(0);
      holder.followButton.setVisibility(View.GONE);
    }

    // Empty or null text hides the text view completely.
    if (!TextUtils.isEmpty(item.content)) {
      holder.content.setVisibility(View.VISIBLE);
      holder.content.setText(item.content);
    } else {
      holder.content.setVisibility(View.GONE);
    }
    // view type 2: the item is still being sent
    holder.loadingBar.setVisibility(
        item.viewType == 2 ? View.VISIBLE : View.GONE);

    // Fills the like and comment count text from the item, with zero shown as empty.
    refreshUgcCommentLikeShareCountVisible(item, holder);
    if (TextUtils.isEmpty(item.imageUrl) && TextUtils.isEmpty(item.subtitle)) {
      holder.image.setVisibility(View.GONE);
      holder.image.setImageBitmap(setBitmap);
    } else {
      holder.image.setVisibility(View.VISIBLE);
      if (TextUtils.isEmpty(item.subtitle)) {
        ImageLoader.loadContentCover(item.thumbUrl, holder.image);
      } else {
        ImageLoader.loadCutCover("file://" + item.subtitle, holder.image);
      }
    }


    // view type 0: the item has been sent and can be interacted with
    if (item.viewType == 0) {
      // One listener serves both avatar and name. It checks item.user again when clicked.
      View.OnClickListener profileClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (item.user != null) {
            UserProfileActivity.toProfileActivity(activity, item.user.encodedUserId);
          }
        }
      };
      holder.avatar.setOnClickListener(profileClickListener);
      holder.name.setOnClickListener(profileClickListener);

      // The listener is detached before setChecked so that binding the stored state does not fire
      // a like request. The real listener is attached further down.
      holder.likeCheckBox.setOnCheckedChangeListener(null);
      holder.likeCheckBox.setChecked(item.liked);
      holder.likeCount.setTextColor(item.liked ? countRed : countGrey);

      // A final copy of the holder that the anonymous listeners below can capture.
      final ViewHolder holderAlias = holder;
      // Tapping the like area only flips the checkbox; the checked-change listener then does the
      // counting and the network call. A user who is not signed in is sent to sign-in, and the
      // flip happens only in the success callback.
      holder.likeLayout.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view1) {
          // The event name follows the state before the tap: liked sends the unlike event.
          AnalyticsFacade.trackEvent(view1.getContext(), item.liked ? "UGC_列表_取消点赞按钮" : "UGC_列表_点赞按钮");
          if (AccountManager.loadUserInfo(activity).isLoggedIn()) {
            if (AccountManager.loadUserInfo(activity).isLoggedIn()) {
              holderAlias.likeCheckBox.setChecked(!holderAlias.likeCheckBox.isChecked());
              holderAlias.likeCount.setTextColor(holderAlias.likeCheckBox.isChecked() ? countRed : countGrey);
            } else {
              ManagerUtil.startSignIn(activity);
            }
          } else {
            ManagerUtil.startSignInWithCallback(activity, new SignInActivity.LoginCallback() {
              @Override
              public void onSuccess() {
                if (AccountManager.loadUserInfo(activity).isLoggedIn()) {
                  holderAlias.likeCheckBox.setChecked(!holderAlias.likeCheckBox.isChecked());
                  holderAlias.likeCount.setTextColor(holderAlias.likeCheckBox.isChecked() ? countRed : countGrey);
                } else {
                  ManagerUtil.startSignIn(activity);
                }
              }

              @Override
              public void onFailure() {

              }
            });
          }
        }
      });

      // Attached only after the stored state is bound, so it fires only on user-driven flips. The
      // count changes on the row straight away; the cache and the analytics are updated only when
      // the server returns status code 0.
      holder.likeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
          if (isChecked) {

            holderAlias.likeCheckBox.setEnabled(true);
            // For example, 4 likes becomes 5 on check and back to 4 on uncheck. An unlike at 0
            // leaves the count at 0, and the text is empty whenever the count is 0.
            item.likeCount++;
            holderAlias.likeCount.setText(
                item.likeCount == 0 ? "" : String.valueOf(item.likeCount));
            refreshUgcCommentLikeShareCountVisible(item, holderAlias);
          } else {
            if (item.likeCount > 0) {
              item.likeCount--;
              holderAlias.likeCount.setText(
                  item.likeCount == 0 ? "" : String.valueOf(item.likeCount));
            }
            refreshUgcCommentLikeShareCountVisible(item, holderAlias);
          }
          // Stored after the count change so that the next bind restores the same checkbox state.
          item.liked = isChecked;

          // Built now but sent only from the success branch of the response.
          final HashMap<String, String> map = new HashMap<>();
          map.put("入口", reportFrom);
          map.put("内容类型", getUgcContentType(item));
          map.put("赞", String.valueOf(isChecked));
          map.put("内容所属频道", item.topic == null ? "无" : item.topic.getName());
          map.put("内容文本", item.content);

          if (item.user != null) {
            map.put("昵称", item.user.nickname);
            map.put("性别", String.valueOf(item.user.gender));
          }

          // The request carries the moment id and the new like state; the listener handles only a
          // parsed response.
          UgcMomentHandupRequest momentHandupRequest =
              new UgcMomentHandupRequest(item.momentId, isChecked,
                  new Response.Listener<PBAboutUGCMoment.PBUGCMomentResponse>() {
                    @Override
                    public void onResponse(PBAboutUGCMoment.PBUGCMomentResponse arg0) {
                      // A missing response or status ends handling without a toast or a cache
                      // update.
                      if( arg0==null || arg0.getStatus() == null ) return;
                      Logger.debug(TAG, "LikeResponseCode:" + arg0.getStatus().getCode());
                      if (activity != null) {
                        // The server message is shown for any status code, including failures.
                        ToastUtil.showCroutonText(activity, arg0.getStatus().getMsg());
                      }
                      // Only code 0 writes item.likeCount and the like flag into the cache under
                      // ListCacheDir.
                      if (arg0.getStatus().getCode() == 0) {
                        ugcLikeItem(activity, item, isChecked,
                            ListCacheDir);
                        AnalyticsFacade.trackEventWithParams(activity, "操友圈_赞_内容", map);

                      }
                    }
                  });
          // The request runs on the shared Volley queue, and the response listener runs later.
          VolleyHelper.getRequestQueue().add(momentHandupRequest);
        }
      });

      // The row view is captured as the starting point of the opening animation.
      final View itemView = view;
      holder.commentLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view1) {
          AnalyticsFacade.trackEvent(view1.getContext(), "UGC_列表_评论按钮");
          // look up the enclosing ListView, giving up after ten levels
          View parentView = itemView;
          // For example, a ListView three levels up is found when count is 3. If no ListView turns
          // up within ten levels, or the walk reaches a null parent and throws, the row itself is
          // used.
          try {
            int count = 0;
            while (parentView instanceof ListView == false) {
              parentView = (View) (parentView.getParent());
              count++;
              if (count == 10) throw new Exception();
            }
          } catch (Exception e) {
            parentView = itemView;
          }

          // Opens the item's detail screen, animated from this row, with the ListView found above
          // as the container.
          UgcContentActivity.startActivityWithAnimator(
              activity, itemView, item.momentId, reportFrom,
              parentView, false);

        }
      });

      // Collect state is bound without a checked-change listener, so setting it here makes no
      // request.
      holder.collectCheckBox.setChecked(item.collectStatus == 1);
      holder.collectCount.setText(item.collectCount == 0 ? "" : String.valueOf(item.collectCount));
      holder.collectCount.setTextColor(item.collectStatus == 1 ? countRed : countGrey);
      holder.collectLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view1) {
          AnalyticsFacade.trackEvent(view1.getContext(),
              item.collectStatus == 1 ? "UGC_列表_取消收藏按钮" : "UGC_列表_收藏按钮");
          // Sign-in is checked against the application instance here, not the activity.
          if (AccountManager.loadUserInfo(JieCaoApplication.getInstance()).isLoggedIn()) {
            // The checkbox state before the tap decides the direction. collectStatus is set again
            // inside each branch below.
            boolean isCollected = holderAlias.collectCheckBox.isChecked();
            holderAlias.collectCheckBox.setChecked(!isCollected);
            item.collectStatus = isCollected ? 0 : 1;

            // For example, a collected item with 3 collects goes to 2 in grey, and an uncollected
            // one goes to 4 in red. The count never drops below 0.
            if (isCollected) {
              if (item.collectCount > 0) {
                --item.collectCount;
              }
              item.collectStatus = 0;
              holderAlias.collectCount.setText(
                  item.collectCount == 0 ? "" : String.valueOf(item.collectCount));
              holderAlias.collectCount.setTextColor(countGrey);
            } else {
              ++item.collectCount;
              item.collectStatus = 1;
              holderAlias.collectCount.setText(
                  item.collectCount == 0 ? "" : String.valueOf(item.collectCount));
              holderAlias.collectCount.setTextColor(countRed);
            }
            // The server call runs after the local change and does not roll it back.
            onCollectClicked(item.momentId, item.collectStatus == 1);

          } else {
            // After a successful sign-in the item is always marked as collected, whatever its
            // state was before.
            ManagerUtil.startSignInWithCallback(view1.getContext(),
                new SignInActivity.LoginCallback() {
                  @Override
                  public void onSuccess() {
                    holderAlias.collectCheckBox.setChecked(true);
                    ++item.collectCount;
                    item.collectStatus = 1;
                    holderAlias.collectCount.setText(
                        item.collectCount == 0 ? "" : String.valueOf(item.collectCount));
                    holderAlias.collectCount.setTextColor(countRed);
                    onCollectClicked(item.momentId, true);
                  }

                  @Override public void onFailure() {

                  }
                });

          }
        }
      });

      // The hot comment strip shows only when the item carries one, with that comment's avatar and
      // text.
      if (item.hotComment != null) {
        UgcCommentItem commentItem = item.hotComment;
        holder.hotCommentContainer.setVisibility(View.VISIBLE);
        ImageLoader.loadDefaultAvatar(commentItem.fromUserAvatar, holder.hotCommentAvatar);
        holder.hotCommentContent.setText(commentItem.content);
      } else {
        holder.hotCommentContainer.setVisibility(View.GONE);
      }
      // Re-enables controls that may have been disabled while this recycled row showed an unsent
      // item.
      holder.avatar.setEnabled(true);
      holder.name.setEnabled(true);
      holder.followButton.setEnabled(true);
      holder.commentLayout.setClickable(true);
      holder.likeLayout.setClickable(true);
      holder.commentIcon.setEnabled(true);
      holder.collectLayout.setClickable(true);
    } else {
      // Unsent rows stay visible but inert. Other listeners left from a recycled sent row remain
      // attached but cannot fire.
      holder.likeCheckBox.setOnCheckedChangeListener(null);
      // State is still drawn for unsent rows so that a recycled view does not show another item's
      // like or collect state.
      holder.likeCheckBox.setChecked(item.liked);
      holder.likeCount.setTextColor(item.liked ? countRed : countGrey);
      holder.collectCheckBox.setChecked(item.collectStatus == 1);
      holder.collectCount.setText(item.collectCount == 0 ? "" : String.valueOf(item.collectCount));
      holder.collectCount.setTextColor(item.collectStatus == 1 ? countRed : countGrey);
      // Disabling the controls blocks profile opening, following, liking, commenting and
      // collecting until the item is sent.
      holder.avatar.setEnabled(false);
      holder.name.setEnabled(false);
      holder.followButton.setEnabled(false);
      holder.commentLayout.setClickable(false);
      holder.likeLayout.setClickable(false);
      holder.commentIcon.setEnabled(false);

      holder.hotCommentContainer.setVisibility(View.GONE);
      holder.collectLayout.setClickable(false);
    }
    // The checkbox never takes taps itself; like toggling goes only through the like area.
    holder.likeCheckBox.setClickable(false);

    // view type 1: sending failed, offer retry or delete
    if (item.viewType == 1 && item.styleType != 4) {
      // Shown only for viewType 1 when styleType is not 4.
      holder.retryButton.setVisibility(View.VISIBLE);
      // Final copy of the holder for the dialog callbacks.
      final ViewHolder retryHolder = holder;
      holder.retryButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Positive retries the send and negative deletes it. The numeric ids bind the buttons in
          // the retry layout.
          JCDialog jcDialog = new JCDialog(activity, R.layout.item_popup_retry, new JCDialog.DialogListener() {
            @Override
            @DialogButton(id = 2131559028)
            public void onPositive() {
              // Without a network the retry button stays and only a toast appears. With one, the
              // loading bar replaces the retry button until the next bind.
              if (NetworkUtils.isNetworkAvailable(activity)) {
                retryHolder.retryButton.setVisibility(View.GONE);
                retryHolder.loadingBar.setVisibility(View.VISIBLE);
                UgcContentManager.getInstance().retry(item.sourceId);
              } else {
                ToastUtil.showCroutonText(activity, "亲,连上网再来吧~~");
              }

            }

            @Override
            @DialogButton(id = 2131559023)
            public void onNegative() {
              // Removes the item from the manager by sourceId, then rebuilds the unsent part of
              // the list and redraws.
              UgcContentManager.getInstance().remove(item.sourceId);
              setPublicData();
              notifyDataSetChanged();

            }
          });
          jcDialog.show();

        }
      });

    } else {
      holder.retryButton.setVisibility(View.GONE);
    }
    return view;
  }

  /**
   * Maps contentLayout 1, 2 and 3 to the analytics labels for text, image and both. Any other
   * value gives an empty string.
   */
  private String getUgcContentType(UgcContentItem item) {
    String str = "";
    switch (item.contentLayout) {
      case 1:
        str = "纯文";
        break;
      case 2:
        str = "纯图";
        break;
      case 3:
        str = "图文";
        break;
    }
    return str;
  }

  /**
   * A count of 0 shows as empty text instead of "0", for likes and for comments.
   */
  private void refreshUgcCommentLikeShareCountVisible(UgcContentItem item, final ViewHolder holder) {

    if (item.likeCount == 0) {
      holder.likeCount.setText("");
    } else {
      holder.likeCount.setText(String.valueOf(item.likeCount));
    }

    if (item.commentCount == 0) {
      holder.commentCount.setText("");
    } else {
      holder.commentCount.setText(String.valueOf(item.commentCount));
    }

  }

  /**
   * Removes the first item with the same momentId and skips items whose id is empty. The break
   * stops the for-each loop right after the removal, so the iterator is not advanced over the
   * changed list.
   */
  public void freshItem(UgcContentItem item) {
    for (UgcContentItem e : contentItemList) {
      if (!TextUtils.isEmpty(e.momentId))
        if (e.momentId.equals(item.momentId)) {
          contentItemList.remove(e);
          break;
        }
    }
    notifyDataSetChanged();
  }

  /**
   * Child views of one row, looked up once at inflation and reused whenever the row is recycled.
   */
  public static class ViewHolder {
    ImageView avatar;
    TextView name;
    ImageView sexIcon;
    FollowButton followButton;
    TextView content;
    ScalableImageView image;

    ImageView hotCommentAvatar;
    TextView hotCommentContent;

    CheckBox likeCheckBox;
    TextView likeCount;
    LinearLayout likeLayout;

    TextView commentCount;
    ImageView commentIcon;
    LinearLayout commentLayout;

    CheckBox collectCheckBox;
    TextView collectCount;
    LinearLayout collectLayout;


    TextView retryButton;
    MaterialProgressBar loadingBar;

    View hotCommentContainer;
  }

  /**
   * Loads the cached response under ListCacheDir, finds the moment with the same id, and sets its
   * like flag (1 or 0) and like count from item. It then saves a rebuilt response. When there is
   * no cache or no matching moment, nothing is written.
   */
  public static void ugcLikeItem(Context context, UgcContentItem item, boolean ext,
      String ListCacheDir) {
    ArticleCache atriCache = new ArticleCache.CacheBuilder().build(context);
    PBAboutUGCMoment.PBUGCMomentResponse response = atriCache.loadMoment(ListCacheDir);
    if (response != null) {
      List<PBAboutUGCMoment.PBUGCMoment> ugcMomentList = response.getJcdataList();
      // The index is kept because setJcdata replaces by position in the rebuilt response.
      for (int i = 0; i != ugcMomentList.size(); ++i) {
        if (item.momentId.equals(ugcMomentList.get(i).getId())) {
          PBAboutUGCMoment.PBUGCMoment.Builder builder =
              PBAboutUGCMoment.PBUGCMoment.newBuilder(ugcMomentList.get(i));
          builder.setIsLike(ext ? 1 : 0);
          builder.setStat(builder.getStatBuilder().setLikeCount(item.likeCount));
          // The stored response is immutable, so the whole response is rebuilt around the changed
          // moment and saved.
          atriCache.saveMessage(ListCacheDir, response.toBuilder().setJcdata(i, builder.build())
              .build());
          break;
        }
      }
    }
  }

  /**
   * Same lookup as ugcLikeItem, but copies only item.commentCount into the cached moment's stats.
   */
  public static void ugcCommentCountItem(Context context, UgcContentItem item,
      String ListCacheDir) {
    ArticleCache atriCache = new ArticleCache.CacheBuilder().build(context);
    PBAboutUGCMoment.PBUGCMomentResponse response = atriCache.loadMoment(ListCacheDir);
    if (response != null) {
      List<PBAboutUGCMoment.PBUGCMoment> ugcMomentList = response.getJcdataList();
      for (int i = 0; i != ugcMomentList.size(); ++i) {
        if (item.momentId.equals(ugcMomentList.get(i).getId())) {
          PBAboutUGCMoment.PBUGCMoment.Builder builder =
              PBAboutUGCMoment.PBUGCMoment.newBuilder(ugcMomentList.get(i));
          builder.getStatBuilder().setCommentCount(item.commentCount);
          atriCache.saveMessage(ListCacheDir, response.toBuilder().setJcdata(i, builder.build())
              .build());
          break;
        }
      }
    }
  }

  /**
   * Posts the delete request without a response listener, then removes the moment from the cache
   * straight away without waiting for the server.
   */
  public static void deleteItemStatic(Context context, UgcContentItem item, String ListCacheDir) {
    ArticleCache atriCache = new ArticleCache.CacheBuilder().build(context);
    Class<PBAboutUGCMoment.PBUGCMomentResponse> hah = PBAboutUGCMoment.PBUGCMomentResponse.class;
    // The URL is ugcBaseUrl followed by "moments/delete/" and the moment id.
    String total = AppConfig.ugcBaseUrl + "moments/delete/" + item.momentId;

    final ProtobufRequest<PBAboutUGCMoment.PBUGCMomentResponse> model =
        new ProtobufRequest<PBAboutUGCMoment.PBUGCMomentResponse>(Request.Method.POST, hah, total,
            null, null);
    VolleyHelper.getRequestQueue().add(model);

    // The cache is changed even if the request later fails.
    PBAboutUGCMoment.PBUGCMomentResponse response = atriCache.loadMoment(ListCacheDir);
    if (response != null) {
      List<PBAboutUGCMoment.PBUGCMoment> ugcMomentList = response.getJcdataList();
      for (int i = 0; i != ugcMomentList.size(); ++i) {
        if (item.momentId.equals(ugcMomentList.get(i).getId())) {
          atriCache.saveMessage(ListCacheDir, response.toBuilder().removeJcdata(i).build());
          break;
        }
      }
    }

  }

  /**
   * Drops every item whose viewType is not 0, then puts the manager's current items at the front.
   * Each one goes in at index 0, so the order flips: manager items [A, B] end up as [B, A, ...sent
   * items].
   */
  private void setPublicData() {
    List<UgcContentItem> lis = UgcContentManager.getInstance().getItems();


    List<UgcContentItem> ugcitem = new ArrayList<UgcContentItem>();

    for (UgcContentItem e : this.contentItemList) {
      if (e.viewType != 0) {
        ugcitem.add(e);
      }
    }
    contentItemList.removeAll(ugcitem);
    for (UgcContentItem o : lis) {
      contentItemList.add(0, o);

    }


  }

  /**
   * True adds the moment to collections and false removes it. A toast appears only when the
   * returned errno is 0.
   */
  private void onCollectClicked(String momentId, boolean status) {
    if (status) {
      CollectManager.addUgcCollect(momentId).subscribe(new Action1<Integer>() {
        @Override public void call(Integer errno) {
          if (errno == 0) {
            ToastUtil.showCroutonText(activity, "收藏成功");
          }
        }
      }, new Action1<Throwable>() {
        @Override public void call(Throwable throwable) {
          // failures are ignored
        }
      });
    } else {
      CollectManager.removeUgcCollect(momentId).subscribe(new Action1<Integer>() {
        @Override public void call(Integer errno) {
          if (errno == 0) {
            ToastUtil.showCroutonText(activity, "已取消收藏");
          }
        }
      }, new Action1<Throwable>() {
        @Override public void call(Throwable throwable) {
          // failures are ignored
        }
      });
    }
  }

}
