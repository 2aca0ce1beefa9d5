/*
 * Publishes a user post in the background as a persistent, network-bound job that moves through
 * three server steps: publish the text to obtain an id, upload the first picture, then send the
 * picture's URLs back to the server. Progress lives in syncStatus and publishStatus, and saveToDb
 * copies both into the shared UgcContentManager store keyed by createTime. A job rebuilt from that
 * store with the one-argument constructor resumes from the saved step. onAdded registers the post
 * locally and onRun advances the steps. shouldReRunOnThrowable chooses retry or cancel by
 * exception type, and onCancel records the outcome.
 */
package com.zallemex.news.jiecaonews.background.publish;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutPicUpload;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;
import com.zallemex.news.jiecaonews.b.IndexedUgcItem;
import com.zallemex.news.jiecaonews.pojo.TopicItem;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.Md5Util;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.UgcContentManager;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.util.errors.ApiException;
import com.zallemex.news.jiecaonews.util.errors.AuthException;
import com.zallemex.news.jiecaonews.util.errors.LoadException;
import com.zallemex.news.jiecaonews.util.errors.StorageException;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Every run re-enters onRun, which branches on the persisted syncStatus, so a rerun or restored
 * job skips steps it already completed.
 */
public class PublishUgcJob extends Job {
    private final String logTag = PublishUgcJob.class.getSimpleName();

    /**
     * Set to 2 while pending, 3 once every step is done, and 1 after the queue cancels the job; it
     * is stored with each save.
     */
    private int publishStatus;
    /**
     * Set to 1 before the content is published, 2 once the server returns an id, 3 after the
     * picture is uploaded, and 4 after the server accepts the picture URLs.
     */
    private int syncStatus;
    /**
     * A value of 1 makes onRun skip the picture steps; any other value goes through upload and
     * update.
     */
    private int contentType;
    /**
     * Key under which the item is stored and later found by restoreFromDb.
     */
    private long createTime;
    private String content;
    /**
     * picPaths and picMd5s are matched by index; only the entry at index 0 is stored in the item
     * and sent with the publish request.
     */
    private List<String> picPaths;
    private List<String> picMd5s;

    private String ugcId;
    /**
     * Filled by uploadPictures and then sent by updateImageUrl and saved by saveToDb.
     */
    private String remoteUrl;
    private String remoteThumbUrl;
    private String topicId;
    private String topicName;


    private int source;

    private String snId;

    /**
     * True only for a job built from the store; resetForRetry clears it after the first retried
     * failure.
     */
    private boolean restored;

    /**
     * A job rebuilt from the store gets the higher priority value, and a newly created post gets
     * the lower one.
     */
    private static int lowPriority = 500;
    private static int highPriority = 1000;

    /**
     * Builds a new post as pending with createTime set to now as its store key; picPaths must not
     * be null because onAdded reads its size.
     */
    public PublishUgcJob(String content,
                         List<String> picPaths,
                         List<String> picMd5s,
                         int contentType,
                         int syncStatus,
                         String topicId,
                         String topicName, int source, String snId) {
        // All jobs share the group "ugc", so the queue runs them one at a time, and persist()
        // keeps them across restarts.
        super(new Params(lowPriority)
                .requireNetwork()
                .persist()
                .groupBy("ugc"));

        this.content = content;
        this.picPaths = picPaths;
        this.picMd5s = picMd5s;
        this.syncStatus = syncStatus;
        this.contentType = contentType;
        this.restored = false;
        this.createTime = System.currentTimeMillis();
        this.publishStatus = 2;

        this.topicId = topicId;
        this.topicName = topicName;
        this.source = source;
        this.snId = snId;
    }

    /**
     * Rebuilds a job from the stored item with this creation time. If no item matches, syncStatus
     * stays 0, no case in onRun matches, and the run ends without finishing.
     */
    public PublishUgcJob(long created) {
        super(new Params(highPriority)
                .requireNetwork()
                .persist()
                .groupBy("ugc"));

        this.createTime = created;
        this.restored = true;
        // Runs after createTime is set because the lookup needs that key.
        restoreFromDb();
    }

