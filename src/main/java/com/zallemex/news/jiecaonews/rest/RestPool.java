/*
 * Builds and caches Retrofit clients for JiecaoService, one per constant in Type. getService looks
 * in the cache and, on a miss, calls the matching init method, which builds an OkHttp client with
 * the User-Agent interceptor, a RestAdapter using ProtoConverter, a cookie header interceptor and
 * the shared error handler, then stores the result under its key. The three init methods differ in
 * endpoint, headers and timeouts. clearServices empties the cache, so the next lookup rebuilds
 * clients with current endpoint and handler values.
 */
package com.zallemex.news.jiecaonews.rest;

import android.util.SparseArray;

import com.zallemex.news.jiecaonews.Constants;
import com.zallemex.news.jiecaonews.util.JCAccontManager;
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

public class RestPool {
    private static final String TAG = RestPool.class.getSimpleName();

    /**
     * Keyed by the Type constants; SparseArray maps int keys without boxing.
     */
    private static SparseArray<JiecaoService> serviceCache = new SparseArray<>(4);

    public interface Type {
        int DEFAULT = 0;
        int IMG_UPLOAD = 4;
        int PRO = 5;
    }

    /**
     * Replaces the User-Agent header with the system's http.agent.
     */
    static class UserAgentInterceptor implements Interceptor {
        /**
         * Removing first leaves exactly one User-Agent header; as a network interceptor it
         * rewrites the request actually sent.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", System.getProperty("http.agent"))
                    .build();
            return chain.proceed(requestWithUserAgent);
        }
    }

    public static JiecaoService initDefaultService() {
        RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                Logger.debug(TAG, "set Header cookie");
                request.addHeader("Cookie", JCAccontManager.getCookie());
            }
        };

        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.networkInterceptors().add(new UserAgentInterceptor());

        // The endpoint string is fixed when the adapter is built; if Constants.baseUrl changes,
        // the new value is used only after clearServices and a rebuild.
        JiecaoService api = new RestAdapter.Builder().setEndpoint(Constants.baseUrl)
                .setConverter(new ProtoConverter()).setRequestInterceptor(requestInterceptor)
                .setErrorHandler(JCAccontManager.getErrorHandler())
                .setClient(new OkClient(okHttpClient))
                .build()
                .create(JiecaoService.class);

        // Overwrites any cached DEFAULT client, so calling this directly also replaces the one
        // getService returns.
        serviceCache.put(Type.DEFAULT, api);
        Logger.debug(TAG, "init RestPool with protobuf...");
        return api;
    }

    public static JiecaoService initProtoService() {
        RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                Logger.debug(TAG, "set Header cookie");
                request.addHeader("Cookie", JCAccontManager.getCookie());
                // Unlike the other two services, this one also asks the server for protobuf
                // responses explicitly.
                request.addHeader("Accept", "application/x-protobuf");
            }
        };

        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.networkInterceptors().add(new UserAgentInterceptor());

        JiecaoService api = new RestAdapter.Builder().setEndpoint(Constants.ugcBaseUrl)
                .setConverter(new ProtoConverter()).setRequestInterceptor(requestInterceptor)
                .setErrorHandler(JCAccontManager.getErrorHandler())
                .setClient(new OkClient(okHttpClient))
                .build()
                .create(JiecaoService.class);

        serviceCache.put(Type.PRO, api);
        Logger.debug(TAG, "init RestPool with protobuf...");
        return api;
    }


    public static JiecaoService initImageUploadService() {
        RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                Logger.debug(TAG, "set Header cookie");
                request.addHeader("Cookie", JCAccontManager.getCookie());
            }
        };

        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.networkInterceptors().add(new UserAgentInterceptor());
        // These raised connect and read limits apply only to the upload client; the other services
        // keep OkHttp defaults.
        okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(2, TimeUnit.MINUTES);

        JiecaoService api = new RestAdapter.Builder().setEndpoint(Constants.streamBaseUrl)
                .setConverter(new ProtoConverter()).setRequestInterceptor(requestInterceptor)
                .setClient(new OkClient(okHttpClient))
                .setErrorHandler(JCAccontManager.getErrorHandler())
                .build()
                .create(JiecaoService.class);

        serviceCache.put(Type.IMG_UPLOAD, api);
        Logger.debug(TAG, "init RestPool with image upload service...");
        return api;
    }

    public static JiecaoService getDefaultService() {
        return getService(Type.DEFAULT);
    }

    public static JiecaoService getImageUploadService() {
        return getService(Type.IMG_UPLOAD);
    }

    public static JiecaoService getService(int type) {
        // get returns null on a miss, which triggers lazy creation; for example the first
        // getService(Type.PRO) builds through initProtoService and stores under key 5, and later
        // calls return that same instance.
        JiecaoService api = serviceCache.get(type);
        if (api == null) {
            Logger.warn(TAG, "failed to get api service, try to init first");
            switch (type) {
                case Type.DEFAULT:
                    api = initDefaultService();
                    break;

                case Type.IMG_UPLOAD:
                    api = initImageUploadService();
                    break;
                case Type.PRO:
                    api = initProtoService();
                    break;
                // Any key outside the three Type constants leaves api null and falls through to
                // the exception below; for example getService(3) throws.
                default:
                    break;
            }
        }

        if (api == null) {
            throw new NullPointerException("failed to get api service for " + type);
        }

        return api;
    }

    public static void clearServices() {
        // Drops all cached clients; each is rebuilt on its next getService call, not immediately.
        serviceCache.clear();
    }
}
