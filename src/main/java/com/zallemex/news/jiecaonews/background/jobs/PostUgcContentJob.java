/*
 * Runs a persisted, network-requiring job-queue job that publishes one user post and records each
 * step in UgcContentManager. The first constructor builds a new post, and onAdded stores its first
 * record. The second rebuilds a job from a stored record keyed by createTime. onRun advances
 * syncStatus stage by stage: each helper either moves to the next stage or throws.
 * shouldReRunOnThrowable and onCancel decide the retry or final outcome. Every status change is
 * saved through persistStatus and announced by posting a type-2 JCEvent on the EventBus.
 */
package com.zallemex.news.jiecaonews.background.jobs;

import android.text.TextUtils;

import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutPicUpload;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;
import com.zallemex.news.jiecaonews.pojo.TopicItem;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;
import com.zallemex.news.jiecaonews.rest.RestPool;
import com.zallemex.news.jiecaonews.util.EventTracker;
import com.zallemex.news.jiecaonews.util.JCEvent;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.Md5Util;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.util.UgcContentManager;
import com.zallemex.news.jiecaonews.util.exception.PublishTextException;
import com.zallemex.news.jiecaonews.util.exception.UpdateServerImgException;
import com.zallemex.news.jiecaonews.util.exception.UploadImgException;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Publishes a UGC post in stages: text, then picture upload, then picture URL update. Progress is
 * stored in UgcContentManager under createTime, so a later job can resume from the last
 * finished stage.
 */
public class PostUgcContentJob extends Job {
    /**
     * All jobs share the "ugc" group, so the queue runs them one at a time. A restored job gets
     * the higher priority value, so the queue prefers it over a new post.
     */
    private static int PRIORITY_NONE = 0;
    private static int PRIORITY_NORMAL = 500;
    private static int PRIORITY_HIGH = 1000;
    private final String TAG = PostUgcContentJob.class.getSimpleName();

    // 1 failed, 2 waiting, 3 done
    private int publishStatus;
    // 1 publish text, 2 upload picture, 3 update picture url, 4 all synced
    private int syncStatus;
    /**
     * Type 1 is treated as text only in onRun; any other value takes the picture path.
     */
    private int contentType;
    private long createTime;
    /**
     * True when the job was rebuilt from a stored record; resetToImageUpload reads this flag and
     * clears it.
     */
    private boolean restored;

    private String content;
    private String topicId;
    private String topicName;
    private List<String> imagePaths;
    private List<String> imageMd5s;
    private String ugcId;
    private String remoteUrl;
    private String thumbUrl;

    /**
     * A new post starts as waiting (publishStatus 2), and its creation time becomes the key for
     * its stored record. imagePaths must not be null, because onAdded reads its size.
     */
    public PostUgcContentJob(String content, List<String> imagePaths, List<String> imageMd5s,
                             int contentType, int syncStatus, String topicId, String topicName) {
        super(new Params(PRIORITY_NORMAL).requireNetwork().persist().groupBy("ugc"));
        this.content = content;
        this.imagePaths = imagePaths;
        this.imageMd5s = imageMd5s;
        this.syncStatus = syncStatus;
        this.contentType = contentType;
        this.restored = false;
        this.createTime = System.currentTimeMillis();
        this.publishStatus = 2;

        this.topicId = topicId;
        this.topicName = topicName;
    }

    /**
     * If no record matches createTime, every field keeps its default (syncStatus 0, contentType
     * 0). onRun then matches no stage and returns without finishing.
     */
    public PostUgcContentJob(long createTime) {
        super(new Params(PRIORITY_HIGH).requireNetwork().persist().groupBy("ugc"));
        this.createTime = createTime;
        this.restored = true;
        loadPublishItem();
    }

    @Override
    public void onAdded() {
        Logger.info(TAG, "JOB onAdded, current publish status:" + publishStatus);

        // A restored record already exists and is overwritten with the current state. A new post
        // gets its first record here, carrying only the first image path.
        if (restored) {
            persistStatus();
        } else {
            UgcContentItem ugcContentItem =
                    new UgcContentItem(createTime, ugcId, content, imagePaths.size() > 0 ? imagePaths.get(0) : null, contentType, syncStatus, publishStatus);
            // A topic is attached when either its id or its name is present.
            if (!TextUtils.isEmpty(topicId) || !TextUtils.isEmpty(topicName)) {
                TopicItem topicItem = new TopicItem();
                topicItem.setUuid(topicId);
                topicItem.setName(topicName);
                ugcContentItem.topic = topicItem;
            }
            UgcContentManager.getInstance().add(ugcContentItem);
        }

        EventBus.getDefault().post(new JCEvent().setType(2));
    }

