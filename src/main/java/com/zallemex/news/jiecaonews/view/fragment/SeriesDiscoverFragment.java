/*
 * Shows all series in a grid with pull-to-refresh and opens a series screen on tap. A background
 * task fetches the list, then pads it with placeholder entries so the last grid row is full, and
 * hands the real series to `SeriesSubscriptionManager`. The fragment registers as that manager's
 * listener only between resume and pause, and refreshes the grid when subscriptions change. It
 * also listens on the EventBus from creation to destruction, so it can jump back to the top.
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
import android.widget.GridView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.SeriesDiscoverListAdapter;
import com.zallemex.news.jiecaonews.background.BaseTask;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutSeries;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.SeriesSubscriptionManager;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.view.Refreshable;
import com.zallemex.news.jiecaonews.view.activity.SeriesActivity;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class SeriesDiscoverFragment extends Fragment implements SeriesSubscriptionManager.SubscriptionListener,
        Refreshable {
    private static final String TAG = SeriesDiscoverFragment.class.getSimpleName();

    /**
     * Holds real series followed by placeholders with id -1; the adapter is built on this same
     * list object.
     */
    private ArrayList<PBAboutSeries.PBSeries> seriesList;

    private SeriesDiscoverListAdapter adapter;

    private SeriesListTask loadTask;

    private GridView gridView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * EventBus delivers to `onEvent` by method name; a message of type 1 jumps the grid back to
     * its first cell.
     */
    public void onEvent(EventMessage message) {
        if (message.type == 1) {
            gridView.setSelection(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series, null);
        gridView = (GridView) view.findViewById(R.id.gridview);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.color_scheme_1_1, R.color.color_scheme_1_2,
                R.color.color_scheme_1_3, R.color.color_scheme_1_4);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSeries();
            }
        });
        gridView.setOnItemClickListener(onItemClickListener);
        seriesList = new ArrayList<>();
        adapter = new SeriesDiscoverListAdapter(getActivity(), seriesList);
        gridView.setAdapter(adapter);

        // Loading starts inside `onCreateView`, so every recreation of the view fetches the list
        // again.
        refreshLayout.setRefreshing(true);
        loadSeries();

        return view;
    }

    private void loadSeries() {
        // Without a network no task is started, so the spinner is switched off here.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showNetworkError(getActivity());
            refreshLayout.setRefreshing(false);
            return;
        }
        loadTask = new SeriesListTask();
        loadTask.execute();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Redrawn on resume because subscription changes made while paused are not reported to
            // this fragment.
            adapter.notifyDataSetChanged();
        }
        SeriesSubscriptionManager.getInstance().setListener(SeriesDiscoverFragment.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with `setListener` in `onResume`, so callbacks reach this fragment only while it
        // is in the foreground.
        SeriesSubscriptionManager.getInstance().removeListener(SeriesDiscoverFragment.this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        ToastUtil.cancelCrouton();
    }

    @Override
    public void onSubscribedListChanged(long seriesId) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (null != seriesList && seriesList.size() > 0) {
                PBAboutSeries.PBSeries series = seriesList.get(position);
                // Placeholder cells carry id -1 and are skipped here, so tapping them does
                // nothing.
                if (series != null && series.getId() != -1) {
                    Intent intent = new Intent(getActivity(), SeriesActivity.class);
                    intent.putExtra("seriesId", series.getId());
                    intent.putExtra("seriesName", series.getName());
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    public void goTopAndRefresh() {
        if (gridView != null) {
            // `goTopAndRefresh` scrolls smoothly here, whereas the EventBus path jumps straight to
            // the top with `setSelection`.
            gridView.smoothScrollToPosition(0);
            refreshLayout.setRefreshing(true);
            loadSeries();
        }
    }

    class SeriesListTask extends BaseTask<Void, Void, List<PBAboutSeries.PBSeries>> {

        @Override
        protected List<PBAboutSeries.PBSeries> doInBackground(Void... params) {
            // Any exception from the API call is logged and turned into a null result, so
            // `onPostExecute` still runs and stops the spinner.
            PBAboutSeries.PBSeriesList seriesList = null;
            try {
                seriesList = ApiServicePool.getMainApi().fetchSeriesList();
            } catch (Exception e) {
                Logger.warn(TAG, "get series list failed");
            }
            if (seriesList != null) {
                return seriesList.getSeriesListList();
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<PBAboutSeries.PBSeries> pbSeries) {
            // The list is applied before `super.onPostExecute`.
            applySeries(pbSeries);
            super.onPostExecute(pbSeries);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // A cancelled task never reaches `applySeries`, so the spinner is stopped here
            // instead.
            refreshLayout.setRefreshing(false);
        }

        protected void applySeries(List<PBAboutSeries.PBSeries> pbSeries) {
            // A null or empty result keeps the grid as it was, and only the spinner is stopped
            // below.
            if (pbSeries != null && pbSeries.size() > 0) {
                seriesList.clear();
                seriesList.addAll(pbSeries);

                // pad the grid with placeholder items (id -1), which are not clickable
                int distinct = (3 - pbSeries.size() % 3) % 3;
                // Number of placeholders needed to reach a multiple of three. For example, 7
                // series gives (3 - 1) % 3 = 2 placeholders, filling 9 cells, while 6 series gives
                // (3 - 0) % 3 = 0.
                for (int i = 0; i < distinct; i++) {
                    seriesList.add(createPlaceholder());
                }
                // The manager receives `pbSeries`, not `seriesList`, so placeholders never reach
                // it.
                SeriesSubscriptionManager.getInstance().setSubscribedList(pbSeries);
                adapter.notifyDataSetChanged();
            }
            refreshLayout.setRefreshing(false);
        }

        private PBAboutSeries.PBSeries createPlaceholder() {
            PBAboutSeries.PBSeries.Builder builder = PBAboutSeries.PBSeries.newBuilder();
            builder.setId(-1);
            return builder.build();
        }
    }


}
