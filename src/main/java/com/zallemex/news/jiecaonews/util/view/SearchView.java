/*
 * Search box built from an inflated layout holding an edit field and a close icon. Text changes go
 * through to an optional TextWatcher, and the close icon empties the field. The keyboard's search
 * action, or setQuery with submit, sends a non-blank query to an optional OnQueryTextListener. The
 * keyboard is hidden after a submit unless that listener reports the query handled, and clearFocus
 * hides it before dropping focus.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.ManagerUtil;

public class SearchView extends FrameLayout {
    private ImageView mCloseImageView;
    private EditText mSearchSrcTextView;
    private TextWatcher mTextChangedListener;
    private OnQueryTextListener mOnQueryChangeListener;
    private boolean mClearingFocus;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The editor action listener field is initialized before this body runs, so initViews can
        // attach it even though it is declared further down.
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View searchLayout = layoutInflater.inflate(R.layout.layout_search_view, null);
        mSearchSrcTextView = (EditText) searchLayout.findViewById(R.id.search_edit_text);
        mCloseImageView = (ImageView) searchLayout.findViewById(R.id.close);
        mSearchSrcTextView.setOnEditorActionListener(mOnEditorActionListener);
        // This wrapper stays fixed on the field and reads mTextChangedListener on each callback,
        // so setTextChangedListener works at any time, and null stops forwarding.
        mSearchSrcTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mTextChangedListener != null) {
                    mTextChangedListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mTextChangedListener != null) {
                    mTextChangedListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mTextChangedListener != null) {
                    mTextChangedListener.afterTextChanged(s);
                }
            }
        });

        mCloseImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the forwarded text watcher callbacks.
                mSearchSrcTextView.setText("");
            }
        });

        addView(searchLayout);
    }

    /*
     * 侦听搜索发生哪种类型的搜索按钮的行动时.*/
    private final TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Every action is reported as handled, but only the search action submits.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSubmitQuery();
            }
            return true;
        }
    };

    private void onSubmitQuery() {
        CharSequence text = mSearchSrcTextView.getText();
        // Text that is empty or only whitespace is ignored, so a lone space submits nothing.
        if (text != null && TextUtils.getTrimmedLength(text) > 0) {
            // A listener that returns true keeps the keyboard open; no listener, or a false
            // return, hides it.
            if (mOnQueryChangeListener == null
                    || !mOnQueryChangeListener.onQueryTextSubmit(text.toString())) {
                setImeVisibility(false);
            }
        }
    }

    private void setImeVisibility(final boolean visible) {
        if (visible) {
            ManagerUtil.requestFocusAndShowKeyboard(mSearchSrcTextView);
        } else {
            ManagerUtil.hideKeyboard(mSearchSrcTextView);
        }
    }

    public void setTextChangedListener(TextWatcher textChangedListener) {
        this.mTextChangedListener = textChangedListener;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryChangeListener = listener;
    }

    public void setQuery(CharSequence query, boolean submit) {
        mSearchSrcTextView.setText(query);
        // Null clears the field and skips moving the cursor; otherwise the cursor goes to the end
        // of the new text.
        if (query != null) {
            mSearchSrcTextView.setSelection(mSearchSrcTextView.length());
        }
        // If the query is not empty and submit is requested, submit the query
        if (submit && !TextUtils.isEmpty(query)) {
            onSubmitQuery();
        }
    }

    @Override
    public void clearFocus() {
        mClearingFocus = true;
        // The keyboard is hidden first, while the field still holds focus, then focus is cleared
        // on this view and on the field.
        setImeVisibility(false);
        super.clearFocus();
        mSearchSrcTextView.clearFocus();
        mClearingFocus = false;
    }

    /**
     * Returning true means the query was handled and the keyboard is left as it is.
     */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);
    }
}
