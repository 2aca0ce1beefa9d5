/*
 * Lists UGC topics in a pull-to-refresh list and opens a topic's detail screen on tap. The adapter
 * is built on mTopicItemList, so loadTopics refills that same list in place and then notifies the
 * adapter. loadTopics runs once after the view is created and again on each pull. It fetches
 * through the protobuf API with a Retrofit callback, and every success branch and the failure path
 * turn the spinner off. Becoming visible, resuming and pausing also send analytics events and page
 * timing.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.TopicAdapter;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCTopic;
import com.zallemex.news.jiecaonews.pojo.TopicItem;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.util.view.JiecaoSwipeRefreshLayout;
import com.zallemex.news.jiecaonews.view.activity.UgcTopicDetailActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UgcTopicFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    private static final String TAG = UgcTopicFragment.class.getSimpleName();

    private JiecaoSwipeRefreshLayout mSwipeRefresh;
    private ListView mListView;
    private TopicAdapter mTopicAdapter;
    private List<TopicItem> mTopicItemList;
    private MenuItem mAudioMenuItem;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_topic, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefresh = (JiecaoSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefresh.setColorSchemeResources(R.color.color_scheme_1_1,
                R.color.color_scheme_1_2, R.color.color_scheme_1_3,
                R.color.color_scheme_1_4);
        mSwipeRefresh.setOnRefreshListener(this);
        // The spinner is turned on here to cover the first loadTopics call below; its callbacks
        // turn it off.
        mSwipeRefresh.setRefreshing(true);

        mListView = (ListView) view.findViewById(R.id.lv_topic);
        mListView.setOnItemClickListener(this);

        // Later loads change this same list instance and then notify the adapter built on it,
        // rather than replacing the list.
        mTopicItemList = new ArrayList<>();
        mTopicAdapter = new TopicAdapter(getActivity(), mTopicItemList);
        mListView.setAdapter(mTopicAdapter);
        loadTopics();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AnalyticsFacade.trackEvent(getActivity(), "操友圈_频道_进入");
        }
    }

    private void loadTopics() {
        ApiServicePool.createProtobufApi().getTopics(new Callback<PBAboutUGCTopic.PBUGCTopicResponse>() {

            @Override
            public void success(PBAboutUGCTopic.PBUGCTopicResponse pbugcTopicResponse, Response response) {
                if (pbugcTopicResponse != null) {
                    PBAboutUGCStatus.PBUGCStatus pbStatus = pbugcTopicResponse.getStatus();
                    // Only a status code of 0 counts as success; a missing status or any other
                    // code is just logged.
                    if (pbStatus != null && pbStatus.getCode() == 0) {
                        Logger.error(TAG, "获取Topic列表成功");

                        // An empty topic list keeps the topics already shown instead of clearing
                        // the screen.
                        if (pbugcTopicResponse.getTopicsCount() > 0) {
                            mTopicItemList.clear();
                            for (PBAboutUGCTopic.PBUgcTopic pbUGCTopic : pbugcTopicResponse.getTopicsList()) {
                                TopicItem topicItem = TopicItem.fromProto(pbUGCTopic);
                                mTopicItemList.add(topicItem);
                            }
                            mTopicAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Logger.error(TAG, "从服务器获取Topic失败" + pbugcTopicResponse.getStatus());
                    }
                } else {
                    Logger.error(TAG, "服务器无响应,获取Topic失败！");
                }
                // This line runs on every success branch, including a null response and an error
                // status.
                mSwipeRefresh.setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError error) {
                mSwipeRefresh.setRefreshing(false);
                // Only transport failures show a toast to the user; error statuses that reach
                // success are only logged.
                ToastUtil.showCroutonText(getActivity(), "请稍后重试！");
                Logger.error(TAG, "服务器无响应,获取Topic失败！");
            }
        });
    }


    @Override
    public void onRefresh() {
        loadTopics();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sends an analytics event with the tapped topic's name before opening its detail screen.
        AnalyticsFacade.trackEventPairs(getActivity(), "操友圈_频道详情_进入",
                "入口", "频道列表",
                "频道名称", mTopicItemList.get(position).getName());

        TopicItem item = mTopicItemList.get(position);
        UgcTopicDetailActivity.open(getActivity(), item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts on resume and ends on pause under the same name, built from
        // UgcFeedFragment's fourth tab title.
        AnalyticsFacade.startPage(getContext(), "UGC_标签页_" + UgcFeedFragment.FOURTH_TAB_TITLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsFacade.endPage(getContext(), "UGC_标签页_" + UgcFeedFragment.FOURTH_TAB_TITLE);
    }
}
