/*
 * Collects or un-collects one news item. The local database is updated first; then, when a network
 * is available, the server is told. The resulting message is shown as a toast and passed to the
 * listener on the UI thread. A draft collection row is written when collecting and deleted only
 * after the server answers status 0. Offline or failed requests therefore leave that row in place.
 */
package com.zallemex.news.jiecaonews.background;

import android.content.Context;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.dao.JiecaoDao;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.rest.RestPool;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.JCToast;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.view.CollectView;

import java.util.ArrayList;
import java.util.List;

/**
 * Request to collect a news or un-collect one
 */
public class CollectArticleRequest extends TimingCanceledTask<NewsListItem, Object, String> {

    private final String tag = "CollectArticleRequest";

    private Context context;
    private CollectView.CollectionListener listener;
    private boolean collect;

    public CollectArticleRequest(Context context,
                                 CollectView.CollectionListener listener,
                                 boolean collect){
        super();
        this.context = context;
        this.listener = listener;
        this.collect = collect;
    }

    @Override
    protected String doInBackground(NewsListItem... item) {
        return collectArticle(item);
    }

    @Override
    protected void onPostExecute(String result) {
        notifyResult(result);
    }

    /**
     * Only item[0] is used. The success text is returned unless the server answers status 1 or the
     * call throws; status 2, any other status and the offline case all keep the success text.
     */
    protected String collectArticle(NewsListItem... item) {
        JiecaoDao dao = new JiecaoDao(context);
        String result;
        String channelId = item[0].getId();
        if (collect) {
            dao.saveCollectionArticle(item[0]);
            // The draft row stays until the server confirms the collection, marking it as not yet
            // synced.
            dao.insertDraftCollection(channelId);
        } else {
            List<String> ids = new ArrayList<>();
                ids.add(item[0].getId() + "");
            dao.deleteCollectionArticles(ids);
            // When un-collecting, the draft row is removed right away, whatever the server later
            // answers.
            dao.deleteDraftCollection(channelId);
        }
        result = context.getResources().getString(collect ? R.string.succeed_collect_article : R.string.succeed_uncollect_article);

        // Offline, the local change stands and the success text is returned without contacting the
        // server.
        if (NetworkUtils.isNetworkAvailable(context)){
            try {
                PBAboutStatus.PBCommonStatus status = collect ? RestPool.getDefaultService().collectArticle(item[0].getId())
                        : RestPool.getDefaultService().uncollectArticle(item[0].getId());
                switch (status.getStatus()) {
                    case 0:
                        Logger.debug(tag, "collect/un-collect article success");
                        // Only a confirmed collect removes the draft row; un-collect already
                        // removed it above.
                        if (collect) {
                            dao.deleteDraftCollection(channelId);
                        }
                        break;
                    case 1:
                        Logger.debug(tag, "failed to collect/un-collect article, async later");
                        result = context.getResources().getString(R.string.fail_collect_article);
                        break;
                    case 2:
                        Logger.debug(tag, "failed to collect/un-collect article, auto-login");
                        break;
                }
            } catch (Exception e){
                Logger.warn(tag, "collect/un-collect article exception:\n" + e.getMessage());
                result =  context.getResources().getString(R.string.fail_collect_article);
            }
        }

        return result;
    }

    /**
     * Runs on the UI thread from onPostExecute; the toast is always shown and the listener is
     * optional.
     */
    protected void notifyResult(String result){
        JCToast.showCrouton(context, result);
        if (listener != null){
            listener.showMessage(result);
        }
    }
}
