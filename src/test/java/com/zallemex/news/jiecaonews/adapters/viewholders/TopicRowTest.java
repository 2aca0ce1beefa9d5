/*
 * Inflates the topic row layout through SparseViewHolder.get into a bare FrameLayout and checks
 * that the holder finds the row's image and two text views, then that handing the holder's own
 * item view back returns the same holder.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.zallemex.news.jiecaonews.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The topic row (TopicAdapter, UGC hot feed) inflates through its view holder with the views it binds. */
@RunWith(RobolectricTestRunner.class)
public class TopicRowTest {

  @Test
  public void holderFindsTheRowViews() {
    Context context = RuntimeEnvironment.getApplication();
    SparseViewHolder holder = SparseViewHolder.get(context, null, new FrameLayout(context), R.layout.layout_topic_item, 0);
    assertTrue(holder.findView(R.id.iv_topic) instanceof ImageView);
    assertTrue(holder.findView(R.id.tv_topic) instanceof TextView);
    assertTrue(holder.findView(R.id.tv_text) instanceof TextView);
    // With a convert view and a null parent, the holder already tied to that view comes back, even
    // at another position.
    assertSame(holder, SparseViewHolder.get(context, holder.getItemView(), null, R.layout.layout_topic_item, 1));
  }
}
