/*
 * A full-screen viewer for one image URL taken from the launching intent. From the URL it picks
 * either a GIF fragment or a normal image fragment, and it replaces whatever the container holds,
 * both on creation and when a new intent arrives. If the URL is missing or blank, the screen
 * closes itself. Pressing back closes the screen with a zoom-out fade animation.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.view.fragment.GifPreviewFragment;
import com.zallemex.news.jiecaonews.view.fragment.NormalImagePreviewFragment;

public class ImagePreviewActivity extends BaseActivity {

    private static final String TAG = ImagePreviewActivity.class.getSimpleName();

    /**
     * Both extras are written by startActivity and read back in addImagePreviewFragment.
     */
    public static final String EXTRA_IMAGE_URL = "ExtraImageUrl";

    public static final String EXTRA_SHOW_SAVE = "ExtraShowSave";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 基类收到一个带 isImagePreview 标记的新 bundle，而不是保存的状态
        Bundle bundle = new Bundle();
        bundle.putBoolean("isImagePreview",false);
        // The window feature and the fullscreen flag are set before super.onCreate, because
        // Android requires window features to be requested before content is added.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        // The divider field can be null, so it is hidden only when it exists.
        if (mToolbarDivider != null) {
            mToolbarDivider.setVisibility(View.GONE);
        }
        addImagePreviewFragment(getIntent());
        findViewById(R.id.toolbar).setVisibility(View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When this activity receives a new URL, the replace in addImagePreviewFragment swaps out
        // the old fragment instead of stacking a second one.
        super.onNewIntent(intent);
        addImagePreviewFragment(intent);
    }

    private void addImagePreviewFragment(Intent intent) {
        String url = getExtraImageUrl(intent);
        // Saving is shown by default when the extra is absent; the GIF branch ignores this flag.
        boolean showSave = intent.getBooleanExtra(EXTRA_SHOW_SAVE, true);

        Fragment imagePreviewFragment;
        // A null, empty or whitespace-only URL closes the screen without adding a fragment.
        if(url == null || TextUtils.isEmpty(url.trim())) {
            finish();

        } else {
            // The match ignores case, and everything after the last ".gif" is cut off. For
            // example, "a/b.GIF?w=1" gives endPosition 3 and keeps characters 0 to 6, "a/b.GIF",
            // with the original case.
            if(url.toLowerCase().contains(".gif")) {
                int endPosition = url.toLowerCase().lastIndexOf(".gif");
                String gifUrl = (String) url.subSequence(0, endPosition + 4);
                imagePreviewFragment = GifPreviewFragment.newInstance(gifUrl);

            } else {
                 imagePreviewFragment = NormalImagePreviewFragment.newInstance(url, showSave);
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, imagePreviewFragment)
                    .commit();
        }
    }

    /**
     * Returns null when the intent is null or has no URL extra, and the caller treats that the
     * same as a blank URL.
     */
    private String getExtraImageUrl(Intent intent) {
        String url = null;
        if(intent != null && intent.hasExtra(EXTRA_IMAGE_URL))
            url = intent.getStringExtra(EXTRA_IMAGE_URL);

        return url;
    }

    @Override
    protected void onDestroy() {
        // Any crouton still on screen is dismissed before the base class tears the activity down.
        ToastUtil.cancelCrouton();
        super.onDestroy();
    }

    @Override
    protected String setActivityEventName() {
        return ImagePreviewActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_image_preview;
    }

    @Override
    public void onBackPressed() {
        // The transition override comes after finish so that it applies to this exit: no enter
        // animation, and a zoom-out fade for the screen that is leaving.
        finish();
        overridePendingTransition(0, R.anim.zoom_out_alpha);
    }

    /**
     * Callers pass the URL and say whether the normal image viewer should offer saving; both
     * values travel as intent extras.
     */
    public static void startActivity(Context context, String url, boolean showSave) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_IMAGE_URL, url);
        intent.putExtra(EXTRA_SHOW_SAVE, showSave);
        context.startActivity(intent);
    }
}