    @Override
    public void onRun() throws Throwable {
        Logger.info(TAG, "JOB onRun");
        // A restored job that was already fully synced finishes without any network call.
        if (syncStatus == 4) {
            finishJob();
            return;
        }

        if (contentType == 1) {
            switch (syncStatus) {
                case 1:
                    if (publishText()) {
                        syncStatus = 4;
                        publishStatus = 3;
                    }
                    break;
                // A text post that already has its text published has nothing left to send.
                case 2:
                    syncStatus = 4;
                    publishStatus = 3;
                    break;
            }
        } else {
            // Stages run in sequence within one call. Starting at 1 publishes the text, uploads
            // the picture and updates the URL; starting at 3 redoes only the URL update.
            switch (syncStatus) {
                case 1:
                    if (publishText()) {
                        // publishText either returns true or throws, so an upload always follows a
                        // published text.
                        uploadImage();
                    }
                    break;
                case 2:
                    uploadImage();
                    break;
                case 3:
                    updateServerImage();
                    break;
            }
        }

        // This is reached only if no stage threw; only a full run reaches stage 4.
        if (syncStatus == 4) {
            finishJob();
        }
    }

    private void finishJob() {
        Logger.info(TAG, "JOB onJobDone");

        this.publishStatus = 3;
        persistStatus();
        EventBus.getDefault().post(new JCEvent().setType(2));
        EventTracker.trackEvent(JieCaoApplication.getAppContext(), "UGC_PUBLISH_SUCCESSED");
    }

    @Override
    protected void onCancel() {
        Logger.warn(TAG, "JOB onCancel");

        // A cancel that arrives after every stage finished is still recorded as done (3);
        // otherwise the post is marked failed (1).
        if (syncStatus == 4) {
            publishStatus = 3;
            persistStatus();
            EventBus.getDefault().post(new JCEvent().setType(2));
        } else {
            publishStatus = 1;
            persistStatus();
            EventBus.getDefault().post(new JCEvent().setType(2));
        }
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        boolean shouldReRun = false;
        Logger.warn(TAG, "JOB shouldReRunOnThrowable");

        // The post is shown as waiting again while a retry is pending.
        publishStatus = 2;
        if (syncStatus == 4) {
            publishStatus = 3;
            persistStatus();
            EventBus.getDefault().post(new JCEvent().setType(2));
        }

        // Only these three stage exceptions are retried. Anything else, including the package
        // IllegalStateException thrown for non-retryable server codes, returns false and is not
        // rerun.
        if (throwable instanceof PublishTextException) {
            PublishTextException exception = (PublishTextException)throwable;
            Logger.error(TAG, exception.getMessage());
            shouldReRun = true;
            resetToImageUpload();
        } else if (throwable instanceof UploadImgException) {
            UploadImgException exception = (UploadImgException)throwable;
            Logger.error(TAG, exception.getMessage());
            shouldReRun = true;
            resetToImageUpload();
        } else if (throwable instanceof UpdateServerImgException) {
            UpdateServerImgException exception = (UpdateServerImgException)throwable;
            Logger.error(TAG, exception.getMessage());
            shouldReRun = true;
            resetToImageUpload();
        }

        return shouldReRun;
    }

    /**
     * A restored job restarts from picture upload (stage 2) once, unless its text is still
     * unpublished. Clearing restored lets later retries keep their reached stage.
     */
    private void resetToImageUpload() {
        // For example, a restored job that fails at stage 3 drops to 2 and re-uploads the picture,
        // while one still at stage 1 stays at 1.
        if (restored) {
            syncStatus = Math.min(syncStatus, 2);
            restored = false;
        }
    }

