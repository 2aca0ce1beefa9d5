/*
 * Sends RPC requests through one shared HttpRPCSerivceClient and returns the response as a JSON
 * string. invoke copies an RpcRequest into a ServiceRequest and wraps the call in an action trace.
 * It turns invocation failures or a null response into unchecked exceptions. applyCloudConfig
 * separately pushes the app key index, auth code and SDK version from ConfigManager into the
 * process-wide CloudChannelConstants.
 */
package com.alibaba.sdk.android.rpc.client;

import com.alibaba.cchannel.CloudChannelConstants;
import com.alibaba.cchannel.rpc.ServiceInvokeException;
import com.alibaba.cchannel.rpc.ServiceRequest;
import com.alibaba.cchannel.rpc.ServiceResponse;
import com.alibaba.cchannel.rpc.impl.HttpRPCSerivceClient;
import com.alibaba.sdk.android.ConfigManager;
import com.alibaba.sdk.android.rpc.RpcService;
import com.alibaba.sdk.android.rpc.model.RpcRequest;
import com.alibaba.sdk.android.trace.ActionTraceLogger;
import com.alibaba.sdk.android.trace.AliSDKLogger;
import com.alibaba.sdk.android.trace.TraceLoggerManager;
import com.alibaba.sdk.android.util.JSONUtils;

/**
 * rpc调用入口
 */
public final class RpcServiceInvoker implements RpcService {

    /**
     * The constructor is private, so this is the only instance and all callers share its client.
     */
    public static final RpcServiceInvoker INSTANCE = new RpcServiceInvoker();

    /**
     * 底层rpc调用类
     */
    private final HttpRPCSerivceClient client;

    private RpcServiceInvoker() {
        this.client = new HttpRPCSerivceClient();
    }


    public static void applyCloudConfig() {
        // The app key index is turned into a string by concatenating it with an empty string
        // before it is stored.
        CloudChannelConstants.setCustomConfig("APPKEY_INDEX", "" + ConfigManager.getAppKeyIndex());
        CloudChannelConstants.setCustomConfig("AUTH_CODE", ConfigManager.authCode);
        CloudChannelConstants.CALLER_VERION = ConfigManager.sdkVersion;
    }

    @Override
    public final String invoke(RpcRequest request) {

        ServiceRequest serviceRequest = new ServiceRequest();
        // Seed key and session filter are copied only when set, so a null on the RpcRequest leaves
        // whatever the new ServiceRequest already holds.
        if (request.seedKey != null) {
            serviceRequest.setSeedKey(request.seedKey);
        }
        if (request.sessionFilter != null) {
            serviceRequest.setSessionFilter(request.sessionFilter);
        }

        serviceRequest.setResource(request.resource);

        ActionTraceLogger logger = TraceLoggerManager.INSTANCE.getActionTraceLogger(5,
                "rpc", "invoke." + request.resource);

        serviceRequest.setJsonParamter(JSONUtils.toJsonString(request.params));
        logger.withParams(request.params);

        serviceRequest.setVersion(request.version);

        ServiceResponse response;
        try {
            logger.begin();
            response = client.call(serviceRequest);
            if (AliSDKLogger.isDebugEnabled()) {
                AliSDKLogger.debug("RpcServiceInvoker", "rpc response: " + (response != null ? response.asJSONString() : null));
            }

            // This exception is thrown inside the try, but the catch handles only
            // ServiceInvokeException, so it escapes without logger.error being recorded.
            if (response == null) {
                throw new RuntimeException("null response for the rpc call");
            }

        } catch (ServiceInvokeException e) {
            logger.error("e", e);
            throw new RuntimeException(e);
        }
        logger.success("response", response);
        return response.asJSONString();
    }

}
