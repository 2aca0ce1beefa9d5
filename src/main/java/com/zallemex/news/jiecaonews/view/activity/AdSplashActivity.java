/*
 * Full-screen splash that shows an ad and a countdown, then opens MainActivity. A Handler tick
 * lowers stayTime each second, and the main screen opens when it reaches zero, when the skip view
 * is tapped or when the ad reports closing. Each of these paths goes through startMainActiviy,
 * which clears pending ticks first.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.AdManager;
import com.zallemex.news.jiecaonews.util.Logger;

/**
 * 开屏广告页
 */
public class AdSplashActivity extends Activity {

  private static final String TAG = AdSplashActivity.class.getSimpleName();

  private TextView tvTime, tvJump;
  /**
   * Seconds left: the first label shows 6, and MainActivity opens on the sixth tick, about six
   * seconds after onCreate.
   */
  private int stayTime = 6;
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        // Message 1 is the only tick; each one schedules the next until the count hits zero.
        case 1:
          stayTime--;
          if (stayTime <= 0) {
            startMainActiviy();
          } else {
            setTime(tvTime, stayTime + " 秒");
            mHandler.sendEmptyMessageDelayed(1, 1000);
          }
          break;
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_ad_splash);
    tvTime = (TextView) findViewById(R.id.time);
    tvJump = (TextView) findViewById(R.id.jump);
    setTime(tvTime, stayTime + " 秒");

    mHandler.sendEmptyMessageDelayed(1, 1000);
    tvJump.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startMainActiviy();
      }
    });

    AdManager.getInstance().showSplash((ViewGroup) findViewById(R.id.ad_container), new AdManager.AdCallback() {
      @Override
      public void onAdLoaded() {
        // The countdown and skip label are revealed only when the ad loads and the activity is not
        // already finishing.
        if (!isFinishing()) {
          tvTime.setVisibility(View.VISIBLE);
          tvJump.setVisibility(View.VISIBLE);
        }
        Logger.debug(TAG, "Splash ad onShow");
      }

      @Override
      public void onAdFailed() {
        Logger.debug(TAG, "Splash ad onFail");
      }

      @Override
      public void onAdClosed() {
        startMainActiviy();
      }
    });
  }

  /**
   * 进入主页
   */
  private void startMainActiviy() {
    // Dropping queued ticks keeps a later tick from launching MainActivity a second time after a
    // skip or an ad close.
    mHandler.removeCallbacksAndMessages(null);
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  private void setTime(TextView tv, String content) {
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
    ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.WHITE);
    // The whole text is set red, then the last character white; for "5 秒" the number and space are
    // red and the unit is white.
    spannableStringBuilder.setSpan(redSpan,
        0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableStringBuilder.setSpan(whiteSpan,
        spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tv.setText(spannableStringBuilder);
  }

  /**
   * Back is swallowed, so the splash can only be left through the countdown, the skip view or the
   * ad closing.
   */
  @Override
  public void onBackPressed() {
    //屏蔽
  }

  @Override
  protected void onDestroy() {
    // Stops the tick loop once the activity is destroyed, so no tick runs against a screen that is
    // gone.
    mHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

}
