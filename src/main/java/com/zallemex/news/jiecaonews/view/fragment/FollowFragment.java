/*
 * Lists series fetched from the REST service, and pull-to-refresh reloads them. loadSeries checks
 * the network and then runs GetSeriesTask. That task's background step returns the list or null,
 * and its post-execute step refills the shared seriesList in place, hands it to
 * SeriesSubscriptionManager and refreshes the adapter. The fragment listens to the subscription
 * manager only while resumed, and to the EventBus from onCreate to onDestroy, where an event of
 * type 1 scrolls back to the top. Tapping a row opens SeriesActivity for that series.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.SeriesDiscoverListAdapter;
import com.zallemex.news.jiecaonews.background.TimingCanceledTask;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutSeries;
import com.zallemex.news.jiecaonews.rest.RestPool;
import com.zallemex.news.jiecaonews.util.JCEvent;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.JCToast;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.SeriesSubscriptionManager;
import com.zallemex.news.jiecaonews.view.activity.SeriesActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends Fragment implements SeriesSubscriptionManager.SubscriptionListener {
    private static final String logTag = FollowFragment.class.getSimpleName();
    private ListView listView;
    /**
     * The adapter holds this same list instance, so the task only clears and refills it and never
     * reassigns the field.
     */
    private ArrayList<PBAboutSeries.PBSeries> seriesList;
    private SwipeRefreshLayout refreshLayout;
    private SeriesDiscoverListAdapter seriesAdapter;
    private GetSeriesTask seriesTask;

    /**
     * EventBus calls this for each posted JCEvent; type 1 returns the list to its first row.
     * listView is null until onCreateView has run.
     */
    @SuppressWarnings("unused")
    public void onEvent(JCEvent event) {
        if (event.type == 1) {
            listView.setSelection(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the whole life of
        // the fragment, not only while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow, null);

        listView = (ListView) view.findViewById(R.id.list_view);

        // Refresh Loading View Init
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorScheme(R.color.color_scheme_1_1, R.color.color_scheme_1_2,
                R.color.color_scheme_1_3, R.color.color_scheme_1_4);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSeries();
            }
        });

        listView.setHeaderDividersEnabled(false);
        listView.setOnItemClickListener(itemClickListener);
        seriesList = new ArrayList<PBAboutSeries.PBSeries>();
        seriesAdapter = new SeriesDiscoverListAdapter(getActivity(), seriesList);
        listView.setAdapter(seriesAdapter);
        // The spinner is turned on by hand because setRefreshing does not fire the refresh
        // listener; loadSeries then starts the first fetch.
        refreshLayout.setRefreshing(true);
        loadSeries();

        return view;
    }


    private void loadSeries() {
        // With no network the spinner stops at once and no task starts.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            JCToast.showNetworkError(getActivity());
            refreshLayout.setRefreshing(false);
        } else {
            seriesTask = new GetSeriesTask();
            seriesTask.execute(new Void[0]);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (seriesList == null || seriesList.size() <= 0)
                return;
            // Subtracting the header count turns a list row into an index into seriesList: with
            // one header, row 3 maps to item 2.
            int headViewerCount = ((ListView) parent).getHeaderViewsCount();
            position -= headViewerCount;

            PBAboutSeries.PBSeries series = seriesList.get(position);
            if (series != null) {
                Intent seriesIntent = new Intent(getActivity(), SeriesActivity.class);
                seriesIntent.putExtra("seriesId",
                        series.getId());
                seriesIntent.putExtra("seriesName", series.getName());
                startActivity(seriesIntent);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (seriesAdapter != null)
            seriesAdapter.notifyDataSetChanged();
        // The listener is set on resume and removed on pause, so subscription changes refresh the
        // adapter only while the fragment is in front; the refresh just above catches changes made
        // while it was not.
        SeriesSubscriptionManager.getInstance().setListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        SeriesSubscriptionManager.getInstance().removeListener(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        JCToast.cancelCrouton();
    }

    @Override
    public void onSubscribedListChanged(long seriesId) {
        if (seriesAdapter != null)
            seriesAdapter.notifyDataSetChanged();
    }

    /**
     * Its background step fetches the list and its post-execute step applies it; values pass
     * through as Object and are cast back to a list of PBSeries.
     */
    class GetSeriesTask extends TimingCanceledTask {

        @Override
        protected Object doInBackground(Object... params) {
            return fetchSeries((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            updateSeries((List<PBAboutSeries.PBSeries>) result);
        }

        protected List<PBAboutSeries.PBSeries> fetchSeries(Void... params) {
            PBAboutSeries.PBSeriesList series = null;
            try {
                // Any failure is logged and becomes a null result, which updateSeries treats the
                // same as an empty list.
                series = RestPool.getDefaultService().fetchSeriesList();
            } catch (Exception e) {
                Logger.warn(logTag, "get series list failed");
            }

            if (series != null) {
                return series.getSeriesListList();
            }

            return null;
        }

        protected void updateSeries(List<PBAboutSeries.PBSeries> seriesList) {
            // A null or empty result leaves the shown list and the subscription data untouched, so
            // a failed refresh keeps the old rows; the spinner stops in every case.
            if (seriesList != null && seriesList.size() > 0) {
                FollowFragment.this.seriesList.clear();
                FollowFragment.this.seriesList.addAll(seriesList);
                SeriesSubscriptionManager.getInstance().setSubscribedList(seriesList);
                seriesAdapter.notifyDataSetChanged();
            }

            refreshLayout.setRefreshing(false);
            super.onPostExecute(seriesList);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // A cancelled task only stops the spinner and keeps the current list.
            refreshLayout.setRefreshing(false);
        }

    }
}
