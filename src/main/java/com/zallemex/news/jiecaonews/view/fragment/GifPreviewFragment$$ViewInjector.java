/*
 * Binds GifPreviewFragment's views: inject finds the GIF view and the save button in source and
 * routes save clicks to saveImage, and reset clears the view field.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

import pl.droidsonroids.gif.GifImageView;

public class GifPreviewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GifPreviewFragment target, Object source) {
    target.mGifImageView = (GifImageView) finder.findRequiredView(source, R.id.gif_image_view, "field 'mGifImageView'");
    View view;
    view = finder.findRequiredView(source, R.id.save, "method 'saveImage'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v) {
          target.saveImage();
        }
      });
  }

  /**
   * Only the view field is cleared; the save button keeps its listener, which still refers to
   * target.
   */
  public static void reset(GifPreviewFragment target) {
    target.mGifImageView = null;
  }
}
