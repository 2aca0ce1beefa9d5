/*
 * Binds CommentImagePreviewActivity's back and delete text views and its PhotoView by id. reset
 * nulls the same three fields.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

import uk.co.senab.photoview.PhotoView;

public class CommentImagePreviewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommentImagePreviewActivity target, Object source) {
    target.mBtnBack = (TextView) finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnDel = (TextView) finder.findRequiredView(source, R.id.btn_del, "field 'mBtnDel'");
    target.mPhotoView = (PhotoView) finder.findRequiredView(source, R.id.photo_view, "field 'mPhotoView'");
  }

  public static void reset(CommentImagePreviewActivity target) {
    target.mBtnBack = null;
    target.mBtnDel = null;
    target.mPhotoView = null;
  }
}
