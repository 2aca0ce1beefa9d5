/*
 * Shows the praise messages the user has received, first from a byte cache kept with Hawk and then
 * from the server. onViewCreated fills the list from the cached protobuf bytes, sets up the scroll
 * and click listeners and starts a refresh; a pull to refresh does the same, and scrolling to the
 * end of a full page appends the next page. Both kinds of request go through MessagesLoadTask. Its
 * isRefresh flag decides whether the response replaces the list and the cache, or is appended. The
 * refreshing and loadingMore flags allow at most one request of each kind at a time, and each task
 * clears its own flag when it finishes.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.orhanobut.hawk.Hawk;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.MessageAdapter;
import com.zallemex.news.jiecaonews.background.BaseTask;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutMsg;
import com.zallemex.news.jiecaonews.dto.pb.PBTransfer;
import com.zallemex.news.jiecaonews.pojo.a.ArticlePraiseMsgItem;
import com.zallemex.news.jiecaonews.pojo.a.BaseItem;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.view.DetailArticle;
import com.zallemex.news.jiecaonews.view.activity.FragmentContainerActivity;
import com.zallemex.news.jiecaonews.view.activity.UgcContentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the swipe layout's refresh listener, so a pull gesture arrives in onRefresh.
 */
public class PraiseMessageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    private SwipeRefreshLayout refreshLayout;
    private View loadMoreView;
    private ListView listView;
    private MessageAdapter adapter;

    /**
     * Set while a first-page request runs and cleared in onMessagesLoaded; loadMessages returns
     * early while it is set.
     */
    private boolean refreshing;
    /**
     * Set while a next-page request runs. The scroll listener and loadMoreMessages both check it,
     * so reaching the end again does not start a second request.
     */
    private boolean loadingMore;

    /**
     * The list handed to the adapter; every change to it here is followed by notifyDataSetChanged.
     */
    private ArrayList<BaseItem> messages = new ArrayList<>();

    /**
     * Sent as the third request argument by both the refresh and the load-more.
     */
    private final static String DEFAULT_PAGE_FLAG = "1";

    private View emptyView;

    /**
     * Replaced on each new load, so it refers to the latest task started, even while an earlier
     * one of the other kind is still running.
     */
    private MessagesLoadTask currentTask;

    /**
     * Hawk key for the serialized message list of the last refresh response, read back when the
     * view is created.
     */
    private String CACHE_KEY = "CACHE_PRAISE_MESSAGE";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_praise_msg,null);
        listView = (ListView)view.findViewById(R.id.list_view);
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipe_refresh_layout);
        emptyView = view.findViewById(R.id.empty);
        refreshLayout.setOnRefreshListener(this);

        loadMoreView = inflater.inflate(R.layout.load_more, null);
        // The footer is added before setAdapter because, on platform versions before KitKat, a
        // ListView accepts footers only before its adapter is set.
        listView.addFooterView(loadMoreView);
        // Hidden until a load-more starts. A GONE footer still counts in getFooterViewsCount,
        // which the scroll listener subtracts.
        loadMoreView.setVisibility(View.GONE);
        listView.setFooterDividersEnabled(false);
        adapter = new MessageAdapter(messages);
        listView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {

            // The cache holds the raw bytes of a PBMsgs response; a missing entry gives the null
            // default and skips the restore.
            byte[] cache = Hawk.get(CACHE_KEY, null);
            if (cache != null){
                PBAboutMsg.PBMsgs pbMsgs = PBAboutMsg.PBMsgs.parseFrom(cache);
                if (pbMsgs != null){
                    for (PBAboutMsg.PBMsg pbMsg : pbMsgs.getMsgList()){
                        // Messages that the transfer turns into null are dropped, here and in
                        // requestMessages alike.
                        BaseItem item =PBTransfer.toBaseMessageItem(pbMsg);
                        if (item != null){
                            messages.add(item);
                        }
                    }
                    if (adapter != null){
                        adapter.notifyDataSetChanged();
                        // The empty view is hidden as soon as a cache entry parses, even if none
                        // of its messages converted.
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }

        } catch (InvalidProtocolBufferException e) {
            // Corrupt cache bytes are only logged; the list stays as it was, and the listener
            // setup and network refresh below still run.
            e.printStackTrace();
        }
        listView.setOnScrollListener(scrollListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Nothing can be opened from the footer row or while no messages are loaded.
                if (position >= messages.size()){
                    return;
                }
                // The dialog is shown before its content is replaced, because AlertDialog installs
                // its own layout when it is first shown and would otherwise overwrite this one.
                final AlertDialog dialog = new AlertDialog.Builder(getActivity(),
                        AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).create();
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(R.layout.dialog_comment_message_click);
                // setFlags changes only the bits in the mask. The mask is FLAG_DIM_BEHIND and the
                // complemented value has that bit cleared, so the window behind the dialog is not
                // dimmed.
                window.setFlags(~WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;
                // The width is 70% of the display width; for example, a 1000 px display gives
                // (int)(1000 * 0.7F) = 700 px.
                wlp.width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.7F);

                window.setAttributes(wlp);
                // The reply entry is hidden; only the open-content and cancel actions are wired.
                window.findViewById(R.id.reply).setVisibility(View.GONE);
                window.findViewById(R.id.to_artical).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every message at a clickable position must be an ArticlePraiseMsgItem,
                        // or this cast throws.
                        ArticlePraiseMsgItem item = (ArticlePraiseMsgItem)messages.get(position);

                        // Type 4 opens the article detail page, and types 6 and 8 open the
                        // user-content page with a fixed source title; any other type only closes
                        // the dialog.
                        switch (item.type){
                        case 4:
                            DetailArticle.toDetailArtical(getActivity(), item.encodedArtId);
                            break;
                        case 6:
                        case 8:
                            UgcContentActivity.toActivity(getActivity(), item.encodedArtId, "消息中心");
                            break;
                        }
                        dialog.dismiss();
                    }
                });

                window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        // Called after the cache restore so the cached list is on screen while the refresh runs; a
        // successful response then replaces it.
        loadMessages();
    }



    @Override
    public void onResume() {
        super.onResume();
        // The host must be an AppCompatActivity, and, when it has an action bar, a
        // FragmentContainerActivity, or these casts throw. The plain title is blanked in favour of
        // the activity's custom title view.
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            ((FragmentContainerActivity)getActivity()).setmCustomTitleVisibility(true, "收到的赞");
        }
    }

    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        int lastVisibleIndex = 0;
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Index of the last data row, taken from the adapter's own count so the footer row is
            // not included.
            int totalIndex = adapter.getCount()-1;

            if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && lastVisibleIndex == totalIndex )
            {
                // 19 means the adapter holds at least 20 rows, one full page of the size requested
                // in requestMessages; a shorter list counts as complete and never asks for more.
                if (totalIndex >= 19 && !loadingMore) {
                    loadMoreMessages();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Converts list positions to a data index. With no header, one footer, first visible
            // row 10 and 11 visible rows: 10 + 11 - 0 - 1 - 1 = 19, the last index of a 20-row
            // adapter.
            lastVisibleIndex = firstVisibleItem + visibleItemCount
                    - ((ListView)view).getHeaderViewsCount() - 1
                    - ((ListView)view).getFooterViewsCount();
        }
    };

    @Override
    public void onRefresh() {
        // A pull during a running refresh only stops the spinner the gesture started; the running
        // request still delivers its result.
        if (refreshing){
            if (refreshLayout != null){
                refreshLayout.setRefreshing(false);
            }
        }else {
            loadMessages();
        }
    }

    private void loadMessages(){

        if (refreshing){
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showNetworkError(getActivity());
            if (refreshLayout != null){
                refreshLayout.setRefreshing(false);
            }
            refreshing = false;
            return;
        }

        // The spinner is turned on here as well because loadMessages is also called at view
        // creation, when there is no pull gesture.
        refreshLayout.setRefreshing(true);
        refreshing = true;
        currentTask = new MessagesLoadTask();
        // A refresh passes an empty first argument, where a load-more passes the time of the last
        // message.
        currentTask.executeTask("", "true", DEFAULT_PAGE_FLAG);

    }

    private void loadMoreMessages(){

        if (loadingMore){
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showNetworkError(getActivity());
            loadingMore = false;
            return;
        }
        // Used as the starting time only when there is no last message to read.
        String lastTime = "1970-01-01 08:00:00";
        int size = 0;

        // The size is assigned inside the condition and then used to read the last message, whose
        // msgTime marks where the next page starts.
        if (messages != null
                && (size = messages.size()) > 0){

            lastTime = messages.get(size-1).msgTime;
        }

        // Set before the task starts, so a second idle scroll at the end is ignored until
        // onMessagesLoaded clears it.
        loadingMore = true;
        loadMoreView.setVisibility(View.VISIBLE);

        currentTask = new LoadMoreMessagesTask();
        currentTask.executeTask(lastTime, "false", DEFAULT_PAGE_FLAG);
    }

    private class MessagesLoadTask extends BaseTask<String, Void, List<BaseItem>> {

        /**
         * True for a first-page load, which caches the response and replaces the list.
         * LoadMoreMessagesTask sets it false in its constructor, before the task can be executed.
         */
        boolean isRefresh = true;
        @Override
        protected List<BaseItem> doInBackground(String... params) {
            return requestMessages(params);
        }

        @Override
        protected void onPostExecute(List<BaseItem> baseItems) {
            onMessagesLoaded(baseItems);
        }

        /**
         * Returns an empty list when there are fewer than 3 params, and null when any
         * exception is thrown. The page size is 20.
         */
        protected List<BaseItem> requestMessages(String... params){
            List<BaseItem> items = new ArrayList<>();

            if (params != null && params.length >= 3){
                try {
                    // This request's page size of 20 is what the scroll listener's threshold of 19
                    // depends on.
                    PBAboutMsg.PBMsgs msgs =
                            ApiServicePool.getMainApi().getMessages(params[0],
                                    params[1],20,params[2],0);
                    if (msgs != null){
                        // The response bytes are written under CACHE_KEY only for a refresh; a
                        // null response writes null under it.
                        if (isRefresh){
                            Hawk.put(CACHE_KEY,msgs.toByteArray());
                        }

                        for (PBAboutMsg.PBMsg pbMsg : msgs.getMsgList()){
                            BaseItem item =PBTransfer.toBaseMessageItem(pbMsg);
                            if (item != null){
                                items.add(item);
                            }
                        }

                    }else {
                        if (isRefresh){
                            Hawk.put(CACHE_KEY,null);
                        }
                    }

                } catch (Exception e){
                    // Any failure, including in conversion or caching, gives null, so
                    // onMessagesLoaded can tell a failed request from an empty one.
                    e.printStackTrace();
                    return null;
                }
            }
            return items;
        }

        protected void onMessagesLoaded(List<BaseItem> items){

            // Only the busy flag and progress indicator of the finished task are cleared.
            if (isRefresh){
                refreshing = false;
                refreshLayout.setRefreshing(false);
            }else {
                loadingMore = false;
                loadMoreView.setVisibility(View.GONE);
            }
            if (isRefresh && items != null){
                // A refresh discards existing items, including cached ones, even when the response
                // is empty. A failed request keeps them.
                messages.clear();
            }
            if (items != null
                    && items.size() > 0){
                messages.addAll(items);
            }
            adapter.notifyDataSetChanged();
            // The empty view reflects the list after the merge, so a failed refresh over cached
            // messages keeps it hidden.
            if (messages.isEmpty()){
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    private class LoadMoreMessagesTask extends MessagesLoadTask{
        public  LoadMoreMessagesTask(){
            super();
            // Only isRefresh changes, so results are appended and never written to the cache.
            isRefresh = false;
        }
    }
}