    @Override
    protected int getRetryLimit() {
        return super.getRetryLimit();
    }


    @Override
    public void onAdded() {
        Logger.debug(logTag, "JOB onAdded, current publish status:" + publishStatus);
        // A restored item is already in the store, so only its current state is written; a new
        // post adds a fresh item instead.
        if(restored) {
            saveToDb();
        } else {
            String remoteUrl = null;
            // The local path of the first picture goes into the same constructor slot that
            // saveToDb uses and restoreFromDb reads back as subtitle.
            if(picPaths.size() > 0) {
                remoteUrl = picPaths.get(0);
            }
            UgcContentItem item = new UgcContentItem(createTime, ugcId,
                    content, remoteUrl, contentType, syncStatus, publishStatus);

            // A topic is attached when either its id or its name is non-empty, while saveToDb
            // attaches one only when topicId is non-null.
            if(!TextUtils.isEmpty(topicId) || !TextUtils.isEmpty(topicName)) {
                TopicItem topic = new TopicItem();
                topic.setUuid(topicId);
                topic.setName(topicName);
                item.topic = topic;
            }
            UgcContentManager.getInstance().add(item);
        }
        EventBus.getDefault().post(new EventMessage().setType(2));
    }

    @Override
    public void onRun() throws Throwable {
        Logger.debug(logTag, "JOB onRun");
        // sync status 4: every step is done
        if(syncStatus == 4) {
            finishJob();
            return;
         }

        // content type 1: text only, no picture to upload
        if (contentType == 1) {
            // publishContent returns a response or throws, so a failure here reaches
            // shouldReRunOnThrowable. Case 2 means the text is already on the server, and nothing
            // else remains for text-only content.
            switch (syncStatus) {
                case 1:
                    PBAboutUGCMoment.PBUGCMomentResponse response = publishContent();
                    if(response != null) {
                        syncStatus = 4;
                        publishStatus = 3;
                        postUgcEvent(response);
                    }
                    break;
                case 2:
                    syncStatus = 4;
                    publishStatus = 3;
                    break;
            }
        } else {
            // Each case resumes where the last run stopped. Case 1 can run all three steps in one
            // pass. A job stored at 3, for example, only calls updateServer.
            switch (syncStatus) {
                case 1:
                    if(publishContent() != null) {
                        uploadAndUpdate();
                    }
                    break;
                case 2:
                    uploadAndUpdate();
                    break;
                case 3:
                    updateServer();
                    break;
            }
        }

        // finishJob runs only after the last step has set syncStatus to 4.
        if(syncStatus == 4) {
            finishJob();
        }
    }

    /**
     * Marks the post done, saves it, posts events of types 2 and 6, and reports success to
     * analytics with a label chosen by contentType. The default label is the same as for type 2,
     * so any unknown type is counted that way.
     */
    private void finishJob() {
        Logger.debug(logTag, "JOB onJobDone");
        publishStatus = 3;
        saveToDb();
        String type = "纯图";
        switch (contentType) {
            case 1:
                type = "纯文";
                break;

            case 2:
                type = "纯图";
                break;

            case 3:
                type = "图文";
                break;
        }
        EventBus.getDefault().post(new EventMessage().setType(2));
        EventBus.getDefault().post(new EventMessage().setType(6));
        AnalyticsFacade.trackEventPairs(JieCaoApplication.getInstance(),
                "操友圈_发帖_成功","类型",type);
    }

