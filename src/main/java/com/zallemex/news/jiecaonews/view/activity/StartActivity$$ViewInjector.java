/*
 * Binds the two view fields of StartActivity by resource id and clears them again: inject looks up
 * each required view in the source and assigns it, casting the banner to ImageView, and reset sets
 * both fields to null.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class StartActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zallemex.news.jiecaonews.view.activity.StartActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_logo, "field 'mMainLogo'");
    target.mMainLogo = view;
    view = finder.findRequiredView(source, R.id.channel_banner, "field 'mChannelBanner'");
    target.mChannelBanner = (ImageView) view;
  }

  public static void reset(com.zallemex.news.jiecaonews.view.activity.StartActivity target) {
    target.mMainLogo = null;
    target.mChannelBanner = null;
  }
}