    private void loadPublishItem() {
        // A createTime of 0 loads nothing and leaves every field at its default.
        if (createTime != 0) {
            UgcContentItem item = UgcContentManager.getInstance().findByCreateTime(createTime);
            if (item != null) {
                this.content = item.content;
                // The record holds a single local image path; its MD5 is recomputed from the file
                // because only the path is stored.
                String path = item.subtitle;
                if (path != null && !path.equals("")) {
                    List<String> tmpImagePaths = new ArrayList<>();
                    List<String> tmpImageMd5s = new ArrayList<>();
                    String imgFilePath = item.subtitle;
                    String md5 = Md5Util.computeFileMd5(new File(imgFilePath));
                    tmpImagePaths.add(imgFilePath);
                    tmpImageMd5s.add(md5);
                    this.imagePaths = tmpImagePaths;
                    this.imageMd5s = tmpImageMd5s;
                }
                this.remoteUrl = item.imageUrl;
                this.thumbUrl = item.thumbUrl;
                this.ugcId = item.momentId;
                this.contentType = item.contentLayout;
                this.syncStatus = item.styleType;
                // The stored publish state is ignored, and the job is reset to waiting because it
                // is about to run again.
                this.publishStatus = 2;

                TopicItem topicItem = item.topic;
                if (topicItem != null) {
                    if (topicItem.getUuid() != null) {
                        topicId = topicItem.getUuid();
                    }
                    if (topicItem.getName() != null) {
                        topicName = topicItem.getName();
                    }
                }
            }
        }
    }

    private void uploadImage() throws Exception {
        boolean shouldDoNextStep = uploadImageFiles();
        if (shouldDoNextStep) {
            updateServerImage();
        }
    }

    private void updateServerImage() throws Exception{
        requestUpdateImageUrl();
    }

    private boolean publishText() throws Exception {
        Map<String, String> params = new HashMap<>();
        // The text goes under "bb". The md5 field carries the first image's hash, or an empty
        // string when there are no images.
        params.put("bb", content);
        params.put("uri", "");
        params.put("md5", imageMd5s != null && imageMd5s.size() > 0 ? imageMd5s.get(0).toString() : "");
        params.put("type", Integer.toString(contentType));
        params.put("version", "");

        // Index 0 is sent as latitude and index 1 as longitude.
        float[] location = PrefsHelper.getLatestLocation(JieCaoApplication.getAppContext());

        params.put("geo_la", Float.toString(location[0]));
        params.put("geo_lo", Float.toString(location[1]));
        if (this.topicId != null) {
            params.put("tid", this.topicId);
        }
        PBAboutUGCMoment.PBUGCMomentResponse response = RestPool.initProtoService().publishUgcContent(params);

        if (response == null) {
            Logger.error(TAG, "The server is not response!");
            throw new PublishTextException("服务器无响应!");
        }

        PBAboutUGCStatus.PBUGCStatus status = response.getStatus();
        // Code 1 or no status throws the retryable PublishTextException. Any other non-zero code throws the
        // package IllegalStateException, which is not rerun.
        if (status == null || status.getCode() != 0) {
            Logger.error(TAG, "Publish failed: code is [" + (status == null ? null : status.getCode()) + "]");
            if (status == null || status.getCode() == 1) {
                throw new PublishTextException("失败,重试!");
            } else {
                throw new com.zallemex.news.jiecaonews.util.exception.IllegalStateException("其他错误导致的失败,取消!");
            }
        } else {
            if (response.getJcdataCount() > 0) {
                ugcId = response.getJcdataList().get(0).getId();
                Logger.info(TAG, "Ugc content published, ugcId: " + ugcId);
                if (TextUtils.isEmpty(ugcId)) {
                    Logger.error(TAG, "Get UGC_id failed: id is [" + ugcId + "]");
                    throw new PublishTextException("获取返回UGC_ID失败!");
                }
            } else {
                Logger.error(TAG, "Publish failed: data is[" + response.getJcdataList().toString() + "]");
                throw new PublishTextException("获取返回数据失败!");
            }
        }
        // The stage advances only after ugcId is set, so a retry begins at the picture upload.
        syncStatus = 2;
        return true;
    }

