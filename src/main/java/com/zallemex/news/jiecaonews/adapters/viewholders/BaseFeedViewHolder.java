/*
 * Shared base for feed row holders: subclasses inflate a row in getView, keep the views they need
 * in the package fields below and fill them in assign. updateReadMarkState asks ReadMarkerStore
 * whether the item id has been read and calls one of the two style hooks, which each subclass
 * implements. escapeImageUrl and adjustImageView work on image URLs of the form base?width_height.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.util.ReadMarkerStore;
import com.zallemex.news.jiecaonews.util.view.FeedItemBottomView;
import com.zallemex.news.jiecaonews.util.view.PlayAudioView;

import java.net.MalformedURLException;
import java.net.URL;

public abstract class BaseFeedViewHolder {
    /**
     * Row views; each subclass sets only the ones its layout has, and the others stay null.
     */
    TextView title;

    TextView summary;
    ImageView cover;
    PlayAudioView playAudioView;
    FeedItemBottomView bottomView;
    TextView content;

    public abstract View getView(Context context);

    public abstract void assign(Context context, FeedNewsItem item, String catName);

    protected abstract void update2MardedStyle(Context context);

    protected abstract void update2UnmarkedStyle(Context context);

    /**
     * Drops everything from the first '?', e.g. "a.jpg?300_200" becomes "a.jpg"; a URL without '?'
     * comes back unchanged. imageUrl must not be null.
     */
    public static String escapeImageUrl(String imageUrl) {
        if (imageUrl.contains("?")) {
            return imageUrl.substring(0, imageUrl.indexOf("?"));
        }
        return imageUrl;
    }

    /**
     * Sets the image view's height to keep the width:height ratio from the URL query at the view's
     * measured width, e.g. query 300_200 on a 600px-wide view gives (int)(200/300f*600+0.5) = 400.
     * A URL without '?', an empty query or a query that is not two '_' parts leaves the layout as
     * is; the view must already be measured, because a width of 0 gives a height of 0.
     */
    protected void adjustImageView(Context context, ImageView imageView, FeedNewsItem item) {
        // The URL is read from item.icon, not item.cover.
        String imageUrl = item.icon;
        if (imageUrl.contains("?")) {
            try {
                URL url = new URL(imageUrl);
                String query = url.getQuery();
                if (query == null || TextUtils.isEmpty(query.trim())) {
                    return;
                }
                // query is "<width>_<height>"
                final String[] sizes = query.split("_");
                if (sizes != null && sizes.length == 2) {
                    int width = Integer.valueOf(sizes[0]);
                    int height = Integer.valueOf(sizes[1]);

                    context.getResources().getDisplayMetrics();
                    float viewWidth = imageView.getMeasuredWidth();
                    int realHeight = (int) (height/((float)width)*viewWidth+0.5F);

                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.height = realHeight;
                    imageView.setLayoutParams(layoutParams);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Subclasses call this from assign, so the row style follows the store each time the row is
     * bound.
     */
    public void updateReadMarkState(Context context, FeedNewsItem item) {
        if (ReadMarkerStore.getInstance(context).isRead(item.id)) {
            update2MardedStyle(context);
        } else {
            update2UnmarkedStyle(context);
        }
    }
}
