/*
 * Dialog that shows an avatar image from a URL and closes when the image is tapped. newInstance
 * stores the URL in the arguments, onCreateView inflates and binds the image view, and
 * onActivityCreated loads the URL into it.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.ImageLoader;

/**
 * 头像点击预览
 */
public class AvatarPreviewFragment extends DialogFragment {

  private static final String EXTRA_IMAGE = "ExtraImage";

  @InjectView(R.id.avatar)
  ImageView mAvatarImage;

  public AvatarPreviewFragment() {
  }


  /**
   * Build the fragment through this factory: onActivityCreated reads the URL from the arguments
   * and would fail on a fragment made with the bare constructor.
   */
  public static AvatarPreviewFragment newInstance(String img) {
    AvatarPreviewFragment fragment = new AvatarPreviewFragment();
    Bundle bundle=new Bundle();
    bundle.putString(EXTRA_IMAGE,img);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Drops the title bar and applies the dim dialog theme.
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DimDialogFragmentStyle);
  }

  @Override
  public
  @Nullable
  View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_avatar_preview, null);
    // Must run before onActivityCreated uses mAvatarImage, since the field is filled only here.
    ButterKnife.inject(this, rootView);
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    String url=getArguments().getString(EXTRA_IMAGE);
    ImageLoader.loadImage(url,mAvatarImage);
  }

  @OnClick(R.id.avatar)
  void onAvatarClicked() {
    dismiss();
  }
}
