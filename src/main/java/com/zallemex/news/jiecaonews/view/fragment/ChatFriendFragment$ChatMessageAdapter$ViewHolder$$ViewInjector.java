/*
 * Fills one chat row's ViewHolder with its avatar, name, otherText, time and unreadMessageCount
 * views, each found under the row view passed as source. reset clears the same five fields.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

// Generated code from Butter Knife. Do not modify!
public class ChatFriendFragment$ChatMessageAdapter$ViewHolder$$ViewInjector {
  /**
   * Every id is searched for under source, so source must be the row view that holds all five. If
   * any one is absent, the call throws and names that field.
   */
  public static void inject(ButterKnife.Finder finder, final ChatFriendFragment.ChatMessageAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_chatfriend_iv_avatar, "field 'avatar'");
    target.avatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_chatfirend_tv_name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_chatfriend_tv_sometext, "field 'otherText'");
    target.otherText = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_chatfriend_tv_time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unread_msg_count, "field 'unreadMessageCount'");
    target.unreadMessageCount = (TextView) view;
  }

  public static void reset(ChatFriendFragment.ChatMessageAdapter.ViewHolder target) {
    target.avatar = null;
    target.name = null;
    target.otherText = null;
    target.time = null;
    target.unreadMessageCount = null;
  }
}
