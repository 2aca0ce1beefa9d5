/*
 * Binds a GIF row that switches between three view states: a placeholder with cover and GIF icon,
 * a loading state with a progress bar, and the shown GIF. assign stores the item, loads the cover
 * into both the cover and GIF views, shows the placeholder and starts loading when Wi-Fi is
 * connected; a tap on the icon starts it otherwise. The loading flag keeps taps from starting a
 * second request while one runs, and the Glide listener compares URLs so that late results for an
 * earlier item do not change a rebound row.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.view.FeedItemBottomView;

/**
 * GIF row. It shows a static cover until the animated image at item.picDetail has loaded. This
 * happens automatically on Wi-Fi, and otherwise when the GIF icon is tapped.
 */
public class GifViewHolder extends BaseFeedViewHolder implements View.OnClickListener {
    private ImageView gifIcon;
    private ProgressBar loadingBar;
    private ImageView gifImage;
    /**
     * Context from getView, used for the Wi-Fi check and for Glide; getView must run before
     * assign.
     */
    private Context context;
    /**
     * True only between showLoading and the next showPlaceholder or showGif.
     */
    private boolean loading;
    private FeedNewsItem item;

    @Override
    public View getView(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.feed_gif_item_layout, null);
        title = (TextView) ButterKnife.findById(view, R.id.title);
        bottomView = (FeedItemBottomView) ButterKnife.findById(view, R.id.feed_item_bottom_view);
        cover = (ImageView) ButterKnife.findById(view, R.id.cover);
        gifIcon = (ImageView) ButterKnife.findById(view, R.id.ic_gif);
        loadingBar = (ProgressBar) ButterKnife.findById(view, R.id.pb_loading);
        gifImage = (ImageView) ButterKnife.findById(view, R.id.gif);
        view.setTag(this);
        return view;
    }

    @Override
    public void assign(Context context, FeedNewsItem item, String catName) {
        this.item = item;
        title.setText(this.item.title);
        bottomView.with(this.item, catName);
        ImageLoader.loadUgcCover(this.item.cover, cover);
        ImageLoader.loadUgcCover(this.item.cover, gifImage);
        gifIcon.setOnClickListener(this);
        // Every bind resets to the placeholder, so a recycled row does not keep the previous
        // item's loading or shown state.
        showPlaceholder();
        updateReadMarkState(context, this.item);
        if (NetworkUtils.isWifiConnected(this.context)) {
            loadGif();
        }
    }

    /**
     * State before loading and after a failed load; loading is cleared so a tap can retry.
     */
    private void showPlaceholder() {
        loading = false;
        gifIcon.setVisibility(View.VISIBLE);
        cover.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.INVISIBLE);
        gifImage.setVisibility(View.INVISIBLE);
    }

    private void showLoading() {
        loading = true;
        cover.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        gifImage.setVisibility(View.INVISIBLE);
        gifIcon.setVisibility(View.INVISIBLE);
    }

    private void showGif() {
        loading = false;
        gifIcon.setVisibility(View.INVISIBLE);
        cover.setVisibility(View.INVISIBLE);
        loadingBar.setVisibility(View.INVISIBLE);
        gifImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Taps while a request is running are ignored.
        if (!loading) {
            loadGif();
        }
    }

    private void loadGif() {
        // The URL is held in a final local so that the callbacks can compare it with the item the
        // holder has when the request finishes.
        final String url = item.picDetail;
        showLoading();
        // results are ignored if the holder has been rebound to another item meanwhile
        Glide.with(this.context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                if (url.equals(item.picDetail)) {
                    showPlaceholder();
                }
                // Returning false lets Glide go on with its own failure handling for the target.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Returning true tells Glide the listener has handled the resource, so the
                // drawable is set on the target here and only when the URL still matches;
                // otherwise gifImage keeps what it had.
                if (url.equals(item.picDetail)) {
                    showGif();
                    target.onResourceReady(resource, null);
                }
                return true;
            }
        }).into(gifImage);
    }

    @Override
    protected void update2MardedStyle(Context context) {

    }

    @Override
    protected void update2UnmarkedStyle(Context context) {

    }
}
