package com.zallemex.news.jiecaonews.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.publish.PublishUgcJob;
import com.zallemex.news.jiecaonews.pojo.GoodsItem;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.TimeUtils;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.FileMd5Util;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.BitmapUtil;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.UgcContentManager;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.util.view.popwindow.ClickAction;
import com.zallemex.news.jiecaonews.util.view.popwindow.JCDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Publish screen for a post to 操友圈. The post has an optional text, at most one image, an optional
 * topic or goods item, and share targets.
 */
public class UgcPublishActivity extends BaseActivity {

    private static final int TAKE_PICTURE = 1;
    private static final int LOAD_IMAGE = 2;
    @InjectView(R.id.et_content)
    EditText etPublishContent;
    @InjectView(R.id.image_publish)
    ImageView imgPublish;
    @InjectView(R.id.imgbt_add)
    ImageButton imgBtnAdd;
    @InjectView(R.id.image_layout)
    RelativeLayout imageLayout;
    @InjectView(R.id.qzone)
    CheckBox mQzoneCheckBox;
    @InjectView(R.id.sina)
    CheckBox mSinaCheckBox;

    @InjectView(R.id.ll_warnning_container)
    View llWarnCon;

    @InjectView(R.id.wechat_circle)
    CheckBox mWechatCircle;

    @InjectView(R.id.goods_image)
    ImageView goodsIcon;

    @InjectView(R.id.title)
    TextView goodsTitle;


    /**
     * Upload size cap in bytes: 1024 * 1024 * 10 = 10,485,760. A file of exactly that size is
     * accepted; one byte more is rejected.
     */
    private static int UPLOAD_MAX_LIMIT = (int) (1024 * 1024 * 10);

    private static String TAG = UgcPublishActivity.class.getSimpleName();

    public static String ANALYSE_FROM;

    private String mFilePath;

    private String publishText;

    private List<String> pathList;

    private int ContentType;

    private String mTopicId = null;

    private String mTopicName = null;

    private GoodsItem mGoodItem = null;

    private int mSyncStats;


    private File mFile = null;
    private Bitmap mShowedBitmap;

    /**
     * Starts true, so cancelling a picker closes the screen. The add button clears it, so
     * cancelling that picker keeps the screen open.
     */
    private boolean mShouldFinishIfImageSelectCanceled = true;

