/*
 * Opens a fragment on its own screen. The fragment's class name and arguments are sent through the
 * intent, and onCreate rebuilds it with Fragment.instantiate. Only the class and arguments travel,
 * so any other state the caller set on the fragment object is lost, and the class needs a public
 * no-argument constructor.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;

/**
 * Shows one fragment below the toolbar. The fragment travels as its class name and arguments
 * and is made again here.
 */
public class FragmentContainerActivity extends BaseActivity {

    private static final String EXTRA_FRAGMENT = "fragment";
    private static final String EXTRA_ARGUMENTS = "arguments";

    public static void toFragmentContainerActivity(Context context, Fragment fragment) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragment.getClass().getName());
        intent.putExtra(EXTRA_ARGUMENTS, fragment.getArguments());
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (icicle == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT),
                    getIntent().getBundleExtra(EXTRA_ARGUMENTS));
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
