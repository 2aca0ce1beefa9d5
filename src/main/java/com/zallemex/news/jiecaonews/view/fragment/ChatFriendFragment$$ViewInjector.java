/*
 * Binds the fragment's list_view to lvChatFriend. It forwards the list's item clicks and long
 * clicks to the fragment, passing only the row position.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

// Generated code from Butter Knife. Do not modify!
public class ChatFriendFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatFriendFragment target, Object source) {
    View view;
    // One lookup serves the field and both listeners, so the description names all three for the
    // error raised if list_view is absent.
    view = finder.findRequiredView(source, R.id.list_view, "field 'lvChatFriend', method 'itemClick2ChatActivity', and method 'onLongclickItem'");
    target.lvChatFriend = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.itemClick2ChatActivity(p2);
        }
      });
    ((AdapterView<?>) view).setOnItemLongClickListener(
      new AdapterView.OnItemLongClickListener() {
        @Override public boolean onItemLongClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // The fragment's boolean tells the list whether the long press was consumed. Returning
          // true also keeps a normal click from following it.
          return target.onLongclickItem(p2);
        }
      });
  }

  public static void reset(ChatFriendFragment target) {
    target.lvChatFriend = null;
  }
}
