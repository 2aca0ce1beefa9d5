/*
 * Wraps a modal loading dialog that plays a frame animation. The constructor builds the dialog
 * from loading_bar_layout, ignores outside touches and takes the AnimationDrawable from its image.
 * show displays the dialog and starts the animation, and dismiss2 closes it. Pressing Back while
 * it is shown dismisses it and finishes the owning activity.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.zallemex.news.jiecaonews.R;

/**
 * 等待加载的对话框<br>
 * 点击Back键，会退出当前的Activity
 */
public class LoadingBar {
    Dialog dialog;

    private ImageView animationView;
    private AnimationDrawable animation;
    
    public LoadingBar(Context context) {
        dialog = new LoadingDialog(context, R.style.newdialog);
        dialog.setContentView(R.layout.loading_bar_layout);
        dialog.setCanceledOnTouchOutside(false);

        animationView = (ImageView) dialog.findViewById(R.id.animationIV);
        // The image's drawable must be an AnimationDrawable or this cast throws; if it has none,
        // animation is null and show skips starting it.
        animation = (AnimationDrawable) animationView.getDrawable();
    }

    public void show() {
        dialog.show();

        if (animation != null) {
            animation.start();
        }

    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public void dismiss2() {
        animationView.clearAnimation();
        dialog.dismiss();
    }

    private class LoadingDialog extends Dialog {
        private Context context;
        public LoadingDialog(Context context, int theme) {
            super(context, theme);
            this.context = context;
        }
        
        @Override
        public void onBackPressed() {
            // 点Back, 相当于Finish()当前Activity
            if (context!= null && context instanceof Activity) {
                Activity activity = (Activity) context;
                try {
                    if(this.isShowing()){
                        this.dismiss();
                    }
                } finally {
                    activity.finish();
                }
            }
        }
        
    }
}
