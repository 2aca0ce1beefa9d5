package com.zallemex.news.jiecaonews.util.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: refuses an edit that would leave more than two digits after the decimal point.
 */
public class DecimalInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot >= 0 && result.length() - dot - 1 > 2) {
            return "";
        }
        return null;
    }
}
