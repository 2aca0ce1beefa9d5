/*
 * Binds the publish screen's views into its fields by resource id and wires click listeners that
 * forward to its handler methods. inject must run after the activity's layout is in place, because
 * every lookup goes through findRequiredView, which fails when an id is absent and names the field
 * or method from the description string in that error. reset later nulls the same fields, but the
 * click listeners set on the views stay attached.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class UgcPublishActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UgcPublishActivity target, Object source) {
    target.etPublishContent = (EditText) finder.findRequiredView(source, R.id.et_content, "field 'etPublishContent'");
    target.imgPublish = (ImageView) finder.findRequiredView(source, R.id.image_publish, "field 'imgPublish'");
    View view;
    // The add button is both stored in a field and given a listener, so one lookup serves both,
    // and its description string names both.
    view = finder.findRequiredView(source, R.id.imgbt_add, "field 'imgBtnAdd' and method 'ClickAddImageButton'");
    target.imgBtnAdd = (ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.ClickAddImageButton(v);
        }
      });
    target.imageLayout = (RelativeLayout) finder.findRequiredView(source, R.id.image_layout, "field 'imageLayout'");
    target.mWechatCircle = (CheckBox) finder.findRequiredView(source, R.id.wechat_circle, "field 'mWechatCircle'");
    target.mQzoneCheckBox = (CheckBox) finder.findRequiredView(source, R.id.qzone, "field 'mQzoneCheckBox'");
    target.mSinaCheckBox = (CheckBox) finder.findRequiredView(source, R.id.sina, "field 'mSinaCheckBox'");
    target.goodsIcon = (ImageView) finder.findRequiredView(source, R.id.goods_image, "field 'goodsIcon'");
    target.goodsTitle = (TextView) finder.findRequiredView(source, R.id.title, "field 'goodsTitle'");
    target.llWarnCon = finder.findRequiredView(source, R.id.ll_warnning_container, "field 'llWarnCon'");
    // The delete and close buttons are looked up only to attach listeners; they get no field,
    // which is why reset does not touch them.
    view = finder.findRequiredView(source, R.id.btn_del, "method 'ClickDelButton'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.ClickDelButton(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_close, "method 'closeWarn'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.closeWarn(v);
        }
      });
  }

  /**
   * Clears exactly the fields that inject assigned, so the activity holds no view references after
   * unbinding.
   */
  public static void reset(UgcPublishActivity target) {
    target.etPublishContent = null;
    target.imgPublish = null;
    target.imgBtnAdd = null;
    target.imageLayout = null;
    target.mWechatCircle = null;
    target.mQzoneCheckBox = null;
    target.mSinaCheckBox = null;
    target.goodsIcon = null;
    target.goodsTitle = null;
    target.llWarnCon = null;
  }
}