    /**
     * Invoked after the queue gives up on the job. A post whose steps are all finished is still
     * saved as done, and any other post is saved with publishStatus 1.
     */
    @Override
    protected void onCancel() {
        Logger.warn(logTag, "JOB onCancel");
        if(syncStatus == 4) {
            publishStatus = 3;
            saveToDb();
            EventBus.getDefault().post(new EventMessage().setType(2));
        } else {
            publishStatus = 1;
            saveToDb();
            EventBus.getDefault().post(new EventMessage().setType(2));
        }
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        Logger.warn(logTag, "JOB shouldReRunOnThrowable");
        // This reset is kept only in memory unless syncStatus is 4, which is the only case that
        // saves here.
        publishStatus = 2;
        if(syncStatus == 4) {
            publishStatus = 3;
            saveToDb();
            EventBus.getDefault().post(new EventMessage().setType(2));
        }
        // Load, Auth and Storage exceptions are retried. Any other throwable, ApiException
        // included, returns false, which cancels the job and leads to onCancel.
        if (throwable instanceof LoadException) {
            LoadException e = (LoadException) throwable;
            Logger.error(logTag, e.getMessage());
            resetForRetry();
            return true;
        } else if (throwable instanceof AuthException) {
            AuthException e = (AuthException) throwable;
            Logger.error(logTag, e.getMessage());
            resetForRetry();
            return true;
        } else if (throwable instanceof StorageException) {
            StorageException e = (StorageException) throwable;
            Logger.error(logTag, e.getMessage());
            resetForRetry();
            return true;
        }
        return false;
    }

    /**
     * A restored job that fails restarts from the picture upload (syncStatus 2), unless its content
     * is still unpublished. restored is cleared, so this happens once; jobs created in this process
     * keep their progress.
     */
    private void resetForRetry() {
        if(restored) {
            // For example, a stored syncStatus of 3 drops to 2 and the picture is uploaded again;
            // 1 stays 1 so the content is still published.
            this.syncStatus = Math.min(this.syncStatus, 2);
            this.restored = false;
        }
    }

    /**
     * Maps the stored item back onto the fields: subtitle holds the local picture path, momentId
     * the ugcId, contentLayout the contentType and styleType the syncStatus. The picture MD5 is
     * recomputed from the file rather than read from the store.
     */
    private void restoreFromDb() {
        if(createTime != 0) {
            UgcContentItem item = UgcContentManager.getInstance().findByCreateTime(createTime);
            if(item != null) {
                content = item.content;
                String remoteUrl = item.subtitle;
                // With no stored local path, picPaths and picMd5s are left null.
                if (remoteUrl != null && !remoteUrl.equals("")) {
                    picPaths = new ArrayList<String>();
                    picMd5s = new ArrayList<String>();
                    String picMd5 = Md5Util.computeFileMd5(new File(remoteUrl));
                    picPaths.add(remoteUrl);
                    picMd5s.add(picMd5);
                }
                this.remoteUrl = item.imageUrl;
                this.remoteThumbUrl = item.thumbUrl;
                ugcId = item.momentId;
                contentType = item.contentLayout;
                syncStatus = item.styleType;
                publishStatus = 2;
                TopicItem topic = item.topic;
                if(topic != null){
                    if(topic.getUuid() != null){
                        this.topicId = topic.getUuid();
                    }
                    if(topic.getName() != null){
                        this.topicName = topic.getName();
                    }
                }
            }
        }
    }

    private void uploadAndUpdate() throws Exception {
        // The server update runs only if a picture was actually uploaded. Otherwise syncStatus
        // stays 2 and onRun does not finish the job.
        if(uploadPictures()) {
            updateServer();
        }
    }

    private void updateServer() throws Exception {
        updateImageUrl();
    }

