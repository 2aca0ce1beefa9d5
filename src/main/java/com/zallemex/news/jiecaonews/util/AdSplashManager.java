package com.zallemex.news.jiecaonews.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallemex.news.jiecaonews.Constants;
import com.zallemex.news.jiecaonews.background.request.PbRequest;
import com.zallemex.news.jiecaonews.dao.JiecaoDao;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutAppAd;
import com.zallemex.news.jiecaonews.pojo.AdSplash;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Keeps the local splash ad table in step with the server list fetched from the lad.pb endpoint.
 */
public class AdSplashManager {

    private Context context;
    private JiecaoDao dao;
    private String url;

    public AdSplashManager(Context context) {
        this.context = context;
        dao = new JiecaoDao(context);
        url = Constants.baseUrl + "client/ad/lad.pb";
    }

    public void fetchSplashAds() {
        PbRequest<PBAboutAppAd.PBAppAdList> request = new PbRequest<PBAboutAppAd.PBAppAdList>(
                Request.Method.GET, PBAboutAppAd.PBAppAdList.class, url,
                new Response.Listener<PBAboutAppAd.PBAppAdList>() {

                    @Override
                    public void onResponse(final PBAboutAppAd.PBAppAdList response) {
                        if (response != null) {

                            // An empty server list removes every stored splash ad.
                            if (response.getAppAdListCount() == 0) {
                                dao.clearTable("ad_splash_tb");
                            } else {
                                // Runs the diff on a worker thread because it loads images
                                // synchronously and writes to the database.
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        List<AdSplash> receivedAdSplashList = AdSplash
                                                .fromAppAdList(response);
                                        // Captured before any insert, so ads added in this pass
                                        // are never considered for deletion below.
                                        List<Long> dbAdSplashIdList = dao
                                                .listAdSplashIds();
                                        for (AdSplash adSplash : receivedAdSplashList) {
                                            // The -1 branch inserts a new ad along with its icon
                                            // bitmap. The 1 branch updates an existing row.
                                            // getAdSplashStatus may be evaluated up to three times
                                            // per ad.
                                            if (dao.getAdSplashStatus(adSplash) == -1) {// insert
                                                Bitmap bitmap = ImageLoader
                                                        .getInstance()
                                                        .loadImageSync(adSplash.icon);
                                                adSplash.bitmap = bitmap;
                                                dao.insertAdSplash(adSplash);
                                                if (bitmap != null) {
                                                    // Recycled only after insertAdSplash returns; the
                                                    // bitmap must not be used after this point.
                                                    bitmap.recycle();
                                                }
                                            } else if (dao.getAdSplashStatus(adSplash) == 0) {// 不变

                                            } else if (dao.getAdSplashStatus(adSplash) == 1) {
                                                dao.updateAdSplash(adSplash);
                                            }
                                        }
                                        // Deletes stored ads whose id no longer appears in the
                                        // server response.
                                        for (Long adSplashId : dbAdSplashIdList) {
                                            boolean isContained = false;
                                            for (AdSplash adSplash : receivedAdSplashList) {
                                                if (adSplashId
                                                        .equals(adSplash.id)) {
                                                    isContained = true;
                                                }
                                            }
                                            if (!isContained) {
                                                dao.deleteAdSplash(adSplashId);
                                            }
                                        }

                                    }
                                }).start();
                            }

                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the stored splash ads stay as they were.
                        Logger.error("", error.toString());
                    }
                });

        JCVolley.getRequestQueue().add(request);
    }

    public List<AdSplash> getSplashAds(){
        return dao.listAdSplashes();
    }

}
