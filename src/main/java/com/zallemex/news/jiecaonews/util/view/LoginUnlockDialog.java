/*
 * Shows a title-less dialog fragment asking the user to sign in. The login button opens
 * SignInActivity without closing the dialog; the dialog closes itself when an EventMessage of type
 * 10 arrives on the default EventBus. It registers on the bus in onCreateView and unregisters in
 * onDestroyView, so events reach it only while its view exists.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.view.activity.SignInActivity;

import de.greenrobot.event.EventBus;

public class LoginUnlockDialog extends DialogFragment {
    /**
     * Tag the dialog is added under in the fragment manager.
     */
    private static final String TAG = "LOGIN_UNLOCK_DIALOG";

    public static void show(FragmentActivity activity) {
        LoginUnlockDialog loginUnlockDialog = new LoginUnlockDialog();
        loginUnlockDialog.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.UgcCommentDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_login_unlock, container);

        view.findViewById(R.id.login_unlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), SignInActivity.class));
            }
        });

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Paired with the unregister in onDestroyView; each recreated view registers once more.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * EventBus calls a method with this name on the main thread, so dismissing here is allowed.
     */
    public void onEventMainThread(EventMessage event) {
        if (event.type == 10)
            dismissAllowingStateLoss(); // the sign-in screen may still cover this one
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