    /**
     * Sends the text, the first picture's MD5 (or an empty string), the type and the last saved
     * location as form fields. It returns a response only on success, after it has set ugcId and
     * moved syncStatus to 2.
     */
    private PBAboutUGCMoment.PBUGCMomentResponse publishContent() throws Exception {
        Map<String, String> publishContent = new HashMap<String, String>();
        publishContent.put("bb",content);
        publishContent.put("uri", "");
        String md5 = "";
        if(picMd5s != null && picMd5s.size() > 0) {
            md5 = picMd5s.get(0).toString();
        }
        publishContent.put("md5",md5);
        publishContent.put("type",Integer.toString(contentType));
        publishContent.put("version","");
        float[] latestLocation = PrefsHelper.getLatestLocation(JieCaoApplication.getInstance());
        // Index 0 of the stored location is sent as geo_la and index 1 as geo_lo.
        publishContent.put("geo_la", Float.toString(latestLocation[0]));
        publishContent.put("geo_lo", Float.toString(latestLocation[1]));
        // tid and snid are sent only when they are non-null.
        if(topicId != null) {
            publishContent.put("tid",topicId);
        }
        if(snId != null) {
            publishContent.put("snid",snId);
        }
        PBAboutUGCMoment.PBUGCMomentResponse response = ApiServicePool.createProtobufApi().publishUgcContent(publishContent);
        if (response == null) {
            Logger.error(logTag,"The server is not response!");
            throw new LoadException("服务器无响应!");
        }
        PBAboutUGCStatus.PBUGCStatus status = response.getStatus();
        if(status == null || status.getCode() != 0) {
            Logger.error(logTag, "Publish failed: code is [" + (status == null ? null : status.getCode()) + "]");
            // Code 1 or no status throws LoadException and is retried. Code 12 and all other codes throw
            // ApiException and are not.
            if (status == null || status.getCode() == 1) {
                throw new LoadException("失败,重试!");
            } else if (status.getCode() == 12) {
                // too many posts in a short time
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(JieCaoApplication.getInstance(), "亲,5分钟之内仅可以发布三个帖子哦~", Toast.LENGTH_LONG).show();
                    }
                });
                throw new ApiException("其他错误导致的失败,取消!");
            } else {//其他错误
                // An event of type 5 carries the server's message to whoever listens for it.
                EventMessage e = new EventMessage().setType(5);
                e.data = status.getMsg();
                EventBus.getDefault().post(e);
                throw new ApiException("其他错误导致的失败,取消!");
            }
        } else {
            // Success also requires at least one returned entry with a non-empty id; an empty list
            // or an empty id is retried through LoadException.
            if (response.getJcdataCount() > 0) {
                ugcId = response.getJcdataList().get(0).getId();
                Logger.debug(logTag, "Ugc content published, ugcId: " + ugcId);
                if (TextUtils.isEmpty(ugcId)) {
                    Logger.error(logTag, "Get UGC_id failed: id is [" + ugcId + "]");
                    throw new LoadException("获取返回UGC_ID失败!");
                }
                syncStatus = 2;
                return response;

            } else {
                Logger.error(logTag, "Publish failed: data is[" + response.getJcdataList().toString() + "]");
                throw new LoadException("获取返回数据失败!");
            }
        }
    }

    /**
     * Skips entries that are null or a single space, uploads the first usable picture with the MD5
     * at the same index, and then stops. At most one picture is uploaded per call. Returns false
     * when no entry is usable. Every failure throws AuthException, so it is retried.
     */
    private boolean uploadPictures() throws Exception {
        boolean isUploaded = false;
        for (int i = 0 ; i < picPaths.size(); i++){
            String path = picPaths.get(i);
            if(path != null && !" ".equals(path)) {
                File file = new File(path);
                // Every file is sent with the image/JPEG type whatever its actual format.
                TypedFile typedFile = new TypedFile("image/JPEG", file);
                TypedString typedUgcId = new TypedString(ugcId);
                TypedString picMd5 = new TypedString(picMd5s.get(i));
                PBAboutPicUpload.PBPicUploadResult picUploaded = ApiServicePool.getImageUploadApi().uploadUgcPhoto(typedFile,picMd5,typedUgcId);
                if (picUploaded == null) {
                    Logger.error(logTag,"The server is not response!");
                    throw new AuthException("服务器无响应!");
                }
                PBAboutStatus.PBCommonStatus status = picUploaded.getStatus();
                if(status == null || status.getStatus() != 0) {
                    Logger.error(logTag, "Upload ugc_pic failed, reason: can not get response status.");
                    throw new AuthException("获取响应状态失败!");
                }
                // Only the first entry of the returned picture list is used, and both its URL and
                // its thumbnail must be non-empty.
                if(picUploaded.getPicListCount() > 0){
                    PBAboutPicUpload.PBPicInfo picInfo = picUploaded.getPicList(0);
                    this.remoteUrl = picInfo.getUrl() ;
                    this.remoteThumbUrl = picInfo.getThumb();
                    if (TextUtils.isEmpty(remoteUrl) || TextUtils.isEmpty(remoteThumbUrl)) {
                        throw new AuthException("返回图片数据为空!");
                    } else {
                        isUploaded = true;
                        syncStatus = 3;
                        Logger.debug(logTag, "Upload ugc_pic success, remoteUrl:" + remoteUrl +"thumbUrl"+ remoteThumbUrl);
                        break;
                    }
                } else {
                    Logger.error(logTag, "Upload ugc_pic failed, no remote ugc_url returned");
                    throw new AuthException("获取返回UGC图片地址失败!");
                }
            }
        }
        return isUploaded ;
    }


    /**
     * Sends the ugcId, both remote URLs and the first picture MD5 to the server. picMd5s must hold
     * at least one entry. A response without a status counts as code 1, so it is retried.
     */
    private void updateImageUrl() throws Exception{
        PBAboutUGCMoment.PBUGCMomentResponse response =  ApiServicePool.createProtobufApi().updateUgcServer(ugcId, remoteUrl,remoteThumbUrl, picMd5s.get(0));
        // if succeed set synced flag
        if (response == null) {
            Logger.error(logTag,"Update Image Url error: no response!");
            throw new StorageException("服务器无响应!");
        }
        PBAboutUGCStatus.PBUGCStatus status = response.getStatus();
        int code = status == null ? 1 : status.getCode();
        // Code 0 completes every step and posts the returned post to listeners.
        if (code == 0) {
            Logger.error(logTag,"Update Image Url Ok, Code:" + code);
            syncStatus = 4;
            publishStatus = 3;
            postUgcEvent(response);
        } else {
            // The failure code is shown to the user before the exception is thrown.
            ToastUtil.showToast(JieCaoApplication.getInstance(),"上传失败 : " + code);
            Logger.error(logTag, "Update Image Url error, the error code is" + code);
            // Code 1 or no status throws StorageException and is retried. Other codes throw ApiException and
            // end the job.
            if (code == 1) {
                throw new StorageException("失败,重试！");
            } else {
                throw new ApiException("其他错误失败,取消!");
            }
        }
    }

    /**
     * Turns the response into items and posts the first one, paired with source, on the event bus;
     * nothing is posted if the conversion yields no item.
     */
    private void postUgcEvent(PBAboutUGCMoment.PBUGCMomentResponse response) {
        List<UgcContentItem> ugcContentItems = UgcContentItem.fromMomentResponse(response);
        if(ugcContentItems != null && ugcContentItems.size() > 0) {
            IndexedUgcItem indexedUgcItem =new IndexedUgcItem(source, ugcContentItems.get(0));
            EventBus.getDefault().post(indexedUgcItem);
        }
    }

    /**
     * Synchronized so that the fields are copied into one item together. The item holds the first
     * local path, the remote URLs, both statuses and, when topicId is set, the topic.
     */
    private synchronized void saveToDb() {
        Logger.error(logTag,"SyncStatus:"+syncStatus +", PublishStatus:"+ publishStatus);
        String remoteUrl = null;
        if(picPaths != null && picPaths.size() > 0) {
            remoteUrl = picPaths.get(0);
        }
        UgcContentItem item = new UgcContentItem(createTime, ugcId,
                content, remoteUrl, contentType, syncStatus, publishStatus);
        item.imageUrl = this.remoteUrl;
        item.thumbUrl = this.remoteThumbUrl;
        if(topicId != null){
            TopicItem topic = new TopicItem();
            topic.setUuid(topicId);
            topic.setName(topicName);
            item.topic = topic;
        }
        UgcContentManager.getInstance().save(item);
    }
}
