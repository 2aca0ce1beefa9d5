/*
 * Loads the next page of audio entries for a "load more" footer. The fetch runs in the background
 * with the direction fixed to "false" and the given time as anchor. The results are then appended
 * to the end of the shared list, and the footer text and progress bar are updated. The static
 * AudioNewsActivity.isFinish is false from the start of the fetch until the results are applied.
 * Unlike the refresh tasks, nothing is trimmed or stored.
 */
package com.zallemex.news.jiecaonews.backgroung;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.activity.AudioNewsActivity;
import com.zallemex.news.jiecaonews.adapters.AudioNewsAdapter;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutAudio;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.util.PbUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GetMoreAudioDataTask extends AsyncTask<Void, Void, String[]> {

    private static final String TAG = "GetMoreDataTask";
    private ArrayList<NewsListItem> mItems;
    private ArrayList<NewsListItem> mTempItems;
    private AudioNewsAdapter mNewsAdapter;
    private TextView mloadMoreText;
    private ProgressBar mloadMoreProgressBar;
    private String mTime;

    /**
     * The footer views passed in are changed only in onPostExecute, on the UI thread.
     */
    public GetMoreAudioDataTask(ArrayList<NewsListItem> mItems, AudioNewsAdapter mNewsAdapter, TextView loadMoreText, ProgressBar loadMoreProgressBar, String time) {
        this.mItems = mItems;
        this.mNewsAdapter = mNewsAdapter;
        this.mloadMoreText = loadMoreText;
        this.mTempItems = new ArrayList<NewsListItem>();
        this.mTime = time;
        this.mloadMoreProgressBar = loadMoreProgressBar;
    }

    @Override
    protected String[] doInBackground(Void... params) {

        // Cleared at the start of the background work and set back to true in onPostExecute, so it
        // reads false for the whole fetch.
        AudioNewsActivity.isFinish = false;
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");

        // The direction is always "false", with the caller's time as anchor and 20 as page size; a
        // null response leaves mTempItems empty.
        PBAboutAudio.PBAudios pBAudios = PbUtils.getPBAudio(this.mTime, "false", 20, null, 0, "http://app-server.example/client/audio/list.pb");
        if (pBAudios != null)
            for (int i = 0; i < pBAudios.getAudiosCount(); i++) {
                NewsListItem item = new NewsListItem();
                Date curDate = new Date();
                String appCreateTimeStr = formatter.format(curDate);
                item.setAppCreateTime(appCreateTimeStr);
                item.setIcon(pBAudios.getAudios(i).getIcon());
                item.setId(String.valueOf(pBAudios.getAudios(i).getId()));
                item.setIntro(pBAudios.getAudios(i).getIntro());
                item.setIsReaded(0);
                item.setPublishTime(pBAudios.getAudios(i).getPublishTime());
                item.setTitle(pBAudios.getAudios(i).getTitle());
                item.setShareUrl(pBAudios.getAudios(i).getShareUrl());
				
				// An empty or null share count leaves the item's default unchanged.
				if(pBAudios.getAudios(i).getShareNum()!=null && !pBAudios.getAudios(i).getShareNum().isEmpty())
					item.setShareNum(Integer.parseInt(pBAudios.getAudios(i).getShareNum()));
                item.setAudioUrl(pBAudios.getAudios(i).getAudioUrl());
                mTempItems.add(item);
            }
        return null;
    }

    @Override
    protected void onPostExecute(String[] result) {
        // New items go after the existing ones, so the list keeps growing with each page.
        mItems.addAll(mTempItems);
        AudioNewsActivity.isFinish = true;
        mNewsAdapter.notifyDataSetChanged();
        // The label is reset to "加载更多" ("load more") whether or not anything arrived.
        mloadMoreText.setText("加载更多");
        // mTempItems is never null, since the constructor creates it. A non-empty page hides both
        // views as INVISIBLE, which keeps their space. An empty page sets them GONE, which
        // collapses the footer.
        if (mTempItems != null && mTempItems.size() > 0) {
            mloadMoreProgressBar.setVisibility(View.INVISIBLE);
            mloadMoreText.setVisibility(View.INVISIBLE);
        } else {
            mloadMoreText.setVisibility(View.GONE);
            mloadMoreProgressBar.setVisibility(View.GONE);
        }
        super.onPostExecute(result);

    }

}
