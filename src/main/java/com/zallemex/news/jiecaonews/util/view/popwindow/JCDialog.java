package com.zallemex.news.jiecaonews.util.view.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Method;

/**
 * A dialog showing the given layout. Each listener method annotated with {@link ClickAction} or
 * {@link DialogButton} runs when the view with that id is clicked; the dialog then closes.
 */
public class JCDialog extends Dialog {

    public interface DialogListener {
        void onPositive();

        void onNegative();
    }

    public interface DraftDialogListener {
        void onClick();
    }

    public JCDialog(Context context, int layoutId, final Object listener) {
        super(context);
        setContentView(layoutId);
        for (final Method method : listener.getClass().getDeclaredMethods()) {
            ClickAction action = method.getAnnotation(ClickAction.class);
            DialogButton button = method.getAnnotation(DialogButton.class);
            View view = action != null ? findViewById(action.value()) : button != null ? findViewById(button.id()) : null;
            if (view == null) {
                continue;
            }
            method.setAccessible(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    try {
                        method.invoke(listener);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }
    }
}
