/*
 * Provides one shared OkHttpClient and runs requests as RxJava Observables. The client checks TLS
 * certificates against the platform trust store and accepts HTTPS hosts only under two fixed
 * domains. Every network request passes through AuthInterceptor, which sets the User-Agent, the
 * Accept type and, for those domains, an auth token. RequestBuilder turns headers and parameters
 * into a GET query string or a POST form. fetch then executes the request on the io scheduler and
 * emits the body bytes.
 */
package com.zallemex.news.jiecaonews.util;

import android.util.Log;

import com.zallemex.news.jiecaonews.util.errors.DataException;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class HttpClient2 {

    public static final String AUTH_HEADER = "Jiecao-Auth";

    private final static MediaType MARKDOWN_TYPE = MediaType.parse("text/x-markdown; charset=utf-8");
    private static final String TAG = HttpClient2.class.getSimpleName();

    private static HttpClient2 instance;

    /**
     * Writes the status, protocol, cache control and every header of a response to the log; a null
     * response is ignored.
     */
    private static void logResponse(String url, Response response) {
        if (response == null) {
            return;
        }

        Log.i(TAG, "Reponse:" + response.message() + ", Url:" + url);
        Log.d(TAG, "Protocol:" + response.protocol().name() + ", Code:" + response.code() + ", isSuccessful:" + response.isSuccessful());
        Log.d(TAG, "Cache Control:" + response.cacheControl());

        Headers headers = response.headers();
        for (String name : headers.names()){
            Log.d(TAG, name + ":" +headers.get(name));
        }

        Log.d(TAG, "Response END.");
        
    }

    /**
     * Logs the method, URL and headers of a request, plus the type and length of its body when
     * there is one.
     */
    private static void logRequest(Request request) {
        if (request == null){
            return;
        }

        Log.i(TAG, "OkhttpsClient request start...");
        Log.i(TAG, "Method:"+request.method() + ", Url:"+request.urlString());

        Headers headers = request.headers();
        if (headers != null){
            for (String name : headers.names()){
                Log.d(TAG, name + ":" + headers.get(name));
            }
        }

        RequestBody requestBody = request.body();
        if (requestBody != null){
            Log.d(TAG, "Content type:" + requestBody.contentType().toString());
            try {
                Log.d(TAG, "Content length:" + String.valueOf(requestBody.contentLength()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Log.d(TAG, "OkhttpsClient request END...");
    }

    public OkHttpClient getClient() {
        return client;
    }

    private OkHttpClient client = new OkHttpClient();

	/**
	 * If no SSL context can be built, the client keeps OkHttp's default socket factory and
	 * hostname verifier.
	 */
	private HttpClient2() throws IOException{

		SSLContext sslContext = createSslContext();
		if (sslContext != null) {
			client.setSslSocketFactory(sslContext.getSocketFactory());
			
			client.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String host, SSLSession session) {
                    // A host passes only if it ends with one of the two domains as a plain suffix
                    // and also passes the platform's default verifier for the session.
                    return (host.endsWith("newsapp.example") || host.endsWith("newsportal.example"))
                            && HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
                }
            });
		}

        // Added as a network interceptor, so it runs on each request that goes out to the network,
        // redirects included.
        client.networkInterceptors().add(new AuthInterceptor());
	}

	/**
	 * Keeps headers and parameters in hash maps, so setting a name again replaces its value and
	 * parameter order in the output is not fixed. Each instance owns one Request.Builder, so
	 * headers applied by one build call stay for the next.
	 */
	public static class RequestBuilder {
        private Map<String, String> headers = new HashMap<String, String>();
        private Map<String, String> params = new HashMap<String, String>();
        private Request.Builder requestBuilder = new Request.Builder();
        private String url;
        private FormEncodingBuilder formBuilder;

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder header(String name, String val) {
            headers.put(name, val);
            return this;
        }

        public RequestBuilder param(String name, String value) {
            params.put(name, value);
            return this;
        }

        public Request buildGet() {
            applyHeaders();

            String tmpUrl = url;
            if (this.params.size() > 0) {
                StringBuilder sb = new StringBuilder(url).append("?");
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    try {
                        String value = URLEncoder.encode(entry.getValue(), "UTF-8");
                        sb.append(entry.getKey()).append("=").append(value).append("&");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                int index = sb.lastIndexOf("&");
                tmpUrl = sb.deleteCharAt(index).toString();
            }

            Logger.debug(TAG, " Url:" + tmpUrl);
            return requestBuilder.url(tmpUrl).get().build();
        }

        /**
         * Without params the body is empty and carries the markdown media type. With params it is
         * a form-encoded body built from them.
         */
        public Request buildPost() {
            applyHeaders();
            
            RequestBody body = RequestBody.create(MARKDOWN_TYPE, "");

            if (params.size() > 0) {
                formBuilder  = new FormEncodingBuilder();
                
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    formBuilder.add(entry.getKey(), entry.getValue());
                }

                body = formBuilder.build();
            }

            return requestBuilder.url(url).post(body).build();
        }

        /**
         * header() replaces any value already set under the same name.
         */
        private void applyHeaders(){
            if (headers.size() > 0) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    requestBuilder.header(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * Created on the first call. If the constructor throws, the error is printed and null is
     * returned, and the next call tries again.
     */
    public static HttpClient2 getInstance() {
        if (instance == null) {
            try {
                instance = new HttpClient2();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return instance;
    }

    /**
     * Cold Observable: every subscription runs a new blocking call on an io-scheduler thread. It
     * emits at most one byte array, then completes or fails.
     */
    public Observable<byte[]> fetch(final Request request) {

        return Observable.create(new Observable.OnSubscribe<byte[]>() {

            @Override
            public void call(Subscriber<? super byte[]> subscriber) {
                Response response;
                try {
                    response = client.newCall(request).execute();
                    // Only successful responses are read. The body is read in full and a copy
                    // emitted only if the subscriber is still listening, and the body is closed
                    // either way.
                    if (response != null && response.isSuccessful()){
                        if (!subscriber.isUnsubscribed()) {
                            byte[] bytes = response.body().bytes();

                            subscriber.onNext(Arrays.copyOf(bytes, bytes.length));
                        }
                        response.body().close();
                    } else{
                        String msg = "";
                        if (response == null){
                            msg = "response is null";
                        }else {
                            // Other responses fail with a DataException giving the status code and
                            // message.
                            msg = "Response code:" + response.code() + ", message:" + response.message();
                            response.body().close();
                        }

                        if (!subscriber.isUnsubscribed()){
                            subscriber.onError(new DataException(msg));
                        }
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();

                    // Network and read errors reach the subscriber as the IOException itself.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                    return;
                }

                // Reached only on success, since both failure paths return early, so onCompleted
                // always follows a single onNext.
                if (!subscriber.isUnsubscribed()){
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns an SSL context that checks certificates against the platform's default trust store.
     */
    private static SSLContext createSslContext() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            return sc;
        } catch (GeneralSecurityException e) {
            IOException ioException = new IOException("Security exception configuring SSL context");
            ioException.initCause(e);
            return null;
        }
    }
    /**
     * Rewrites each outgoing request before it is sent and returns the response unchanged.
     */
    static class AuthInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();

            String authToken = AccountManager.getHttpsToken();

            Request.Builder builder = original.newBuilder();


            // Any User-Agent set by OkHttp or the caller is replaced by the system http.agent
            // property.
            builder.removeHeader("User-Agent").addHeader("User-Agent", System.getProperty("http.agent"));

            String host = original.url().getHost();

            // The auth header goes only to the two domains or their subdomains, with an empty
            // value when no token is stored.
            if (host != null && (isTrustedHost(host, "newsapp.example") || isTrustedHost(host, "newsportal.example"))){
                builder.addHeader(AUTH_HEADER, (authToken == null) ? "" : authToken);
            }

            // addHeader appends, so an Accept header set by the caller is kept alongside this one.
            builder.addHeader("Accept", "application/x-protobuf");
            Request request = builder.build();
            Response response = chain.proceed(request);

            return response;
        }

        /**
         * Matches the domain itself or any subdomain: "api.newsapp.example" passes, but
         * "xnewsapp.example" does not, because of the leading dot.
         */
        private static boolean isTrustedHost(String host, String domain) {
            return host.equals(domain) || host.endsWith("." + domain);
        }
    }
}
