/*
 * Lets a logged-in user edit nickname, gender, signature, invite code and avatar, then saves the
 * profile locally and on the server. Choosing an avatar runs through chained activity results: the
 * gallery or camera result goes to the system crop screen, and its output is re-encoded as JPEG
 * into mNewAvatarFile. Saving copies the form into mUserProfile, stores it, and runs an Rx chain
 * on an io thread. The chain uploads the avatar if one was chosen and then posts the profile
 * fields. The main-thread callbacks dismiss the progress dialog and finish the screen. When the
 * screen is opened from login, leaving without a successful save logs the user out.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.orhanobut.hawk.Hawk;
import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutPicUpload;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.pojo.HostConfig;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;
import com.zallemex.news.jiecaonews.util.UserProfileManager;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.ManagerUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit.mime.TypedFile;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class UserProfileEditActivity extends BaseActivity {
    private static final String TAG = UserProfileEditActivity.class.getSimpleName();

    /**
     * Boolean extra. When it is true, leaving by back or home without a successful save logs the
     * user out.
     */
    public final static String EXTRA_START_FROM_LOGIN = "ExtraForceLogoutIfNotSaveProfile";
    /**
     * Boolean extra. When it is true the invite code row is shown, unless the stored host config
     * turns invites off.
     */
    public final static String EXTRA_IS_NEW_USER = "ExtraUserProfile";

    /**
     * Base names of the three temp images in the external "jiecao" directory.
     * getTempPictureFileUri appends ".jpg", so each step reuses one fixed file that later picks
     * overwrite.
     */
    private static final String TEMP_AVATAR_CAPTURE_FILENAME = "tempCapturedAvatar";
    private static final String TEMP_AVATAR_CROP_FILENAME = "tempCropedAdatar";
    private static final String TEMP_AVATAR_COMPRESS_FILENAME = "tempCompressedAvatar";

    /**
     * Used for both crop size extras, so the crop screen returns a 640 by 640 square.
     */
    private static final int CROP_PICTURE_WIDTH = 640;
    /**
     * Request codes that onActivityResult uses to tell the gallery, crop and camera results apart.
     */
    private static final int PICK_PICTURE_REQUEST = 11;
    private static final int CROP_PICTURE_REQUEST = 12;
    private static final int CAPTURE_PICTURE_REQUEST = 13;

    /**
     * Profile being edited, loaded in onCreate. Form values are copied into it on save, and
     * uploadFile writes the new avatar URLs into it from the io thread.
     */
    private UserProfile mUserProfile;

    /**
     * Compressed JPEG ready for upload. It stays null until a crop has been compressed
     * successfully, and null makes the Rx filter skip the avatar upload.
     */
    private File mNewAvatarFile;

    private ACProgressFlower mUploadPromptDialog;

    /**
     * Set in onDestroy, so the delayed finish posted after a successful upload does nothing once
     * the screen is gone.
     */
    private boolean mIsDestroyed;

    /**
     * Cleared when the user taps save, so the finish that follows a successful upload does not log
     * out.
     */
    private boolean mStartFromLogin;

    /**
     * Kept so onDestroy can unsubscribe and stop callbacks that touch views after the activity is
     * destroyed.
     */
    private Subscription mUploadUserProfileSubscription;

    @InjectView(R.id.fl_head_container)
    FrameLayout flHeadContainer;
    @InjectView(R.id.avatar)
    ImageView mAvatarImageView;
    @InjectView(R.id.iv_icon_bg)
    ImageView mIconImageViewBg;
    @InjectView(R.id.icon)
    ImageView mIconImageView;
    @InjectView(R.id.nickname)
    EditText mNicknameEditView;
    @InjectView(R.id.gender)
    RadioGroup mGenderRadioGroup;
    @InjectView(R.id.signature)
    EditText mSignEditView;

    @InjectView(R.id.invidecode)
    EditText mInvidecodeEditView;

    @InjectView(R.id.invide_layout)
    LinearLayout invideCodeLayout;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_user_profile_edit;
    }

    @Override
    protected String setActivityEventName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before initViewWithDefaultValues, which reads the bound views.
        ButterKnife.inject(this);

        // Without a logged-in account the activity is asked to finish, but the rest of onCreate
        // still runs.
        AccountManager.UserInfo userInfo = AccountManager.loadUserInfo(this);
        if (userInfo == null || !userInfo.isLoggedIn()) {
            finish();
        }

        mUserProfile = UserProfileManager.getInstance(this).getProfile();

        initViewWithDefaultValues();

        // The hasExtra check keeps the field false when the extra is absent.
        if (getIntent().hasExtra(EXTRA_START_FROM_LOGIN)) {
            mStartFromLogin = getIntent().getBooleanExtra(EXTRA_START_FROM_LOGIN, false);
        }

        if (getIntent().getBooleanExtra(EXTRA_IS_NEW_USER, false)){
            invideCodeLayout.setVisibility(View.VISIBLE);
        }

        // This check comes after the new-user check. A config whose invite status is anything but
        // 1 therefore hides the invite row, even for a new user.
        HostConfig hostSite = (HostConfig) Hawk.get("springboardsite_store");

        if(hostSite.getInviteStatus() != 1){
            invideCodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the header to a square of screen width, then fills the form from mUserProfile. With no
     * profile, only the sizing happens.
     */
    private void initViewWithDefaultValues() {
        int minEdgePx = ManagerUtil.getScreenWidth(this);
        ViewGroup.LayoutParams flHeadContainerLp = flHeadContainer.getLayoutParams();
        flHeadContainerLp.height = minEdgePx;
        flHeadContainerLp.width = minEdgePx;
        flHeadContainer.setLayoutParams(flHeadContainerLp);


        if (mUserProfile == null) return;

        // A non-blank avatar hides the round icon and its background and shows the full image.
        // Otherwise the icon is shown over a default background, and it is loaded only when icon
        // is non-empty.
        String avatar = mUserProfile.avatar;
        if (avatar != null && !TextUtils.isEmpty(avatar.trim())) {
            mIconImageView.setVisibility(View.GONE);
            mIconImageViewBg.setVisibility(View.GONE);
            ImageLoader.loadImage(avatar, mAvatarImageView);
        } else {
            mIconImageView.setVisibility(View.VISIBLE);
            mIconImageViewBg.setVisibility(View.VISIBLE);
            String icon = mUserProfile.icon;
            if(icon != null && !TextUtils.isEmpty(icon)){
                ImageLoader.loadCircleAvatar(icon, mIconImageView);
            }
            mAvatarImageView.setBackgroundResource(R.drawable.profile_bg_me);

        }

        // A nickname of only whitespace is not shown. Otherwise the cursor goes after the trimmed
        // text, so " Tom " shows "Tom" with the selection at 3.
        String nickName = mUserProfile.nickname;
        if (nickName != null && !TextUtils.isEmpty(nickName.trim())) {
            mNicknameEditView.setText(mUserProfile.nickname.trim());
            mNicknameEditView.setSelection(mNicknameEditView.getText().length());
        }

        // 1 checks female and 0 checks male. Any other value leaves the group as the layout set
        // it.
        int gender = mUserProfile.gender;
        if (gender == 1) {
            mGenderRadioGroup.check(R.id.gender_female);
        } else if (gender == 0) {
            mGenderRadioGroup.check(R.id.gender_male);
        }

        mSignEditView.setText(mUserProfile.sign);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The title text goes through the custom title view, with the confirm wording when the
        // screen was opened from login.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (mStartFromLogin) {
            getSupportActionBar().setTitle("");
            setmCustomTitleVisibility(true, getString(R.string.edit_profile_confirm));
        } else {
            getSupportActionBar().setTitle("");
            setmCustomTitleVisibility(true, getString(R.string.edit_profile));
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, and the logout then applies only in the from-login
        // case.
        super.onBackPressed();

        logoutIfNeccessary();
    }

    private void logoutIfNeccessary() {
        if (mStartFromLogin) {
            AccountManager.logout();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing before inflating keeps repeated calls from adding the save item twice.
        menu.clear();

        getMenuInflater().inflate(R.menu.edit_profile_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home behaves like back. Save needs non-empty nickname text, otherwise a prompt asks the
        // user to complete the info. A nickname of only spaces passes this check, and
        // uploadProfile then keeps the stored nickname.
        switch (item.getItemId()) {
            case android.R.id.home:
                logoutIfNeccessary();
                finish();
                break;
            case R.id.finish_to_save:
                if (TextUtils.isEmpty(mNicknameEditView.getText().toString())) {
                    ToastUtil.showCroutonText(this, "请补全信息");
                } else {
                    // Cleared before the upload, so neither the delayed finish nor a later back
                    // press logs out.
                    mStartFromLogin = false;
                    uploadProfile();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The flag is set first so an already-posted delayed finish sees it. Unsubscribing drops
        // pending callbacks, and the dialog is dismissed so it does not outlive the window.
        mIsDestroyed = true;

        if(mUploadUserProfileSubscription != null && !mUploadUserProfileSubscription.isUnsubscribed()){
            mUploadUserProfileSubscription.unsubscribe();
        }
        if (mUploadPromptDialog != null && mUploadPromptDialog.isShowing()) {
            mUploadPromptDialog.dismiss();
        }

        super.onDestroy();
    }

    /**
     * A blank nickname or signature keeps the stored value, and gender changes only when a button
     * is checked. The invite code is always overwritten, empty text included, and buildQueryString
     * then leaves an empty code out.
     */
    private void uploadProfile() {
        String nickname = mNicknameEditView.getText().toString();
        if (nickname != null && !TextUtils.isEmpty(nickname.trim())) {
            mUserProfile.nickname = nickname;
        }

        int genderId = mGenderRadioGroup.getCheckedRadioButtonId();
        if (genderId == R.id.gender_female) {
            mUserProfile.gender = 1;
        } else if (genderId == R.id.gender_male) {
            mUserProfile.gender = 0;
        }

        String sign = mSignEditView.getText().toString();
        if (sign != null && !TextUtils.isEmpty(sign.trim())) {
            mUserProfile.sign = sign;
        }

        //邀请码
        mUserProfile.inviteCode = mInvidecodeEditView.getText().toString().trim();

        // first save locally
        UserProfileManager.getInstance(this).saveUserProfile(mUserProfile);
        // Both stores are written before the network steps, so local edits stay even if the upload
        // fails. saveProfile keys its copy by encodedUserId.
        UserProfileManager.getInstance(this).saveProfile(mUserProfile.encodedUserId,
                mUserProfile);

        uploadAvatarAndUserProfileInternal();

        // The dialog is shown after the chain starts but still before any result arrives. Results
        // are delivered on the main thread, so they can only run after this method returns.
        showUploadingPromptDialog();
    }

    private void showUploadingPromptDialog() {
        // Builds a fresh spinner dialog on every save, replacing the previous one in the field,
        // and shows it.
        mUploadPromptDialog = new ACProgressFlower.Builder(this)
                .direction(100)
                .themeColor(Color.WHITE)
                .text(getString(R.string.upload_profile_hint))
                .fadeColor(Color.DKGRAY)
                .build();
        mUploadPromptDialog.show();
    }

    /**
     * Always dismisses the dialog. Only on success does it copy the nickname to the stored account
     * info, show a toast and finish after 800 ms unless the activity was destroyed. Failure leaves
     * the screen open so the user can save again.
     */
    private void dismissUploadingPromptDialog(boolean success) {
        if (mUploadPromptDialog != null && mUploadPromptDialog.isShowing()) {
            mUploadPromptDialog.dismiss();
        }

        if (success) {
            AccountManager.UserInfo info = AccountManager.loadUserInfo(this);
            info.setName(mUserProfile.nickname); // sync account name with user info
            info.saveTo(this); // sync with account manager

            ToastUtil.showCroutonText(this, success ? "上传成功" : "上传失败");

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs later on the main thread, so the destroy check keeps it from finishing
                    // an activity that is already gone. After a save from the menu,
                    // mStartFromLogin is false, so no logout happens here.
                    if (!mIsDestroyed) {
                        logoutIfNeccessary();
                        UserProfileEditActivity.this.finish();
                    }
                }
            }, 800);
        }
    }

    public void selectAvatar(View source) {

        // The dialog is shown first, and then its window content is replaced with the custom
        // layout. That is why the option views are looked up from the window afterwards.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.SigninDialog).create();
        dialog.show();

        Window window = dialog.getWindow();

        window.setContentView(R.layout.dialog_profile_select_avatar);
        // The value has every bit except FLAG_DIM_BEHIND and is masked to that one flag, so
        // dimming behind the dialog is turned off.
        window.setFlags(~WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        View pickUpPicture = window.findViewById(R.id.pickupPicture);
        pickUpPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPictrueAsAvatar();
                dialog.dismiss();
            }
        });
        View capturePicture = window.findViewById(R.id.capturePicture);
        capturePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capturePictureAsAvatar();
                dialog.dismiss();
            }
        });
    }

    private void pickPictrueAsAvatar() {
        // ACTION_PICK on the media store images returns the chosen image's content URI in the
        // result data.
        Intent picIntent = new Intent(Intent.ACTION_PICK);
        picIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(picIntent, PICK_PICTURE_REQUEST);
    }

    private void capturePictureAsAvatar() {
        Uri captureFileUri = getTempPictureFileUri(TEMP_AVATAR_CAPTURE_FILENAME);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
           captureFileUri = getTempPictureContentUri(TEMP_AVATAR_CAPTURE_FILENAME);
        }

        Intent capIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureFileUri);
        // If no app handles image capture, nothing happens.
        if (capIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(capIntent, CAPTURE_PICTURE_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code is handed to its own handler, and unknown codes are ignored.
        switch (requestCode) {
            case PICK_PICTURE_REQUEST:
                onPickPictureResult(resultCode, data);
                break;
            case CROP_PICTURE_REQUEST:
                onCropPictureResult(resultCode);
                break;
            case CAPTURE_PICTURE_REQUEST:
                onCapturePictureReuslt(resultCode);
                break;
            default:
                break;
        }
    }

    private void onPickPictureResult(int resultCode, Intent data) {
        // Only a successful pick that carries a URI starts cropping, and a cancel does nothing.
        if (resultCode == RESULT_OK) {
            Uri pickedImageUri = data.getData();
            if (pickedImageUri != null) {
                cropPicture(pickedImageUri, CROP_PICTURE_WIDTH, CROP_PICTURE_WIDTH);
            }
        }
    }

    private void onCapturePictureReuslt(int resultCode) {
        if (resultCode == RESULT_OK) {
            // The camera writes to the EXTRA_OUTPUT file and returns no URI. The same temp file's
            // URI is rebuilt here, with the same Android N check used when it was requested.
            Uri capturedImageUri = getTempPictureFileUri(TEMP_AVATAR_CAPTURE_FILENAME);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                capturedImageUri = getTempPictureContentUri(TEMP_AVATAR_CAPTURE_FILENAME);
            }

            if (capturedImageUri != null) {
                cropPicture(capturedImageUri, CROP_PICTURE_WIDTH, CROP_PICTURE_WIDTH);
            } else {
                ToastUtil.showCroutonText(this, "获取图片失败");
            }
        }
    }

    private void onCropPictureResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            // The crop screen wrote its result to the crop temp file. It is decoded and re-encoded
            // as JPEG at quality 80 into the compress temp file, and only a successful compress
            // sets mNewAvatarFile.
            Uri croppedImageUri = getTempPictureFileUri(TEMP_AVATAR_CROP_FILENAME);
            if (croppedImageUri != null) {
                try {
                    Bitmap originPic = BitmapFactory.decodeFile(croppedImageUri.getPath());

                    if (originPic != null) {
                        Uri compressedFileUri = getTempPictureFileUri(TEMP_AVATAR_COMPRESS_FILENAME);
                        if (compressedFileUri != null) {
                            OutputStream compressOut = getContentResolver().openOutputStream(compressedFileUri);
                            boolean compressSuccess;
                            try {
                                compressSuccess = originPic.compress(
                                        Bitmap.CompressFormat.JPEG,
                                        80,
                                        compressOut);
                            } finally {
                                // The stream is closed even when compress throws.
                                compressOut.close();
                            }
                            if (compressSuccess) {
                                mNewAvatarFile = new File(compressedFileUri.getPath());
                            }
                        }
                    }

                    // The preview is updated with the decoded bitmap whether or not compression
                    // succeeded. Any exception is printed and dropped, leaving mNewAvatarFile as
                    // it was.
                    mAvatarImageView.setImageBitmap(originPic);
                    mIconImageView.setVisibility(View.GONE);
                    mIconImageViewBg.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showCroutonText(this, "截取图片失败");
            }
        }
    }

    /**
     * Sends the image to the system crop action and asks for a 1:1 crop scaled to outputX by
     * outputY. return-data is false, so the result is written to the crop temp file instead of
     * coming back in the intent. A missing temp file stops here with a storage prompt.
     */
    private void cropPicture(Uri inputPic, int outputX, int outputY) {
        Uri output = getTempPictureFileUri(TEMP_AVATAR_CROP_FILENAME);
        if (output == null) {
            ToastUtil.showCroutonText(this, "存储卡不可用");
        } else {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");

            // Lets the crop app read a content URI, such as the one from the gallery or from
            // FileProvider.
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            cropIntent.setDataAndType(inputPic, "image/*");

            cropIntent.putExtra("crop", true);

            // aspectX aspectY 是宽高的比例
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);

            // outputX outputY 是裁剪图片宽高
            cropIntent.putExtra("outputX", outputX);
            cropIntent.putExtra("outputY", outputY);

            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);

            cropIntent.putExtra("noFadeDetection", true);

            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra("scaleUpIfNeeded", true);

            // 裁剪后图片保存到缓存文件中
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);

            startActivityForResult(cropIntent, CROP_PICTURE_REQUEST);
        }
    }

    // Used to remove all temporarory avatar files during selecting avatar
    private void cleanTempAvatarFiles() {
        // Runs after a successful upload and deletes each file only if it is present.
        // getTempPictureFileUri creates an empty file when one is missing, and that file is
        // deleted here too.
        String[] tempFileNames = {
                TEMP_AVATAR_CAPTURE_FILENAME,
                TEMP_AVATAR_COMPRESS_FILENAME,
                TEMP_AVATAR_CROP_FILENAME};
        for (String tmpFileName : tempFileNames) {
            Uri tmpFileUri = getTempPictureFileUri(tmpFileName);
            if (tmpFileUri != null) {
                File tmpFile = new File(tmpFileUri.getPath());
                if (tmpFile.exists()) {
                    tmpFile.delete();
                }
            }
        }
    }

    private Uri getTempPictureFileUri(String fileName) {
        Uri tmpFileUri = null;
        File mainDirectory = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mainDirectory = new File(Environment.getExternalStorageDirectory(), "jiecao");
            if (!mainDirectory.exists()) {
                mainDirectory.mkdir();
            }
        }

        File tmpFile = new File(mainDirectory, fileName + ".jpg");
        if (!tmpFile.exists()) {
            try {
                tmpFile.createNewFile();
            } catch (IOException e) {
                Logger.error(TAG, e.getMessage());
                return tmpFileUri;
            }
        }

        return Uri.fromFile(tmpFile);
    }

    /**
     * Uses the same file logic as getTempPictureFileUri, but returns a FileProvider content URI
     * under the app's provider authority. That provider must cover this path, or getUriForFile
     * throws.
     */
    private Uri getTempPictureContentUri(String fileName) {
        Uri tmpFileUri = null;
        File mainDirectory = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mainDirectory = new File(Environment.getExternalStorageDirectory(), "jiecao");
            if (!mainDirectory.exists()) {
                mainDirectory.mkdir();
            }
        }

        File tmpFile = new File(mainDirectory, fileName + ".jpg");
        if (!tmpFile.exists()) {
            try {
                tmpFile.createNewFile();
            } catch (IOException e) {
                Logger.error(TAG, e.getMessage());
                return tmpFileUri;
            }
        }

        return  FileProvider.getUriForFile(this, "com.zallemex.news.jiecaonews.provider", tmpFile);
    }

    private void uploadAvatarAndUserProfileInternal() {
        // Logs the calling thread's name, which is the main thread when this is called from
        // uploadProfile.
        Logger.error("MainThread", Thread.currentThread().getName());

        // The avatar step runs only when mNewAvatarFile is set, and concatWith starts the profile
        // update only after that step completes, so the query already carries the new avatar URL.
        // Network calls run on the io scheduler and callbacks run on the main thread. Only the
        // last step's result reaches the first callback, so it runs once after both steps.
        // Any failure resubscribes once and reruns both steps from the start, including
        // the avatar upload. A second failure reaches the error callback with the thrown message.
        mUploadUserProfileSubscription = Observable.just(mNewAvatarFile)
                .filter(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {
                        return file != null;
                    }
                })
                .map(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {
                        return uploadFile(file);
                    }
                })
                .concatWith(Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        return runUpdate();
                    }

                    public Boolean runUpdate() throws Exception {
                        Logger.error("concatWithThread", Thread.currentThread().getName());
                        return updateUserProfileInfo();
                    }
                }))
                .last()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean uploaded) {
                        dismissUploadingPromptDialog(true);
                        cleanTempAvatarFiles();

                        EventBus.getDefault().post(
                                new EventMessage().setType(14));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Shows the thrown message, which uploadFile and updateUserProfileInfo set
                        // to a user-facing text or to the server's msg.
                        dismissUploadingPromptDialog(false);
                        ToastUtil.showCroutonText(UserProfileEditActivity.this, throwable == null ? "上传失败" : throwable.getMessage());
                    }
                });
    }

    /**
     * Runs on the io thread inside the Rx map. Every failure becomes a RuntimeException whose
     * message the error callback shows. Success needs status 0 and at least one returned picture
     * entry.
     */
    private boolean uploadFile(File fileToUpload) {
        TypedFile typedFileToUpload = new TypedFile("image/jpeg", fileToUpload);
        PBAboutPicUpload.PBPicUploadResult uploadResult;
        try {
            uploadResult = ApiServicePool.getImageUploadApi().uploadUserProfileAvatar(typedFileToUpload);
        } catch (Exception e) {
            Logger.error(TAG, "Upload user avatar network failed:" + e.getMessage());
            e.printStackTrace();
            throw new RuntimeException("头像上传失败");
        }
        if (uploadResult == null || uploadResult.getStatus() == null) {
            Logger.error(TAG, "Upload avatar failed, reason: can not get response status.");
            throw new RuntimeException("上传头像失败");
        }

        PBAboutStatus.PBCommonStatus status = uploadResult.getStatus();
        if (status.getStatus() != 0) {
            Logger.error(TAG, "Upload avatar failed, reason:" + status.getMsg());
            throw new RuntimeException(status.getMsg());
        }

        if (uploadResult.getPicListCount() <= 0) {
            Logger.debug(TAG, "Upload avatar success, but no avatar url returned");
            throw new RuntimeException("上传头像失败");
        }

        // Only the first returned picture is used: its url becomes the avatar and its thumb
        // becomes the round icon.
        String avatarUrl = uploadResult.getPicList(0).getUrl();
        String iconUrl = uploadResult.getPicList(0).getThumb();

        // set new avatar url in user profile
        mUserProfile.avatar = avatarUrl;
        mUserProfile.icon = iconUrl;
        // Saved right away, so the local copy keeps the new URLs even if the profile update that
        // follows fails. A retry uploads the file again.
        UserProfileManager.getInstance(UserProfileEditActivity.this).
                saveProfile(
                        mUserProfile.encodedUserId,
                        mUserProfile
                );

        Logger.debug(TAG, "Upload avatar success, url:" + avatarUrl);

        return true;
    }

    /**
     * Posts the profile fields for encodedUserId. A network exception, a null status or a non-zero
     * status becomes a RuntimeException, and the last case carries the server's msg.
     */
    private boolean updateUserProfileInfo() {
        PBAboutStatus.PBCommonStatus status;
        try {
            status = ApiServicePool.getMainApi().
                    uploadUserProfileInfo(
                            mUserProfile.encodedUserId,
                            buildQueryString(mUserProfile));
        } catch (Exception e) {
            Logger.error(TAG, "Upload user profile info network failed:" + e.getMessage());
            e.printStackTrace();
            throw new RuntimeException("保存失败，请重试");
        }
        if (status == null) {
            throw new RuntimeException("保存失败，请重试");
        } else if (status.getStatus() != 0) {
            throw new RuntimeException(status.getMsg());
        }

        Logger.debug(TAG, "Upload profile info success!");

        return true;
    }

    /**
     * Adds only non-blank fields. gender is an int and String.valueOf never yields blank text, so
     * gender is always sent; for example, 0 gives gender=0. The invite code goes out under the key
     * "invite".
     */
    private Map<String, String> buildQueryString(UserProfile userProfile) {
        Map<String, String> queries = new HashMap<>();
        if (isNotEmpty(userProfile.nickname)) {
            queries.put("nickname", userProfile.nickname);
        }
        if (isNotEmpty(userProfile.avatar)) {
            queries.put("avatar", userProfile.avatar);
        }

        if(isNotEmpty(String.valueOf(userProfile.gender))){
            queries.put("gender", String.valueOf(userProfile.gender));
        }
        if (isNotEmpty(userProfile.birthday)) {
            queries.put("birthday", userProfile.birthday);
        }
        if (isNotEmpty(userProfile.constellation)) {
            queries.put("constellation", userProfile.constellation);
        }
        if (isNotEmpty(userProfile.sign)) {
            queries.put("sign", userProfile.sign);
        }

        //邀请码
        if (isNotEmpty(userProfile.inviteCode)){
            queries.put("invite", userProfile.inviteCode);
        }
        return queries;
    }

    /**
     * False for null, empty or whitespace-only text such as "  ".
     */
    private boolean isNotEmpty(String value) {
        return value != null && !TextUtils.isEmpty(value.trim());
    }

}
