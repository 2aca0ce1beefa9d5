/*
 * Dialog shown after a successful share, with one button that posts an EventMessage of type 12 on
 * the default EventBus and then closes the dialog. onCreateDialog removes the title bar,
 * onCreateView inflates the layout and wires the button, and onStart widens the window to the
 * screen width on a transparent background.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.EventMessage;

import de.greenrobot.event.EventBus;

public class ShareSuccessDialog extends DialogFragment implements View.OnClickListener {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = View.inflate(getContext(), R.layout.dialog_lottery_share_success, null);
        Button bt_share_golottery = (Button) v.findViewById(R.id.bt_share_golottery);
        bt_share_golottery.setOnClickListener(this);
        return v;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested here because the feature must be set before the dialog gets its content view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // dialog without title
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Posted before dismiss, so subscribers for type 12 are told even though the dialog then
        // closes.
        EventBus.getDefault().post(new EventMessage().setType(12));
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = getActivity();
        WindowManager windowManager = activity.getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(displayMetrics);
        Window window = getDialog().getWindow();
        // Done in onStart, when the dialog window exists; width becomes the full screen width
        // while the height already set is kept.
        window.setLayout(displayMetrics.widthPixels, getDialog().getWindow().getAttributes().height);
        // A transparent window background lets only the layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
