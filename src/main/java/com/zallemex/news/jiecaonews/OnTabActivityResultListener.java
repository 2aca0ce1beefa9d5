/*
 * Single callback taking an activity result's request code, result code and data.
 */
package com.zallemex.news.jiecaonews;

import android.content.Intent;

public interface OnTabActivityResultListener {
    public void onTabActivityResult(int requestCode, int resultCode, Intent data);
}