    private boolean uploadImageFiles() throws Exception {
        PBAboutPicUpload.PBPicInfo picInfo;
        // The loop returns after the first usable path, so at most one picture is uploaded per
        // call. It returns false only when every path is null or a single space, and then the URL
        // update is skipped.
        for (int i = 0; i < imagePaths.size(); i++) {
            String path = imagePaths.get(i);
            // This skips only null and the exact one-space string, not other blank text.
            if (path == null || " ".equals(path)) continue;
            File imgFile = new File(path);
            TypedFile typedFile = new TypedFile("image/JPEG", imgFile);
            TypedString targetIdString = new TypedString(ugcId);
            TypedString md5String = new TypedString(imageMd5s.get(i));

            PBAboutPicUpload.PBPicUploadResult response = RestPool.getImageUploadService().uploadUgcPhoto(typedFile, md5String, targetIdString);
            if (response == null) {
                Logger.error(TAG, "The server is not response!");
                throw new UploadImgException("服务器无响应!");
            }

            PBAboutStatus.PBCommonStatus status = response.getStatus();
            if (status == null || status.getStatus() != 0) {
                Logger.error(TAG, "Upload ugc_pic failed, reason: can not get response status.");
                throw new UploadImgException("获取响应状态失败!");
            } else {
                if (response.getPicListCount() > 0) {
                    picInfo = response.getPicList(0);
                    this.remoteUrl = picInfo.getUrl();
                    this.thumbUrl = picInfo.getThumb();
                    // Both URLs are required, because requestUpdateImageUrl sends them together.
                    if (TextUtils.isEmpty(remoteUrl)||TextUtils.isEmpty(thumbUrl)){
                        throw new UploadImgException("返回图片数据为空!");
                    }
                    // Moving to stage 3 before returning lets a failed URL update retry without
                    // uploading the picture again (unless resetToImageUpload lowers it for a
                    // restored job).
                    syncStatus = 3;
                    Logger.info(TAG, "Upload ugc_pic success, remoteUrl:" + remoteUrl + "thumbUrl" + thumbUrl);
                } else {
                    Logger.error(TAG, "Upload ugc_pic failed, no remote ugc_url returned");
                    throw new UploadImgException("获取返回UGC图片地址失败!");
                }
                return true;
            }
        }
        return false;
    }

    private void requestUpdateImageUrl() throws Exception {

        // Only the first hash is sent, so imageMd5s must hold at least one entry.
        PBAboutUGCMoment.PBUGCMomentResponse response = RestPool.initProtoService().updateUgcServer(ugcId, remoteUrl, thumbUrl, imageMd5s.get(0));

        if (response == null) {
            Logger.error(TAG, "Update Image Url error: no response!");
            throw new UpdateServerImgException("服务器无响应!");
        }

        PBAboutUGCStatus.PBUGCStatus status = response.getStatus();
        if (status != null && status.getCode() == 0) {

            Logger.error(TAG, "Update Image Url Ok, Code:" + status.getCode());
            // Stage 4 here makes onRun call finishJob after this returns.
            syncStatus = 4;
            publishStatus = 3;

        } else {
            Logger.error(TAG, "Update Image Url error, the error code is" + (status == null ? null : status.getCode()));
            // Follows the same rule as publishText: no status or code 1 is retryable, and any
            // other code stops the job.
            if (status == null || status.getCode() == 1) {
                throw new UpdateServerImgException("失败,重试！");
            } else {
                throw new com.zallemex.news.jiecaonews.util.exception.IllegalStateException("其他错误失败,取消!");
            }
        }
    }

    @Override
    protected int getRetryLimit() {
        return super.getRetryLimit();
    }

    /**
     * Builds a full snapshot from the current fields and saves it under createTime, replacing the
     * previous record. It is synchronized so two status writes cannot interleave.
     */
    private synchronized void persistStatus() {
        Logger.error(TAG, "SyncStatus:" + syncStatus + ", " + "PublishStatus:" +
                publishStatus);
        UgcContentItem ugcContentItem =
                new UgcContentItem(createTime, ugcId, content, imagePaths != null && imagePaths.size() > 0 ? imagePaths.get(0) : null, contentType, syncStatus, publishStatus);
        ugcContentItem.imageUrl = remoteUrl;
        ugcContentItem.thumbUrl = thumbUrl;
        // Unlike onAdded, a topic is saved only when topicId is non-null, so a topic known only by
        // name is dropped from later saves.
        if (topicId != null) {
            TopicItem topicItem = new TopicItem();
            topicItem.setUuid(topicId);
            topicItem.setName(topicName);
            ugcContentItem.topic = topicItem;
        }
        UgcContentManager.getInstance().save(ugcContentItem);
    }
}
