/*
 * Wraps the app-info protobuf response as a status plus optional update details. fromResponse maps
 * the status through UGCStatus.fromProto and copies only the first app-info entry into a nested
 * UpdateInfo.
 */
package com.zallemex.news.jiecaonews.pojo;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutApp.PBAppInfo;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutApp.PBAppInfoResponse;

public class AppUpdateResult {
    public UGCStatus status;
    public UpdateInfo updateInfo;

    public static class UpdateInfo {
        public String version;
        public String message;
        public int updateFlag;
        public int alertType;
        public String updateUrl;
    }

    /**
     * A null response gives null. A response with no app-info entries gives a result whose
     * updateInfo is null, so callers have to test both levels.
     */
    public static AppUpdateResult fromResponse(PBAppInfoResponse pbAppInfoResponse) {
        AppUpdateResult result = null;
        if (pbAppInfoResponse != null) {
            result = new AppUpdateResult();
            result.status = UGCStatus.fromProto(pbAppInfoResponse.getStatus());
            // Only index 0 is read; any further entries in the response are ignored.
            PBAppInfo appInfo = pbAppInfoResponse.getJcdataCount() > 0 ? pbAppInfoResponse.getJcdata(0) : null;
            if (appInfo == null) {
                result.updateInfo = null;
            } else {
                result.updateInfo = new UpdateInfo();
                result.updateInfo.version = appInfo.getVersion();
                result.updateInfo.message = appInfo.getMsg();
                // Holds the raw isUpdate integer from the message, with no conversion applied.
                result.updateInfo.updateFlag = appInfo.getIsUpdate();
                result.updateInfo.alertType = appInfo.getAlertType();
                result.updateInfo.updateUrl = appInfo.getUpdateUrl();
            }
        }
        return result;
    }
}
