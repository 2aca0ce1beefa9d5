/*
 * Base for the feed row holders. Each subclass inflates its own layout in createView, fills the
 * shared view fields that its layout has, and fills those views from an item in bindData. Fields a
 * layout lacks stay null. The class also supplies helpers that strip the query from an image URL
 * and size an image from the dimensions encoded in that query.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.util.view.FeedItemBottomView;
import com.zallemex.news.jiecaonews.util.view.PlayAudioView;

import java.net.MalformedURLException;
import java.net.URL;

public abstract class BasicFeedViewHolder {

    TextView titleView;

    TextView seriesNameView;

    ImageView iconView;

    FeedItemBottomView bottomView;

    PlayAudioView playAudioView;

    View recommendedView;

    TextView contentView;

    TextView rankNumView;

    public BasicFeedViewHolder setRankNum(int rankNum) {
        // Layouts without a rank view leave this field null, and then the call does nothing.
        if (rankNumView != null) {
            rankNumView.setVisibility(View.VISIBLE);
            rankNumView.setText(String.valueOf(rankNum));
        }

        return this;
    }

    public abstract View createView(Context context);

    public abstract void bindData(Context context, FeedNewsItem item);

    public static String stripQuery(String url) {
        // Keeps everything before the first "?", so "a/b.jpg?300_200" becomes "a/b.jpg". A URL
        // without a "?" is returned unchanged.
        return url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
    }
    
    // The image URL's query carries the size as "width_height"; scale the view's height to match.
    protected void adjustImageHeight(Context context, ImageView iconView, FeedNewsItem item) {
        String url = item.icon;
        // Only URLs with a query are parsed. Any parse error, number error or missing layout
        // params inside the try is caught and leaves the height as it was.
        if (url.contains("?")) {
            try {
                URL myUrl = new URL(url);
                String query = myUrl.getQuery();
                if (query != null && !TextUtils.isEmpty(query.trim())) {
                    String params[] = query.split("_");
                    if (params != null && params.length == 2) {
                        int width = Integer.valueOf(params[0]);
                        int height = Integer.valueOf(params[1]);

                        // A row not laid out yet has no width; the screen's width stands for it.
                        int viewWidth = iconView.getMeasuredWidth() > 0 ? iconView.getMeasuredWidth()
                                : context.getResources().getDisplayMetrics().widthPixels;
                        // Keeps the image's aspect ratio and rounds to the nearest pixel. For
                        // example, query "300_200" with a 600-pixel view gives 200 / 300 * 600 +
                        // 0.5 = 400.5, which is stored as 400.
                        int realHeight = (int) (((float)height) / width * viewWidth + 0.5f);
                        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
                        layoutParams.height = realHeight;
                        iconView.setLayoutParams(layoutParams);
                    }
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {  // Defend from NumberFormatException etc.
                e.printStackTrace();
            }

        }
    }
}
