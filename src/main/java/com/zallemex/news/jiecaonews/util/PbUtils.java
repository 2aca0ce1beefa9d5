/*
 * Fetches protobuf-encoded articles, audio, headlines and login results and returns the parsed
 * messages. The URL-based fetchers build a query with listParams and encodeParams and pass it to
 * fetchPb, which opens the connection through HttpUtil and parses the body by reflection. The
 * other article fetchers call the main API from ApiServicePool instead. The public fetchers log
 * failures and return null, except fetchPb, which passes IOException on, and fetchLoginData, which
 * passes any exception on.
 */
package com.zallemex.news.jiecaonews.util;

import android.util.SparseArray;

import com.google.protobuf.Message;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutArticle.PBArticles;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutAudio.PBAudios;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutHeadline.PBHeadlines;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser.PBLoginResult;
import com.zallemex.news.jiecaonews.pojo.LoginData;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PbUtils {
    private static final String TAG = "PbUtils";

    /**
     * Returns null for any status outside 200–299 without reading the body; an IOException from
     * reading the status reaches the caller.
     */
    public static Object fetchPb(String urlString, Class<?> msgClass) throws IOException {
        Object result = null;
        HttpURLConnection conn = HttpUtil.openProtobufConnection(urlString);
        int code = conn.getResponseCode();
        Logger.info(TAG, "code:" + code);
        if (code < 200 || code >= 300) {
            return result;
        }
        try {
            // Protobuf-generated message classes declare a static parseFrom(InputStream), so
            // finding it by reflection lets one method parse whichever message type is passed in;
            // invoke ignores its receiver argument for a static method.
            Method method = msgClass.getDeclaredMethod("parseFrom", InputStream.class);
            InputStream in = conn.getInputStream();
            try {
                result = (Message) method.invoke(msgClass, in);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                Logger.logException(TAG, e);
            } catch (IllegalAccessException e) {
                Logger.logException(TAG, e);
            } catch (InvocationTargetException e) {
                Logger.logException(TAG, e);
            } finally {
                // The stream is closed whether parsing succeeds or not; a reflection or parse
                // failure is logged and leaves result null.
                in.close();
            }
        } catch (SecurityException e) {
            Logger.logException(TAG, e);
        } catch (NoSuchMethodException e) {
            Logger.logException(TAG, e);
        }
        return result;
    }
    
    public static PBArticles fetchArticles(String user, String pwd, Integer userId, String lang, Integer sigId,
    		Long fromDateTimeInSeconds) {
    	PBArticles pbArticles = null;
    	try {
    		// Without a start time, the overload that takes no from-time argument is called;
    		// userId and sigId are sent as text.
    		if (fromDateTimeInSeconds == null) {
    			pbArticles =  ApiServicePool.getMainApi().fetchArticles(user, pwd, userId + "", lang, sigId + "");    			
    		} else {
    			pbArticles =  ApiServicePool.getMainApi().fetchArticles(user, pwd, userId + "", lang, sigId + "", 
    					fromDateTimeInSeconds + "");   
    		}
		} catch (Exception e) {
			// Any exception from the API call, network or parsing, becomes a warning with its
			// message and a null result.
			Logger.warn(TAG, e.getMessage());
		}
    	return pbArticles;
    }
    
    public static PBArticles fetchHotArticlesById(Long articleId, String user,
    		Integer userId, String lang, Integer sigId, Long lastRecId) {
    	PBArticles pbArticles = null;
    	try {
    		// With no lastRecId, the overload without that argument is called.
    		if (lastRecId == null) {
    			pbArticles =  ApiServicePool.getMainApi().fetchHotArticles(articleId + "", user, userId + "", lang, sigId + "");    			
    		} else {
    			pbArticles =  ApiServicePool.getMainApi().fetchHotArticles(articleId + "", user, userId + "", lang, sigId + "", 
    					lastRecId  + "");    			
    		}
		} catch (Exception e) {
			Logger.warn(TAG, e.getMessage());
		}
    	return pbArticles;
    }
    
    public static PBHeadlines fetchHeadlines() {
    	PBHeadlines pbHeadlines = null;
        try {
            pbHeadlines = (PBHeadlines) fetchPb(AppConfig.headlineListUrl, PBHeadlines.class);
        } catch (IOException e) {
        	Logger.warn(TAG, "getPBHeadlines failed\n");
        	Logger.logException(TAG, e);
        }
        return pbHeadlines;
    }
    
    public static PBArticles fetchArticlesByParams(String baseUrl, HashMap<String, String> params) {
    	PBArticles pbArticles = null;
    	Logger.info(TAG, baseUrl);
    	// An empty map returns null before any request is made.
    	if (params.isEmpty()) {
    		Logger.info(TAG, "parameter is empty");
    		return pbArticles;
    	}
    	// For a map holding only size=20 the URL becomes baseUrl?size=20.
    	String url = baseUrl + "?" + encodeParams(params, "UTF-8");
    	try {
    		pbArticles = (PBArticles) fetchPb(url, PBArticles.class);
    	} catch (IOException e) {
    		Logger.warn(TAG, "getPBArticles failed:\n" + baseUrl);
    		Logger.logException(TAG, e);
    	}
    	return pbArticles;
    }
    
    public static PBArticles fetchHotArticles(String user, String pwd, Integer userId, String lang,
    		Integer sigId, Long fromDateTimeInSeconds) {
    	PBArticles pbArticles = null;
    	try {
    		// There is no overload choice here: fromDateTimeInSeconds is always sent as text.
    		pbArticles = ApiServicePool.getMainApi().fetchHotArticles(user, pwd, userId + "", lang, sigId + "",
    				fromDateTimeInSeconds + "");
		} catch (Exception e) {
			Logger.warn(TAG, e.getMessage());
		}
    	return pbArticles;
    }
    
    /** The older article list: time cursor, direction, page size, types (null: all) and pre. */
    public static PBArticles getPBArticles(String time, String isAfter, int size, String types, int pre) {
        return fetchArticlesByParams(AppConfig.articlesUrl, listParams(time, isAfter, size, types, pre));
    }

    /** The older audio list at url, with the same parameters as getPBArticles. */
    public static PBAudios getPBAudio(String time, String isAfter, int size, String types, int pre, String url) {
        PBAudios pbAudios = null;
        try {
            pbAudios = (PBAudios) fetchPb(url + "?" + encodeParams(listParams(time, isAfter, size, types, pre), "UTF-8"), PBAudios.class);
        } catch (IOException e) {
            Logger.warn(TAG, "getPBAudio failed:\n" + url);
            Logger.logException(TAG, e);
        }
        return pbAudios;
    }

    /**
     * time and types are left out when null, while is_after, size and pre are always put; (null,
     * "1", 20, null, 0) gives is_after=1, size=20 and pre=0, in HashMap order.
     */
    private static HashMap<String, String> listParams(String time, String isAfter, int size, String types, int pre) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (time != null) params.put("time", time);
        params.put("is_after", isAfter);
        params.put("size", size + "");
        if (types != null) params.put("types", types);
        params.put("pre", pre + "");
        return params;
    }

    public static PBLoginResult fetchUser(String url) {
    	Logger.info(TAG, url);
        PBLoginResult pbUser = null;
        try {
            pbUser = (PBLoginResult) fetchPb(url, PBLoginResult.class);
        } catch (IOException e) {
        	Logger.warn(TAG, "getPBAboutUser failed:\n" + url);
        	Logger.logException(TAG, e);
        }
        return pbUser;
    }

    public static LoginData fetchLoginData(String url) throws Exception {
        // fetchWithCookie hands back its results in a SparseArray: index 0 is cast to
        // PBLoginResult and index 1 to String, and both go to LoginData; any exception reaches the
        // caller.
        SparseArray<Object> r = HttpUtil.fetchWithCookie(url, PBLoginResult.class);
        LoginData data = new LoginData((String) r.get(1), (PBLoginResult) r.get(0));
        return data;
    }

    /**
     * Joins entries as key=value pairs separated by '&', URL-encoding only the values in the given
     * charset (a space becomes '+'); the order follows the map's iteration.
     */
    public static StringBuffer encodeParams(Map<String, String> params, String encoding) {
        StringBuffer sb = new StringBuffer();
        try {
            Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                sb.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), encoding)).append("&");
            }
            // Drops the trailing '&'; with an empty map this throws on index -1, which the catch
            // absorbs, so an empty buffer comes back.
            sb.deleteCharAt(sb.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb;
    }
}
