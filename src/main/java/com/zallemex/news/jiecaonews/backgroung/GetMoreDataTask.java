/*
 * Appends the next page of articles for a "load more" footer. The fetch runs in the background
 * with the direction "false" and the caller's time as anchor. The results are then added to the
 * end of the shared list on the UI thread, and the footer's text and progress bar are updated.
 * NewsActivity.isFinish is false from the start of the fetch until the new items are in the list.
 */
package com.zallemex.news.jiecaonews.backgroung;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.activity.NewsActivity;
import com.zallemex.news.jiecaonews.adapters.NewsAdapter;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutArticle;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.util.PbUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GetMoreDataTask extends AsyncTask<Void, Void, String[]>{

    private static final String TAG = "GetMoreDataTask";
    private ArrayList<NewsListItem> mItems;
    private ArrayList<NewsListItem> mTempItems;
    private NewsAdapter mNewsAdapter;
    private TextView mloadMoreText;
    private ProgressBar mloadMoreProgressBar;
    private String mTime;

    public GetMoreDataTask(ArrayList<NewsListItem> mItems,
    		NewsAdapter mNewsAdapter,TextView loadMoreText,ProgressBar loadMoreProgressBar, String time) {
        this.mItems = mItems;
        this.mNewsAdapter = mNewsAdapter;
		this.mloadMoreText = loadMoreText;
        this.mTempItems = new ArrayList<NewsListItem>();
        this.mTime = time;
        this.mloadMoreProgressBar = loadMoreProgressBar;
    }

    @Override
    protected String[] doInBackground(Void... params) {
    	
    	// Cleared on the background thread and restored in onPostExecute, so it marks the whole
    	// span of the load.
    	NewsActivity.isFinish =false;
    	SimpleDateFormat formatter = new SimpleDateFormat(
    			"yyyy-MM-dd HH:mm:ss");
		// Requests 20 articles; a null response adds no items.
		PBAboutArticle.PBArticles pBArticles = PbUtils.getPBArticles(mTime,"false",20,null,0);
		if(pBArticles!=null)
		for (int i = 0; i < pBArticles.getArticlesCount(); i++) {
			NewsListItem item = new NewsListItem();
			Date curDate = new Date();
			String appCreateTimeStr = formatter.format(curDate);
			item.setAppCreateTime(appCreateTimeStr);
			item.setIcon(pBArticles.getArticles(i).getIcon());
			item.setId(pBArticles.getArticles(i).getId());
			item.setIntro(pBArticles.getArticles(i).getIntro());
			item.setIsReaded(0);
			item.setPublishTime(pBArticles.getArticles(i).getPublishTime());
			item.setTitle(pBArticles.getArticles(i).getTitle());
			item.setShareNum(pBArticles.getArticles(i).getShareNum());
			mTempItems.add(item);
		}
		
        return null;
    }

    @Override
    protected void onPostExecute(String[] result) {
        // Appends without trimming or storing in the database, so the list grows with each page.
        mItems.addAll(mTempItems);
        NewsActivity.isFinish =true;
        mNewsAdapter.notifyDataSetChanged();
        mloadMoreText.setText("加载更多");
        // With new items, the progress bar ends GONE and the text stays showing "加载更多" ("load
        // more"). With none, both views are set GONE, which removes the footer.
        if(mTempItems!=null && mTempItems.size()>0) {
           mloadMoreProgressBar.setVisibility(View.VISIBLE);
           mloadMoreProgressBar.setVisibility(View.GONE);
        } else {
           mloadMoreText.setVisibility(View.GONE);
           mloadMoreProgressBar.setVisibility(View.GONE);
        }
        super.onPostExecute(result);
    }

}
