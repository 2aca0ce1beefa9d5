/*
 * Collects or un-collects one article. The local database is updated first, then the server is
 * called, and a toast message is chosen for the outcome. The collect flag is fixed per task, and
 * only the first execute argument is used. On a collect, the draft collection entry stays until
 * the server answers with status 0.
 */
package com.zallemex.news.jiecaonews.background;

import android.content.Context;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.database.NewsDao;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;

import java.util.Arrays;

public class CollectArticleTask extends BaseTask<NewsListItem, Void, Integer> {

    private final String TAG = "CollectArticleRequest";
    private Context context;
    private boolean collect;
    private String message;

    public CollectArticleTask(Context context, boolean collect) {
        this.context = context;
        this.collect = collect;
    }

    @Override
    protected Integer doInBackground(NewsListItem... params) {
        return requestCollect(params);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        showResult(integer);
    }

    protected Integer requestCollect(NewsListItem... params) {

        NewsDao dao = new NewsDao();
        String id = params[0].getId();
        // Local changes come before the network check, so they hold even offline.
        if (collect) {
            dao.saveCollectedAudio(params[0]);
            dao.addDraftCollection(id);
        } else {
            dao.removeCollectedAudios(Arrays.asList(params[0].getId() + ""));
            dao.removeDraftCollection(id);
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            message = context.getResources().getString(R.string.fail_collect_article);
            // Returns 1, the same code as a server-side failure, without calling the server.
            return 1;
        }

        message = context.getResources().getString(
                collect ? R.string.succeed_collect_article : R.string.succeed_uncollect_article);
        // Stays -1 if the call throws.
        int result = -1;
        try {
            result = collect
                    ? ApiServicePool.getMainApi().collectArticle(params[0].getId()).getStatus()
                    : ApiServicePool.getMainApi().uncollectArticle(params[0].getId()).getStatus();
            // Status 2, and any status other than 0 or 1, leaves the success message in place.
            switch (result) {
                case 0:
                    Logger.info(TAG, "collect/un-collect article success");
                    if (collect) {
                        dao.removeDraftCollection(id);
                    }
                    break;
                case 1:
                    Logger.info(TAG, "failed to collect/un-collect article, async later");
                    message = context.getResources().getString(R.string.fail_collect_article);
                    break;
                case 2:
                    Logger.info(TAG, "failed to collect/un-collect article, auto-login");
                    break;
            }
        } catch (Exception e) {
            Logger.warn(TAG, "collect/un-collect article exception:\n" + e.getMessage());
            message = context.getResources().getString(R.string.fail_collect_article);
        }
        return result;
    }

    protected void showResult(Integer result) {
        // The result code is not used; only the message set in requestCollect is shown.
        ToastUtil.showCroutonText(context, message);
    }
}
