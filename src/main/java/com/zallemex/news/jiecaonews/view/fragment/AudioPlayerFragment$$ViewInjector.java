/*
 * Binds the audio player fragment's views from its layout and wires their clicks: inject looks up
 * each required view by id, stores it in the matching field of AudioPlayerFragment, and gives the
 * previous, play/pause and next buttons a listener that calls onAudioOperationButtnClicked. reset
 * clears those same fields so the fragment holds no views after its view is destroyed.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class AudioPlayerFragment$$ViewInjector {
  /**
   * Each findRequiredView call gets a description naming the field and method it serves, for use
   * when the id is missing from source; the view is then cast to the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.zallemex.news.jiecaonews.view.fragment.AudioPlayerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_audio_previous, "field 'mPreviosBtn' and method 'onAudioOperationButtnClicked'");
    target.mPreviosBtn = (ImageButton) view;
    // All three buttons share one handler, which tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onAudioOperationButtnClicked((ImageButton) clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_audio_play_pause, "field 'mPlayPauseBtn' and method 'onAudioOperationButtnClicked'");
    target.mPlayPauseBtn = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onAudioOperationButtnClicked((ImageButton) clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_audio_next, "field 'mNextBtn' and method 'onAudioOperationButtnClicked'");
    target.mNextBtn = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onAudioOperationButtnClicked((ImageButton) clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_audio_loading, "field 'mAudioLoadingIndicator'");
    target.mAudioLoadingIndicator = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.tv_audio_progress, "field 'mAudioProgressTv'");
    target.mAudioProgressTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.audio_player_seek_bar, "field 'mAudioPlayerSeekBar'");
    target.mAudioPlayerSeekBar = (SeekBar) view;
  }

  /**
   * Sets to null exactly the six fields that inject assigns.
   */
  public static void reset(com.zallemex.news.jiecaonews.view.fragment.AudioPlayerFragment target) {
    target.mPreviosBtn = null;
    target.mPlayPauseBtn = null;
    target.mNextBtn = null;
    target.mAudioLoadingIndicator = null;
    target.mAudioProgressTv = null;
    target.mAudioPlayerSeekBar = null;
  }
}
