/*
 * Shows a title-less dialog with a text field for a reward comment and reports the result through
 * a CommentListener set by the caller. onCreateView binds the field and both button handlers with
 * ButterKnife. The confirm button passes the typed text, the cancel button passes null, and both
 * then dismiss the dialog.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.news.jiecaonews.R;

/**
 * 打赏评论的fragment
 */
public class RewardCommentDialogFragment extends android.support.v4.app.DialogFragment {

    /**
     * Kept only as a plain field, so after the fragment is recreated it stays null until
     * setListener is called again, and both buttons then just dismiss.
     */
    private CommentListener listener;

    @InjectView(R.id.comment_content)
    EditText mCommentContent;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DimDialogFragmentStyle);
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dialog_reward_comment, container);
        ButterKnife.inject(this, root);
        return root;
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.dialog_confirm_gratuity_button)
    public void onGuide2RankButtonClicked() {
        if (listener != null) {
            listener.onCommentSubmitted(mCommentContent.getText().toString());
        }
        dismiss();
    }

    @OnClick(R.id.dialog_cancel_button)
    public void onCancelButtonClicked() {
        if (listener != null) {
            // Null marks cancellation, while confirming with an empty field still sends an empty
            // string, so listeners can tell the two apart.
            listener.onCommentSubmitted(null);
        }
        dismiss();
    }

    /**
     * 评论提交的回调
     */
    public interface CommentListener {
        void onCommentSubmitted(String comment);
    }
}
