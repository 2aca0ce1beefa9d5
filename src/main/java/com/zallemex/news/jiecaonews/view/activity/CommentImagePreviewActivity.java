/*
 * Previews a local image, read from the LOCAL_IMG_PATH extra, in a zoomable PhotoView. Back closes
 * the screen. Delete posts an EventMessage of type 20 on the default EventBus so whichever
 * subscriber holds the image can react, then closes the screen.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.EventMessage;

import de.greenrobot.event.EventBus;

import uk.co.senab.photoview.PhotoView;

public class CommentImagePreviewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Extra key that callers must fill with the image URI string parsed in onCreate.
     */
    public static String LOCAL_IMG_PATH = "LOCAL_IMG_PATH";

    @InjectView(R.id.btn_back)
    TextView mBtnBack;

    @InjectView(R.id.btn_del)
    TextView mBtnDel;

    @InjectView(R.id.photo_view)
    PhotoView mPhotoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comment_img_preview);

        // Must follow setContentView, because injection looks the views up in the layout just set.
        ButterKnife.inject(this);

        mBtnBack.setOnClickListener(this);
        mBtnDel.setOnClickListener(this);

        Intent intent = getIntent();
        String url = intent.getStringExtra(LOCAL_IMG_PATH);
        mPhotoView.setImageURI(Uri.parse(url));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_del:
                // The post happens before the screen closes, so subscribers get it while this
                // activity is still finishing.
                EventMessage event = new EventMessage().setType(20);
                EventBus.getDefault().post(event);
                onBackPressed();
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        finish();
        // Passing 0 as the enter animation means no animation for the screen underneath; only this
        // screen zooms and fades out.
        overridePendingTransition(0, R.anim.zoom_out_alpha);
    }
}
