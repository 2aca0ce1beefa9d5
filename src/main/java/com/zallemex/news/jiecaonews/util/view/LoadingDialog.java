/*
 * Wraps a modal dialog that shows a spinning indicator image. show restarts the rotation each time
 * the dialog appears, while hide and dismiss stop it before closing. A back press dismisses the
 * dialog and finishes its Activity.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zallemex.news.jiecaonews.R;

/**
 * 加载对话框工具类
 */
public class LoadingDialog {
    Dialog dialog;
    private Animation rotateAnimation;
    private ImageView indicator;

    public LoadingDialog(Context context) {
        dialog = new BackPressDismissDialog(context, R.style.newdialog);
        // Touches outside do not close the dialog unless setCanceledOnTouchOutside is later called
        // with true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.loading_bar_layout);
        indicator = (ImageView) dialog.findViewById(R.id.indicator);
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        // Repeats without end, so the indicator spins until clearAnimation is called.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        indicator.setAnimation(rotateAnimation);
    }

    public void show() {
        dialog.show();
        if (rotateAnimation != null) {
            indicator.startAnimation(rotateAnimation);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (dialog != null) dialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Hides without dismissing, so show can bring the same dialog back.
     */
    public void hide() {
        indicator.clearAnimation();
        dialog.hide();
    }

    public void dismiss() {
        indicator.clearAnimation();
        dialog.dismiss();
    }

    private class BackPressDismissDialog extends Dialog {
        private Context context;

        public BackPressDismissDialog(Context context, int theme) {
            super(context, theme);
            this.context = context;
        }

        @Override
        public void onBackPressed() {
            // If the context is not an Activity, a back press does nothing and the dialog stays
            // open.
            if (context != null && context instanceof Activity) {
                Activity activity = (Activity) context;
                try {
                    if (isShowing()) {
                        dismiss();
                    }
                } finally {
                    // Placed in finally, so the Activity finishes even if dismiss throws.
                    activity.finish();
                }

            }
        }
    }
}
