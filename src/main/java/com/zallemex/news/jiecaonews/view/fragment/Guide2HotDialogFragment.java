/*
 * Shows a no-title dialog that points the user to the rank screen. The rank button notifies the
 * optional listener and then dismisses. The never-prompt button stores a true flag through
 * PrefsHelper and dismisses, and close only dismisses.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.PrefsHelper;

public class Guide2HotDialogFragment extends DialogFragment {
    public static final String RANK_TAG = "Guide2Rank";


    private OnRankClickListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here, before onCreateDialog builds the dialog, so the no-title style
        // and SigninDialog theme apply to it.
        setStyle(STYLE_NO_TITLE, R.style.SigninDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Taps outside do not dismiss the dialog, so the user leaves through a button or the back
        // key.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dialog_guide_2_hot, container);
        ButterKnife.inject(this, root);
        return root;
    }

    public void setListener(OnRankClickListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.btn_close)
    public void onCloseButtonClicked() {
        dismiss();
    }

    @OnClick(R.id.btn_guide_2_rank)
    public void onGuide2RankButtonClicked() {
        // The listener is optional; with none set, the rank button only dismisses.
        if (listener != null) {
            listener.onRankClicked();
        }
        dismiss();
    }

    @OnClick(R.id.btn_never_prompt)
    public void onNevePromptButtonClicked() {
        PrefsHelper.setGuide2RankIfNoDataStatus(getActivity(), true);
        dismiss();
    }



    public interface OnRankClickListener {
        void onRankClicked();
    }
}
