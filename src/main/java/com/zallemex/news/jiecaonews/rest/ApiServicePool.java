/*
 * Builds and caches Retrofit proxies of JiecaoService, one per integer service-type code, each
 * aimed at its own base URL from AppConfig. Each create method assembles an OkHttpClient carrying
 * the user-agent network interceptor, adds a request interceptor that sets the account cookie,
 * plugs in the protobuf converter and the account error handler, then stores the proxy in the
 * shared static SparseArray under its code. getApi reads that cache and on a miss calls the
 * matching create method, while clearCache empties it so that later lookups build fresh proxies.
 */
package com.zallemex.news.jiecaonews.rest;

import android.util.SparseArray;

import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.Logger;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * current main api service pool for the whole app
 */
public class ApiServicePool {
	
	private static final String TAG = ApiServicePool.class.getSimpleName();

    /**
     * replaces the User-Agent header with the system http agent
     */
    static class UserAgentInterceptor implements Interceptor {

        public UserAgentInterceptor(){

        }

        /**
         * As a network interceptor this sees the request after OkHttp has filled in its own
         * headers, so the replacement is what actually goes out on the wire.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {

            Request originalRequest = chain.request();
            // The old header is removed first because addHeader appends; without the removal the
            // request would carry two User-Agent values.
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", System.getProperty("http.agent"))
                    .build();
            return chain.proceed(requestWithUserAgent);
        }

    }

    /**
     * caches of api services based on the ServiceType
     */
    private static SparseArray<JiecaoService> serviceCache = new SparseArray<JiecaoService>(4);

    /**
     * initialize the main api service
     */
    public static JiecaoService createMainApi() {
        // The interceptor runs on every request, so the cookie is read from AccountManager at call
        // time, and a login or logout takes effect without rebuilding the service.
        RequestInterceptor interceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("Cookie", AccountManager.getCookie());
            }
        };


        OkHttpClient client = new OkHttpClient();
        client.networkInterceptors().add(new UserAgentInterceptor());
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(AppConfig.httpBaseUrl)
                .setConverter(new ProtoConverter())
                .setRequestInterceptor(interceptor)
                .setErrorHandler(AccountManager.getErrorHandler())
                .setClient(new OkClient(client))
                .build();
        JiecaoService service = restAdapter.create(JiecaoService.class);
        // put overwrites any proxy already cached under this code, so calling a create method
        // directly also replaces what getApi returns afterwards.
        serviceCache.put(ServiceType.MAIN_API, service);
        Logger.info(TAG, "init RestPool with protobuf...");
        return service;
    }

    /**
     * for protobuf api service
     */
    public static JiecaoService createProtobufApi() {
        RequestInterceptor interceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                Logger.info(TAG, "set Header cookie");
                request.addHeader("Cookie", AccountManager.getCookie());
                // Of the three services, only this one asks the server for protobuf through the
                // Accept header.
                request.addHeader("Accept", "application/x-protobuf");
            }
        };


        OkHttpClient client = new OkHttpClient();
        client.networkInterceptors().add(new UserAgentInterceptor());
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(AppConfig.ugcBaseUrl)
                .setConverter(new ProtoConverter())
                .setRequestInterceptor(interceptor)
                .setErrorHandler(AccountManager.getErrorHandler())
                .setClient(new OkClient(client))
                .build();
        JiecaoService service = restAdapter.create(JiecaoService.class);
        serviceCache.put(ServiceType.PROTOBUF_API, service);
        Logger.info(TAG, "init RestPool with protobuf...");
        return service;
    }

    /**
     * initialize a new api service for image upload
     */
    public static JiecaoService createImageUploadApi() {
        RequestInterceptor interceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                Logger.info(TAG, "set Header cookie");
                request.addHeader("Cookie", AccountManager.getCookie());
            }
        };


        OkHttpClient client = new OkHttpClient();
        client.networkInterceptors().add(new UserAgentInterceptor());
        // Uploads get a 30-second connect timeout and a 2-minute read timeout, which gives slow
        // transfers room that the other two clients, left at OkHttp's defaults, do not get.
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(2, TimeUnit.MINUTES);
        OkClient okClient = new OkClient(client);
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(AppConfig.streamBaseUrl)
                .setConverter(new ProtoConverter())
                .setRequestInterceptor(interceptor)
                .setClient(okClient)
                .setErrorHandler(AccountManager.getErrorHandler())
                .build();
        JiecaoService service = restAdapter.create(JiecaoService.class);
        serviceCache.put(ServiceType.IMAGE_UPLOAD_API, service);
        Logger.info(TAG, "init RestPool with image upload service...");
        return service;
    }

    /**
     * default get main api
     * if service isn't exist will auto create
     */
    public static JiecaoService getMainApi() {
        return getApi(ServiceType.MAIN_API);
    }

    public static JiecaoService getImageUploadApi() {
        return getApi(ServiceType.IMAGE_UPLOAD_API);
    }

    public static JiecaoService getProtobufApi() {
        return getApi(ServiceType.PROTOBUF_API);
    }

    /**
     * 获取指定类型的Api服务，若服务不存在则自动初始化一个
     */
    public static JiecaoService getApi(int type) {
        // SparseArray.get returns null for an absent key, and that null is what triggers lazy
        // creation below.
        JiecaoService jiecaoService = serviceCache.get(type);
        if(null == jiecaoService) {
            Logger.warn(TAG, "failed to get api service, try to init first");

            // Only codes 0, 5 and 4 have a case here; SECOND_API to FOURTH_API and unknown codes
            // stay null, so getApi(1), for example, throws NullPointerException "failed to get api
            // service for 1".
            switch (type) {
                case ServiceType.MAIN_API:
                    jiecaoService = createMainApi();
                    break;
                case ServiceType.PROTOBUF_API:
                    jiecaoService = createProtobufApi();
                    break;
                case ServiceType.IMAGE_UPLOAD_API:
                    jiecaoService = createImageUploadApi();
                default:
                    break;
            }
        }

        if(null == jiecaoService) {
            throw new NullPointerException("failed to get api service for " + type);
        }
        return jiecaoService;
    }

    /**
     * try to clear all api service caches
     */
    public static void clearCache() {
        // The next get call for each type rebuilds its proxy through the matching create method.
        serviceCache.clear();
    }

    /**
     * These codes are the keys of serviceCache, and getApi switches on them; only MAIN_API,
     * IMAGE_UPLOAD_API and PROTOBUF_API have a create method.
     */
    public interface ServiceType {

        /**
         * main http api service
         */
        public static final int MAIN_API = 0;

        public static final int SECOND_API = 1;

        public static final int THIRD_API = 2;

        public static final int FOURTH_API = 3;

        /**
         * image upload api service
         */
        public static final int IMAGE_UPLOAD_API = 4;

        /**
         * protobuf api service
         */
        public static final int PROTOBUF_API = 5;
    }
}
