/*
 * Binds a feed item that shows a still cover which can be swapped for an animated GIF. The GIF
 * loads by itself on Wi-Fi, or when the user taps the GIF icon. getView must run first, because it
 * finds the views and keeps the context that assign and loadGif use later. Three private methods
 * switch between the cover, loading and playing states and keep the loading flag in step, so a
 * second tap cannot start another load. A Glide result is shown only while the holder still holds
 * the item that asked for it.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.view.FeedItemBottomView;

public class FeedGifViewHolder extends BaseFeedViewHolder implements View.OnClickListener {

    private ImageView gifView, gifIcon;
    private ProgressBar loadingBar;
    private FeedNewsItem item;
    /**
     * True only from showLoading until the load ends; onClick ignores taps while it is set.
     */
    private boolean loading;
    private TextView summary;
    private Context hostContext;

    @Override
    public View getView(Context context) {
        hostContext = context;
        View view = View.inflate(context, R.layout.feed_gif_item_layout_ugc, null);
        bottomView = ButterKnife.findById(view, R.id.feed_item_bottom_view);
        cover = ButterKnife.findById(view, R.id.cover);
        gifIcon = ButterKnife.findById(view, R.id.ic_gif);
        loadingBar = ButterKnife.findById(view, R.id.pb_loading);
        gifView = ButterKnife.findById(view, R.id.gif);
        summary = ButterKnife.findById(view, R.id.summary);
        view.setTag(this);
        return view;
    }

    @Override
    public void assign(Context context, FeedNewsItem item, String source) {
        this.item = item;
        bottomView.with(this.item, source);
        summary.setText("              " + item.title);
        ImageLoader.loadUgcCover(this.item.cover, cover);
        // gifView first gets the same still cover, so it has a picture before the GIF arrives.
        ImageLoader.loadUgcCover(this.item.cover, gifView);
        gifIcon.setOnClickListener(this);
        // Resets to the cover state on every bind, so a recycled row never keeps the previous
        // item's GIF or spinner.
        showStaticCover();
        updateReadMarkState(context, this.item);

        // Uses the context kept by getView, not the one passed to this method.
        if (NetworkUtils.isWifiConnected(hostContext)) {
            loadGif();
        }
        bottomView.setBottomUGCType();
    }

    private void showStaticCover()
    {
        loading = false;
        gifIcon.setVisibility(View.VISIBLE);
        cover.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.INVISIBLE);
        gifView.setVisibility(View.INVISIBLE);
    }

    private void showLoading()
    {
        loading = true;
        cover.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.INVISIBLE);
        gifIcon.setVisibility(View.INVISIBLE);
    }

    private void showGif()
    {
        loading = false;
        gifIcon.setVisibility(View.INVISIBLE);
        cover.setVisibility(View.INVISIBLE);
        loadingBar.setVisibility(View.INVISIBLE);
        gifView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (!loading)
            loadGif();
    }

    private void loadGif()
    {
        // Captured at the start so the listener can compare it with item.picDetail, which changes
        // if the holder is rebound to another item.
        final String url = this.item.picDetail;

        showLoading();

        // Results are ignored when the holder has been rebound to another item meanwhile
        Glide.with(hostContext)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    if (url.equals(item.picDetail)) {
                        showStaticCover();
                    }
                    // Returning false leaves Glide to handle the failure in its usual way.
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache,
                                 boolean isFirstResource) {
                    if (url.equals(item.picDetail)) {
                        showGif();
                        // The listener returns true, so Glide does not set the image itself. The
                        // GIF reaches gifView only through this call, and a result for an older
                        // item is dropped.
                        target.onResourceReady(resource, null);
                    }
                    return true;
                }
            }).into(gifView);
    }

    @Override
    protected void update2MardedStyle(Context context) {

    }

    @Override
    protected void update2UnmarkedStyle(Context context) {

    }
}
