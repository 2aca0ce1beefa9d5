/*
 * Binds NormalImagePreviewFragment's views from a root. inject looks up the photo view and the web
 * view by ID and makes a click on the save button call saveImage2Sdcard, while reset nulls the two
 * view fields.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

import uk.co.senab.photoview.PhotoView;

public class NormalImagePreviewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NormalImagePreviewFragment target, Object source) {
    // findRequiredView fails if the ID is absent, naming the field or method in its message.
    target.mPhotoView = (PhotoView) finder.findRequiredView(source, R.id.photo_view, "field 'mPhotoView'");
    target.mPhotoWebView = (WebView) finder.findRequiredView(source, R.id.photo_web_view, "field 'mPhotoWebView'");
    View view;
    view = finder.findRequiredView(source, R.id.save, "method 'saveImage2Sdcard'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.saveImage2Sdcard();
        }
      });
  }

  public static void reset(NormalImagePreviewFragment target) {
    target.mPhotoView = null;
    target.mPhotoWebView = null;
  }
}
