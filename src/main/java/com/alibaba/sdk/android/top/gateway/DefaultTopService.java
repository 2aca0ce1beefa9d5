/*
 * Calls the TOP HTTP gateway with caller parameters plus signed authentication fields and wraps
 * the raw reply in a Result. Parameters are copied into a key-sorted map and given standard fields
 * and an optional session token. The sorted pairs are concatenated, signed via securityGuard, and
 * the map is posted to topGatewayUrl. A failure in signing or posting comes back as an error
 * Result instead of being thrown.
 */
package com.alibaba.sdk.android.top.gateway;

import com.alibaba.sdk.android.message.Message;
import com.alibaba.sdk.android.message.MessageUtils;
import com.alibaba.sdk.android.model.Result;
import com.alibaba.sdk.android.session.impl.CredentialManager;
import com.alibaba.sdk.android.session.model.Token;
import com.alibaba.sdk.android.system.SystemServices;
import com.alibaba.sdk.android.top.TopService;
import com.alibaba.sdk.android.trace.ActionTraceLogger;
import com.alibaba.sdk.android.trace.AliSDKLogger;
import com.alibaba.sdk.android.trace.TraceLoggerManager;
import com.alibaba.sdk.android.util.HttpHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public class DefaultTopService implements TopService {

    protected static final String TAG = DefaultTopService.class.getSimpleName();

    @Override
    public Result<String> callApi(Map<String, String> params) {
        // Null or empty input is rejected before anything is logged or sent, as message 14 with
        // "params" as its argument.
        if (params == null || params.isEmpty()) {
            Message msg = MessageUtils.createMessage(14, "params");
            return Result.error(msg.code, msg.message);
        }

        ActionTraceLogger logger = TraceLoggerManager.INSTANCE.getActionTraceLogger(5, "top", "invoke");
        try {
            Map<String, String> authParams = new TreeMap<String, String>();
            authParams.putAll(params);
            // These puts come after putAll, so a caller-supplied timestamp, app_key, sign_method
            // or v is overwritten. The timestamp uses the device's default time zone.
            authParams.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            authParams.put("app_key", SystemServices.appContext.getAppKey());
            authParams.put("sign_method", "md5");
            Token token = CredentialManager.INSTANCE.getToken();
            String sid = null;
            if (token != null) {
                sid = token.token;
            }
            if (sid != null) {
                authParams.put("session", sid);
            }
            authParams.put("v", "2.0");
            // sign over the key-sorted concatenation of all parameters
            StringBuilder sb = new StringBuilder();
            // Example: for caller params {method=x} and no token, the iteration order is app_key,
            // method, sign_method, timestamp, v, giving
            // "app_key<key>methodxsign_methodmd5timestamp<time>v2.0". Sign is put after this loop,
            // so it is never part of the signed text.
            for (Map.Entry<String, String> entry : authParams.entrySet()) {
                sb.append(entry.getKey()).append(entry.getValue());
            }
            String sign = SystemServices.securityGuard.signTopOld(sb.toString());
            authParams.put("sign", sign);
            logger.withParams(authParams).begin();
            String ret = HttpHelper.post(authParams, SystemServices.topGatewayUrl);
            Result<String> result = Result.success(ret);
            logger.success("result", result);
            return result;
        } catch (Throwable t) {
            Message msg = MessageUtils.createMessage(10010, t.getMessage());
            AliSDKLogger.log(TAG, msg, t);
            logger.error("e", t);
            return Result.error(msg.code, msg.message);
        }
    }
}
