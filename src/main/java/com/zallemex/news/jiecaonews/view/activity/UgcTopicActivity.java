/*
 * Shows a pull-to-refresh list of discussion topics loaded from the protobuf API, reloading it on
 * each swipe. The topics list is shared with the adapter. The request callback refills that list
 * in place and notifies the adapter on success, shows a toast on network failure, and stops the
 * spinner in both cases. Tapping a row records an analytics event and opens the detail screen for
 * that topic. The action bar offers Up, which closes the screen, and an audio item that opens the
 * audio news list.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.activity.AudioNewsActivity;
import com.zallemex.news.jiecaonews.adapters.TopicAdapter;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCTopic;
import com.zallemex.news.jiecaonews.pojo.TopicItem;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.view.JiecaoSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as its own swipe-refresh and row-click listener; initViews registers both.
 */
public class UgcTopicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    private static final String TAG = UgcTopicActivity.class.getSimpleName();
    private JiecaoSwipeRefreshLayout refreshLayout;
    private ListView listView;
    private MenuItem audioMenuItem;
    /**
     * The same list instance is handed to the adapter, so the loader clears and refills it rather
     * than replacing it, and onItemClick indexes into it by row position.
     */
    private List<TopicItem> topics;
    private TopicAdapter adapter;

    @Override
    protected String setActivityEventName() {
        return TAG;
    }

    /**
     * Convenience launcher; the screen takes no intent extras.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, UgcTopicActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.initViews();
    }

    private void initViews() {
        // 下拉刷新
        this.refreshLayout = (JiecaoSwipeRefreshLayout) this.findViewById(R.id.swipe_refresh_layout);
        this.refreshLayout.setColorScheme(R.color.color_scheme_1_1, R.color.color_scheme_1_2, R.color
                .color_scheme_1_3, R.color.color_scheme_1_4);
        this.refreshLayout.setOnRefreshListener(this);
        // The spinner is turned on by hand for the first load, which is started directly below
        // rather than by a swipe.
        this.refreshLayout.setRefreshing(true);

        this.listView = (ListView) this.findViewById(R.id.lv_topic);
        this.listView.setOnItemClickListener(this);
        this.topics = new ArrayList<TopicItem>();
        this.adapter = new TopicAdapter(this,topics);
        this.listView.setAdapter(adapter);
        this.loadTopics();
    }

    /**
     * Each call sends a new request without cancelling any earlier one, so a swipe during a
     * pending load triggers a second callback that refills the list again.
     */
    private void loadTopics() {
        ApiServicePool.getProtobufApi().getTopics(new Callback() {
            @Override
            public void success(Object pbugcTopicResponse, Response response) {
                onTopicsLoaded((PBAboutUGCTopic.PBUGCTopicResponse)pbugcTopicResponse, response);
            }

            public void onTopicsLoaded(PBAboutUGCTopic.PBUGCTopicResponse topicResponse, Response httpResponse) {
                // A null body or a status other than code 0 is only logged; the list keeps
                // whatever it showed before.
                if (topicResponse != null){
                    PBAboutUGCStatus.PBUGCStatus status = topicResponse.getStatus();
                    if (status != null && status.getCode() == 0){
                        Logger.debug(TAG, "获取Topic列表成功");
                        // A successful response with zero topics leaves the old entries in place
                        // instead of emptying the screen, because the clear happens only inside
                        // this check.
                        if (topicResponse.getTopicsCount() > 0){
                            topics.clear();
                            List<PBAboutUGCTopic.PBUgcTopic> pbList = topicResponse.getTopicsList();
                            TopicItem topic;
                            // Each proto topic is converted with TopicItem.fromProto in server
                            // order, so row positions follow the response order.
                            for (PBAboutUGCTopic.PBUgcTopic pbUgcTopic :pbList){
                                topic = TopicItem.fromProto(pbUgcTopic);
                                topics.add(topic);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        Logger.debug(TAG, "从服务器获取Topic失败" + topicResponse.getStatus());
                    }
                }else{
                    Logger.debug(TAG, "服务器无响应,获取Topic失败！");
                }
                // Reached on every success-callback path, including null and error status, so the
                // spinner never stays on after a response.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError error) {
                // Network or HTTP errors end here: stop the spinner, tell the user to retry later,
                // keep the current list.
                refreshLayout.setRefreshing(false);
                ToastUtil.showToast(UgcTopicActivity.this, "请稍后重试！");
                Logger.debug(TAG, "服务器无响应,获取Topic失败！");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setTitle("所有频道");
    }

    @Override
    public void onRefresh() {
        this.loadTopics();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and re-inflated every time it is prepared, so repeated preparation
        // does not add duplicate items.
        MenuInflater inflater = new MenuInflater(this);
        if (menu != null)
            menu.clear();
        inflater.inflate(R.menu.topic, menu);
        this.audioMenuItem = menu.findItem(R.id.audio);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                this.finish();
                break;
            case R.id.audio:
                this.onAudioSelected();
                break;
        }
        // Returns true for any item, including IDs not matched above, so the superclass handler is
        // never called.
        return true;
    }

    /**
     * The audio item opens the audio news list.
     */
    private void onAudioSelected() {
        startActivity(new Intent(this, AudioNewsActivity.class));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        AnalyticsFacade.trackEventPairs(this,"\u64cd\u53cb\u570f_\u8fdb\u5165\u9891\u9053","入口","频道列表");

        // Position maps straight into topics because the adapter was built from the same list; a
        // tap at position 2 opens the third topic from the last successful load.
        UgcTopicDetailActivity.open(this,topics.get(position));
    }
}