    public static void toUgcPublishActivity(Activity fromActivity, String topicId, String topicName) {

        Intent intent = new Intent(fromActivity, UgcPublishActivity.class);
        // topicName is only sent together with topicId. These extra keys must match the ones
        // onCreate reads.
        if (topicId != null) {
            intent.putExtra("topicId", topicId);
            intent.putExtra("topicName", topicName);
        }
        fromActivity.startActivity(intent);
        fromActivity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    public static void toUgcPublishActivity(Activity fromActivity, GoodsItem goodsItem) {

        Intent intent = new Intent(fromActivity, UgcPublishActivity.class);
        intent.putExtra("GOODS_ITEMS", goodsItem);
        fromActivity.startActivity(intent);
        fromActivity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }




    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_publish_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTopicId = getIntent().getStringExtra("topicId");
        mTopicName = getIntent().getStringExtra("topicName");
        mGoodItem = getIntent().getParcelableExtra("GOODS_ITEMS");

        pathList = new ArrayList<String>();

        // Must run before updateShareCheckboxStatus and any other use of the injected views, which
        // are null until then.
        ButterKnife.inject(this);


        updateShareCheckboxStatus();
        // Goods posts hide the share row, and publishUgcContent sends share flag 0 for them.
        if(mGoodItem != null){

            findViewById(R.id.goods_info).setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mGoodItem.urls.get(0), goodsIcon);
            goodsTitle.setText(mGoodItem.name);
            findViewById(R.id.share_layout).setVisibility(View.INVISIBLE);
        }


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            setmCustomTitleVisibility(true, "操友圈");
        }

        llWarnCon.setVisibility(PrefsHelper.isUgcWarningShowed() ? View.GONE : View.VISIBLE);
    }

    /**
     * Bit layout matches createSharePlatformFlag: 1 is WeChat circle, 2 is Qzone, 4 is Sina. The
     * Sina box is always visible; the other two only show when their app is installed.
     */
    private void updateShareCheckboxStatus() {
        int flag = PrefsHelper.getSharePlatformFlagAfterUgcPublish();
        mWechatCircle.setChecked((flag & 1) == 1);
        mQzoneCheckBox.setChecked((flag & 2) == 2);
        mSinaCheckBox.setChecked((flag & 4) == 4);

        mWechatCircle.setVisibility(UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN) ? View.VISIBLE : View.GONE);
        mQzoneCheckBox.setVisibility(!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ) ? View.GONE : View.VISIBLE);
    }

    private void switchToGetPic() {
        UgcContentManager.getInstance().clearAll();
        Intent intent = new Intent(UgcPublishActivity.this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        // Single selection. onActivityResult reads only the first returned path.
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setTitle("");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This runs each time the menu is prepared, so old items are cleared first or they would
        // be duplicated.
        menu.clear();
        getMenuInflater().inflate(R.menu.publish_content, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.content_send:
                AnalyticsFacade.trackEvent(this, "UGC_编辑页_发布按钮");
                // Order is sign-in, then phone binding, then publish. Each failure callback does
                // nothing, so nothing is published. The break keeps publishing waiting on the
                // sign-in callback.
                if(!AccountManager.loadUserInfo(this).isLoggedIn()){
                    ManagerUtil.startSignInWithCallback(UgcPublishActivity.this, new SignInActivity.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            if(!AccountManager.loadUserInfo(UgcPublishActivity.this).isBindPhone()){
                                BindPhoneActivity.startActivity(UgcPublishActivity.this, new BindPhoneActivity.BindPhoneCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        publishContent(item);
                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                });
                            }else{
                                publishContent(item);
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                    break;
                }

                if(!AccountManager.loadUserInfo(this).isBindPhone()){
                    BindPhoneActivity.startActivity(this, new BindPhoneActivity.BindPhoneCallBack() {
                        @Override
                        public void onSuccess() {
                            publishContent(item);
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                }else{
                    publishContent(item);
                }


                break;
            default:
                break;
        }
        return true;
    }

    public void publishContent(MenuItem item) {

        // Also refreshes publishText from the field. Text that is only whitespace counts as empty.
        ContentType = getUgcContentType();

        if(ContentType == 0){
            ToastUtil.showCroutonText(UgcPublishActivity.this, "至少一张图片或一段文字");
            return;
        }
        if(NetworkUtils.isNetworkAvailable(UgcPublishActivity.this)){

            // The send item is disabled before the job is queued, so a second tap cannot queue it
            // twice. Without network it stays enabled for a retry.
            item.setEnabled(false);
            publishUgcContent();
            AnalyticsFacade.trackEvent(this, "操友圈_发帖_点击");
        }else{

            ToastUtil.showCroutonText(UgcPublishActivity.this, "节操和网都掉地上了，快捡起来吧~~");
        }
    }

    @Override
    public void onBackPressed() {

        ContentType = getUgcContentType();
        // With text or an image present, leaving goes through the confirm dialog. With neither, it
        // goes straight back.
        if(ContentType != 0){
            UgcContentManager.getInstance().clearAll();
            ManagerUtil.hideKeyboard(etPublishContent);
            JCDialog draftDialog = new JCDialog(UgcPublishActivity.this, R.layout.item_popup_draft,
                    new JCDialog.DraftDialogListener() {
                        @ClickAction(R.id.tv_sure)
                        @Override
                        public void onClick() {
                            if(mFile != null && mFile.exists()) {
                                mFile = null;
                                pathList.clear();
                            }
                            goBack();
                        }
                    });
            draftDialog.show();
        }else {
            goBack();
        }

    }

    public void goBack(){
        // Calls super directly; going through the overridden onBackPressed would reopen the
        // dialog.
        super.onBackPressed();
        overridePendingTransition(-1, R.anim.roll_down);
    }

    /**
     * 发布UGC内容
     */
    private void publishUgcContent() {

        ContentType = getUgcContentType();

        List<String> pathsMd5 = new ArrayList<String>();
        for (int i = 0; i < pathList.size(); i++) {

            // pathsMd5 is built in the same order as pathList, so index i of both lists refers to
            // the same file.
            pathsMd5.add(FileMd5Util.computeFileMd5(new File(pathList.get(i))));
        }

        int shareFlag = 0;
        if(mGoodItem == null) shareFlag = createSharePlatformFlag();

        // The flag is saved even when it is 0 for a goods post, so the next publish screen opens
        // with all share boxes unchecked.
        PrefsHelper.setSharePlatformFlagAfterUgcPublish(shareFlag);

        // The job runs in the application's job manager and outlives this activity, which finishes
        // right after queueing it.
        JieCaoApplication.getInstance().getJobManager().addJob(
                new PublishUgcJob(publishText, pathList, pathsMd5, ContentType, mSyncStats, mTopicId, mTopicName, shareFlag,mGoodItem == null?null :mGoodItem.encodedId));

        AppConfig.isLoggedInFlag = true;
        EventBus.getDefault().post(new EventMessage().setType(19));
        finish();
        overridePendingTransition(-1, R.anim.roll_down);
    }

    /**
     * Example: WeChat circle and Sina checked gives 1 | 4 = 5.
     */
    private int createSharePlatformFlag() {
        int flag = 0;


        if (mWechatCircle.isChecked()) {
            flag |= 1;
        }

        if (mQzoneCheckBox.isChecked()) {
            flag |= 2;
        } else {
            flag &= ~2;
        }

        if (mSinaCheckBox.isChecked()) {
            flag |= 4;
        } else {
            flag &= ~4;
        }
        return flag;
    }

    /**
     * 内容类型： 0为无效类型(文字和图片都没有)、1为纯文字、2为纯图、3为图文
     */
    private int getUgcContentType() {
        // Text with an image gives 3; image only gives 2; text only stays 1; neither gives 0. Also
        // sets publishText and mSyncStats as side effects.
        int contentType = 1;

        publishText = etPublishContent.getText().toString().trim();

        mSyncStats = 1;
        if (!TextUtils.isEmpty(publishText) && !pathList.isEmpty()) {
            contentType = 3;
        } else {

            if (TextUtils.isEmpty(publishText)) {
                contentType = 0;
            }
            if (!pathList.isEmpty()) {
                contentType = 2;
            }
        }
        return contentType;
    }

    @OnClick(R.id.imgbt_add)
    public void ClickAddImageButton(View v) {

        ManagerUtil.hideKeyboard(v);
        mShouldFinishIfImageSelectCanceled = false;
        switchToGetPic();
    }

    private void pickPhotoByAlbum() {

        // If no app handles ACTION_PICK, startActivityForResult throws. The screen then closes,
        // and the toast uses the application context because this activity is finishing.
        try {
            Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(picture, LOAD_IMAGE);
        } catch (RuntimeException e) {

            finish();
            ToastUtil.showCroutonText(JieCaoApplication.getInstance(), "打开图库失败");
        }
    }

    @OnClick(R.id.btn_del)
    public void ClickDelButton(View v) {
        if (!pathList.isEmpty()) {
            if(mFile != null && mFile.exists()){
                mFile = null;
            }
            pathList.clear();
        }
        // The preview is hidden before its bitmap is recycled. It only becomes visible again
        // through showPreviewPic, which sets a new bitmap.
        imageLayout.setVisibility(View.GONE);
        imgBtnAdd.setVisibility(View.VISIBLE);

        recycleShowedBitmap();
        System.gc();
    }

    @OnClick(R.id.btn_close)
    public void closeWarn(View v) {
        llWarnCon.setVisibility(View.GONE);
        // Persisted so onCreate keeps the warning hidden on later visits.
        PrefsHelper.setUgcWarningShowed(true);
    }

    private void recycleShowedBitmap() {
        // Safe to call repeatedly, for example after delete and then again in onDestroy.
        if (mShowedBitmap != null && !mShowedBitmap.isRecycled()) {
            mShowedBitmap.recycle();
            mShowedBitmap = null;
        }
    }

    /**
     * Kept distinct from TAKE_PICTURE and LOAD_IMAGE so onActivityResult can tell the results
     * apart.
     */
    private static final int REQUEST_IMAGE = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {

        // A cancel from any request drops the chosen image path, not only a cancel from the image
        // selector.
        if (resultCode == Activity.RESULT_CANCELED) {
            if(mFile != null && mFile.exists()) {
                mFile = null;
            }
            pathList.clear();
            if (mShouldFinishIfImageSelectCanceled) {
                finish();
            }
        }
        switch (requestCode) {
            case REQUEST_IMAGE: {
                if (resultCode == RESULT_OK) {
                    List<String> paths = data.getStringArrayListExtra("select_result");
                    if (paths != null && paths.size() > 0) {

                        String imagePath = paths.get(0);

                        mFile = new File(imagePath);
                        if (mFile.exists()) {
                            // An oversized file is not added to pathList, so the add button stays
                            // visible and another image can be picked.
                            if (mFile.length() > UPLOAD_MAX_LIMIT) {
                                ToastUtil.showCroutonText(UgcPublishActivity.this, "图片过大,请选择其他图片!");
                                return;
                            }
                            Logger.debug(TAG, "FILE exists");
                            pathList.add(mFile.getPath());
                            int degree = BitmapUtil.getExifRotation(mFile.getPath());
                            // The image is rotated by the degree read from the file, then cut to
                            // an 80dp square thumbnail for the preview.
                            showPreviewPic(mFile.getPath(), degree);
                        } else {
                            Logger.debug(TAG, "FILE NOT exists");
                            ToastUtil.showCroutonText(UgcPublishActivity.this, "图片文件不存在!");
                            pathList.clear();
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", mFilePath);
        Logger.error(TAG, "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only fills mFilePath if it is still empty, so a value already set is not overwritten by
        // the saved one.
        if (TextUtils.isEmpty(mFilePath)) {
            mFilePath = savedInstanceState.getString("filePath");
        }
        Logger.error(TAG, "onRestoreInstanceState");
    }

    /**
     * 显示预览图片
     */
    private void showPreviewPic(String filePath, int degree) {
        // Kept in a field so the delete button and onDestroy can recycle it.
        mShowedBitmap = ThumbnailUtils.extractThumbnail(BitmapUtil.decodeFileWithRotation(filePath, degree), TimeUtils.dipToPx(this, 80.0F), TimeUtils.dipToPx(this, 80.0F));
        imageLayout.setVisibility(View.VISIBLE);
        imgBtnAdd.setVisibility(View.GONE);
        imgPublish.setImageBitmap(mShowedBitmap);
    }


    @Override
    protected String setActivityEventName() {
        return TAG;
    }

    @Override
    protected void onDestroy() {
        recycleShowedBitmap();
        super.onDestroy();
    }
}
