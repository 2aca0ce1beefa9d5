/*
 * Attaches the comment dialog's views to the fields of a CommentDialogFragment and routes five of
 * them to its click handlers. inject must run after the dialog layout is inflated, and reset
 * clears the same eight fields once the views are gone, so the fragment keeps no references to
 * them.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class CommentDialogFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails right away with the quoted description
   * if the id is missing from the layout. The post, cancel, thumbnail, delete and add-picture
   * views are cast to their field types, and each also gets a listener that calls the named
   * fragment method.
   */
  public static void inject(ButterKnife.Finder finder, final CommentDialogFragment target, Object source) {
    View view;
    target.mCommentEditText = (EditText) finder.findRequiredView(source, R.id.et_comment, "field 'mCommentEditText'");
    target.mCommentError = (LinearLayout) finder.findRequiredView(source, R.id.ll_cmt_error, "field 'mCommentError'");
    view = finder.findRequiredView(source, R.id.btn_post_comment, "field 'mPostComment' and method 'onPostCommentBtnClicked'");
    target.mPostComment = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onPostCommentBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.cancel_post, "field 'mCancelPost' and method 'closeDialog'");
    target.mCancelPost = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.closeDialog();
        }
      });
    target.mImageLayout = finder.findRequiredView(source, R.id.image_layout, "field 'mImageLayout'");
    view = finder.findRequiredView(source, R.id.image_thumb, "field 'mImageThumb' and method 'onImageClicked'");
    target.mImageThumb = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onImageClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_del, "field 'mBtnDel' and method 'delCommentPic'");
    target.mBtnDel = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.delCommentPic();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_add_pic, "field 'mBtnAddPic' and method 'onAddPicClicked'");
    target.mBtnAddPic = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onAddPicClicked();
        }
      });
  }

  /**
   * Sets to null every field that inject assigned, in the same order. A method that touches these
   * fields after reset will get a null.
   */
  public static void reset(CommentDialogFragment target) {
    target.mCommentEditText = null;
    target.mCommentError = null;
    target.mPostComment = null;
    target.mCancelPost = null;
    target.mImageLayout = null;
    target.mImageThumb = null;
    target.mBtnDel = null;
    target.mBtnAddPic = null;
  }
}
