/*
 * Shows the user's message list under a praise-summary header, with pull-to-refresh and paged
 * loading at the bottom. When the view is created, the list is first filled from a protobuf
 * snapshot cached under CACHE_KEY, then refreshed from the server if the page is visible. Every
 * load goes through MessageLoadTask. Its fetchMessages turns the response into BaseItem objects
 * and passes praise data to praiseHandler, and its showMessages merges the results into the shared
 * messages list. LoadMoreTask reuses the same path but appends instead of replacing. The
 * refreshing and loadingMore flags are set and cleared across these tasks and decide whether a new
 * load may start.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.MessageAdapter;
import com.zallemex.news.jiecaonews.background.BaseTask;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutMsg;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBTransfer;
import com.zallemex.news.jiecaonews.pojo.a.ArticleItem;
import com.zallemex.news.jiecaonews.pojo.a.ArticlePraiseMsgItem;
import com.zallemex.news.jiecaonews.pojo.a.AudioItem;
import com.zallemex.news.jiecaonews.pojo.a.BaseItem;
import com.zallemex.news.jiecaonews.pojo.a.ImageItem;
import com.zallemex.news.jiecaonews.pojo.a.LinkItem;
import com.zallemex.news.jiecaonews.pojo.a.TextItem;
import com.zallemex.news.jiecaonews.pojo.a.TimedItem;
import com.zallemex.news.jiecaonews.pojo.a.UserItem;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.TimeUtils;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.view.DetailArticle;
import com.zallemex.news.jiecaonews.view.Refreshable;
import com.zallemex.news.jiecaonews.view.activity.FragmentContainerActivity;
import com.zallemex.news.jiecaonews.view.activity.LotteryContentActivity;
import com.zallemex.news.jiecaonews.view.activity.SendCommentActivity;
import com.zallemex.news.jiecaonews.view.activity.UgcContentActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MessageFragment2 extends Fragment implements Refreshable{
    private final String TAG = MessageFragment2.class.getSimpleName();
    /**
     * Key of the cached byte array holding a refresh response; only refresh loads write it, and
     * onViewCreated reads it.
     */
    public static final String CACHE_KEY = "CACHE_MESSAGE_V2";
    /**
     * The praise view is the only header and is added before the adapter, so it sits at list
     * position 0.
     */
    public static final int HEADER_POSITION = 0;
    /**
     * Number of items asked for per load. It is also the smallest adapter size at which scrolling
     * to the end triggers a load-more.
     */
    private static final int PAGE_SIZE = 20;
    private static final String DEFAULT_OFFSET = "0";

    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    private View emptyView;
    private MessageAdapter adapter;
    /**
     * Set in fetchMessages when a request starts and cleared in showMessages; goTopAndRefresh
     * checks it so a second refresh is not started.
     */
    private boolean refreshing;
    /**
     * Most recently started load, kept so refreshMessages or onPause can cancel it.
     */
    private MessageLoadTask currentTask;
    /**
     * Backing list shared with the adapter. It belongs to the fragment instance, so it outlives
     * view re-creation; the load tasks clear it or append to it.
     */
    private List<BaseItem> messages = new ArrayList<BaseItem>();
    /**
     * Index among the message rows (header and footer excluded) of the last visible row,
     * recomputed on every scroll callback.
     */
    private int lastVisibleItem;
    private View loadMoreView;
    /**
     * True while a load-more request is pending, so an idle scroll at the bottom does not start
     * another one.
     */
    private boolean loadingMore;
    private View praiseHeaderView;
    private View praiseContainer;
    private View noPraiseContainer;
    private TextView praiseNamesView;
    private TextView praiseCountView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message,null);
        listView = (ListView) view.findViewById(R.id.list_view);// listview
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);//刷新的layout
        praiseHeaderView = inflater.inflate(R.layout.item_message_fragment_praise, null);
        noPraiseContainer = praiseHeaderView.findViewById(R.id.tv_no_praise_container);
        praiseContainer = praiseHeaderView.findViewById(R.id.tv_praise_container);
        praiseNamesView = (TextView)praiseHeaderView.findViewById(R.id.tv_praise_names);
        praiseCountView = (TextView)praiseHeaderView.findViewById(R.id.tv_praise_num);
        // Fixes the header height at 78 dp, converted to pixels with the list's context.
        // AbsListView.LayoutParams are used because the header becomes a direct child of the list.
        praiseHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, TimeUtils.dipToPx(listView.getContext(), 78.0F)));
        loadMoreView = inflater.inflate(R.layout.load_more,null);
        //初始化ListView,和点赞的部分
        listView.addHeaderView(praiseHeaderView);
        listView.addFooterView(loadMoreView);
        // The footer stays in the list for its whole lifetime but is hidden until loadMoreMessages
        // shows it.
        loadMoreView.setVisibility(View.GONE);
        // Disable the divider for footer view.
        listView.setFooterDividersEnabled(false);
        emptyView = view.findViewById(R.id.empty);

        adapter = new MessageAdapter(messages);
        adapter.swap(messages);

        // A list kept from an earlier view of this fragment is shown at once, so the empty
        // placeholder is hidden.
        if (!messages.isEmpty()) {
            emptyView.setVisibility(View.GONE);
        }
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);
        //设置手动刷新的监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A manual pull also clears pending push notifications before reloading.
                JPushInterface.clearAllNotifications(getActivity());
                refreshMessages();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (position == HEADER_POSITION) { // Checking whether the user clicked the header.
                    // Opening the praise list also resets the header to its no-praise state. It
                    // stays that way until a later load reports a non-zero praise count through
                    // praiseHandler.
                    FragmentContainerActivity.toFragmentContainerActivity(getActivity(), new PraiseMessageFragment());
                    praiseContainer.setVisibility(View.INVISIBLE);
                    praiseNamesView.setText("");
                    praiseCountView.setText("");
                    noPraiseContainer.setVisibility(View.VISIBLE);
                } else {
                    // Converts the list position to a messages index: with one header, position 3
                    // maps to index 2. The footer row's position equals the header count plus the
                    // list size, so it fails the next check and is ignored.
                    final int index = position - listView.getHeaderViewsCount();
                    if(index >= messages.size()){
                        return;
                    }
                    BaseItem message = messages.get(index);
                    if (message instanceof UserItem) {
                        // Only user items with reward type 1 open anything.
                        if (((UserItem)message).rewardType == 1) {
                            UgcContentActivity.toActivity(getActivity(), ((UserItem)message).encodedArtId,
                                    "消息中心");
                        }
                    } else if (message instanceof ArticleItem) {
                        ArticleItem articleItem = ((ArticleItem) message);
                        LotteryContentActivity.startActivity(getContext(), "" + articleItem.snId);
                    } else if (message instanceof TextItem) {
                        TextItem textItem = ((TextItem) message);
                        LotteryContentActivity.startActivity(getContext(), "" + textItem.snId);
                    } else if (message instanceof ImageItem) {
                    } else {
                        if(messages.size()==0){
                            return;
                        }
                        // Remaining items are told apart by their type code. Type 14 is cast to
                        // AudioItem and 16 to LinkItem, and both open the UGC content screen. Any
                        // other type is cast to ArticlePraiseMsgItem and gets an action dialog.
                        if (messages.get(index).type == 14) {
                            UgcContentActivity.toActivity(getActivity(), ((AudioItem) messages.get(index)).encodedArtId,
                                    "消息中心");
                            if (praiseNamesView != null) {
                                praiseNamesView.setText(R.string.praise_item_text);
                            }

                        } else if(messages.get(index).type == 16){
                            UgcContentActivity.toActivity(getActivity(), ((LinkItem) messages.get(index)).encodedArtId,
                                    "消息中心");
                        }else{
                            // The dialog is shown first; then its window gets the custom layout, a
                            // centred position and 70% of the display width. For example, a 1080
                            // px wide display gives 756 px.
                            final AlertDialog dialog = new AlertDialog.Builder(getActivity(),AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).create();
                            dialog.show();
                            Window window = dialog.getWindow();
                            window.setContentView(R.layout.dialog_comment_message_click);
                            // The mask is FLAG_DIM_BEHIND and the value has that bit cleared, so
                            // this turns off dimming behind the dialog.
                            window.setFlags(~WindowManager.LayoutParams.FLAG_DIM_BEHIND,WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            WindowManager.LayoutParams p = window.getAttributes();
                            p.gravity = Gravity.CENTER;
                            Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
                            p.width = (int) (d.getWidth() * 0.7F); // 宽度设置为屏幕的0.7倍
                            window.setAttributes(p);
                            // The reply button is hidden when the message's userId equals the
                            // current user's cookie value, or when the message type is 4, 6 or 8.
                            String id= AccountManager.loadUserInfo(getActivity()).getCookie();
                            final ArticlePraiseMsgItem praiseItem = ((ArticlePraiseMsgItem) messages.get(index));
                            if (!TextUtils.isEmpty(id)&&id.equals(praiseItem.userId)) {		//不能回复自己的评论
                                window.findViewById(R.id.reply).setVisibility(View.GONE);
                            }
                            if(praiseItem.type == 4 || praiseItem.type == 8 || praiseItem.type == 6){
                                window.findViewById(R.id.reply).setVisibility(View.GONE);
                            }

                            window.findViewById(R.id.reply).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(praiseItem instanceof TimedItem){
                                        // Only a TimedItem can be handed to the comment screen;
                                        // for other items the click just closes the dialog.
                                        SendCommentActivity.toSendCommentActivity(getActivity(), (TimedItem)messages.get(index));
                                    }
                                    dialog.dismiss();
                                }
                            });

                            window.findViewById(R.id.to_artical).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ArticlePraiseMsgItem item = (ArticlePraiseMsgItem) messages.get(index);
                                    // Types 1 and 4 open the article detail screen and types 5 to
                                    // 8 the UGC screen; any other type only closes the dialog.
                                    switch (item.type){
                                        case 1:
                                        case 4:
                                            DetailArticle.toDetailArtical(getActivity(),
                                                    item.encodedArtId);
                                            break;
                                        case 5:
                                        case 6:
                                        case 7:
                                        case 8:
                                            UgcContentActivity.toActivity(getActivity(), item.encodedArtId,
                                                    "消息中心");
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


                    }
                }
            }
        });

        // onCreateView can run again for the same instance, but unregistering happens only in
        // onDestroy. The guard avoids registering the same subscriber twice, which EventBus treats
        // as an error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * 从本地缓存加载消息列表
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Hawk returns null when nothing is cached. The cache is applied only while the
            // in-memory list is empty, so it never duplicates items already shown.
            byte[] bytes = com.orhanobut.hawk.Hawk.get(CACHE_KEY, null);
            if (bytes != null && messages.isEmpty()) {
                final PBAboutMsg.PBMsgs pbMsgs = PBAboutMsg.PBMsgs.parseFrom(bytes);
                if (pbMsgs != null) {
                    for(PBAboutMsg.PBMsg pmsg : pbMsgs.getMsgList()){
                        // Messages the converter cannot map come back null and are skipped.
                        BaseItem item = PBTransfer.toBaseMessageItem(pmsg);
                        if(item!=null)
                            messages.add(item);
                    }
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.GONE);
					}

                }
            }
        } catch (InvalidProtocolBufferException e) {
            // A cache that fails to parse is only logged; the list stays as it was and the refresh
            // below still runs.
            e.printStackTrace();
        }
        // The pager shows this page before its view exists, so the load setUserVisibleHint asked for runs here.
        if (getUserVisibleHint()) {
            refreshMessages();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //如果是消息页面被看到了的时候， 进行刷新
        if(isVisibleToUser){
            // Each time the page becomes visible, an analytics event is logged before reloading.
            AnalyticsFacade.trackEvent(getActivity(), "消息_提醒_进入");
            refreshMessages();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending load and resets both flags, the spinner and the footer. This keeps
        // the flags and views from being left in their loading state, so the next refresh or
        // bottom scroll can start.
        if(currentTask!=null){
            currentTask.cancel(true);
            refreshing = false;
            loadingMore = false;
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            if (loadMoreView != null) {
                loadMoreView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新消息
     */
    private void refreshMessages() {
        // setUserVisibleHint can call this before the view exists, when the views the load updates
        // are not yet ready.
        if (getView() == null) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showNetworkError(getActivity());
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }

        // An older request is cancelled before its task is replaced, so two results do not both
        // fill the list.
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        currentTask = new MessageLoadTask();
        // Params are {timestamp, flag, offset}. A refresh sends an empty timestamp, "true" and
        // offset 0.
        currentTask.executeTask(new String[]{"", "true", DEFAULT_OFFSET});
    }

    /**
     * 添加更多消息到messages
     */
    private void loadMoreMessages() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showNetworkError(getActivity());
            refreshLayout.setRefreshing(false);
            return;
        }

        // The footer shows progress, and loadingMore blocks further triggers until showMessages
        // clears it.
        loadMoreView.setVisibility(View.VISIBLE);
        loadingMore = true;
        currentTask = new LoadMoreTask();
        // The page boundary is the msgTime of the last loaded message, sent with "false" as the
        // flag. An empty list falls back to a fixed early timestamp.
        String timestamp = messages != null && messages.size() > 0 ? messages.get(messages.size() - 1).msgTime :
                "1970-01-01 08:00:00";
        currentTask.executeTask(new String[]{timestamp, "false", DEFAULT_OFFSET});
    }

    /**
     * 清空消息列表
     */
    private void ignoreMessages() {
        if (!messages.isEmpty()) {
            try {
                // Sends only the id of the first message in the list. The server's status is just
                // logged, and the local list is left unchanged.
                ApiServicePool.getMainApi().clearMessages(messages.get(0).id, new Callback<PBAboutStatus.PBCommonStatus>() {
                    @Override
                    public void success(PBAboutStatus.PBCommonStatus pbCommonStatus, Response response) {
                        logIgnoreResult(pbCommonStatus, response);
                    }

                    private void logIgnoreResult(PBAboutStatus.PBCommonStatus pbCommonStatus, Response response) {
                        Logger.info(TAG, "ignore message result, status=" + pbCommonStatus.getStatus() + ",msg=" +
                                pbCommonStatus.getMsg());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Logger.warn(TAG, "failed to ignore message:" + error.getMessage());
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while building or sending the request are logged and not
                // passed on.
                Logger.info(TAG, "failed to ignore messages:" + e.getMessage());
            }
        }

    }

    /**
     * 回到顶部并刷新消息
     */
    @Override
    public void goTopAndRefresh() {
        if (listView != null) {
            listView.smoothScrollToPosition(0);
            // The scroll to the top always happens, but no second refresh starts while one is in
            // flight.
            if (!refreshing) {
                refreshLayout.setRefreshing(true);
                refreshMessages();
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventMessage eventMessage) {
        // VirtualAddressFragment posts type 13 after a successful save. On it, the spinner is
        // shown, notifications are cleared and the list is reloaded.
        if (eventMessage.type == 13) {
            refreshLayout.setRefreshing(true);
            JPushInterface.clearAllNotifications(getActivity());
            refreshMessages();
        }
    }

    /**
     * Created with the fragment, so it handles messages on the thread that built the fragment.
     * fetchMessages sends praise data here instead of touching the header views itself.
     */
    final private Handler praiseHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // arg1 is the praise count and obj the names text; a count of 0 leaves the header
            // untouched.
            if (msg.arg1 != 0) {
                String s = msg.obj.toString();
                int length = (int)Layout.getDesiredWidth(s, praiseNamesView.getPaint());
                // When the names' unwrapped width is larger than the view, the count text gets a
                // leading 等. For example, 12 becomes 等12人赞了你 instead of 12人赞了你.
                if (length > praiseNamesView.getWidth()) {
                    praiseNamesView.setText(s);
                    praiseCountView.setText("等" + msg.arg1 + "人赞了你");
                } else {
                    praiseNamesView.setText(s);
                    praiseCountView.setText(msg.arg1 + "人赞了你");
                }
                praiseContainer.setVisibility(View.VISIBLE);
                noPraiseContainer.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * 设置listview的滚动状态的监听
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Loads more only when scrolling is idle, the last visible row is the last adapter
            // item, and the adapter holds at least a full page. With PAGE_SIZE 20, itemsLastIndex
            // must be 19 or more.
            int itemsLastIndex = adapter.getCount() - 1;
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && lastVisibleItem == itemsLastIndex
                    && itemsLastIndex >= PAGE_SIZE - 1 && !loadingMore) {
                loadMoreMessages();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Removes header and footer rows from the visible range. For example, first row 15
            // with 7 visible rows, one header and one footer gives 15 + 7 - 1 - 1 - 1 = 19.
            lastVisibleItem = firstVisibleItem + visibleItemCount - ((ListView) view).getHeaderViewsCount() - 1 -
                    ((ListView) view).getFooterViewsCount();
        }
    };

    /**
     * Loads one page and merges it into the fragment's list: doInBackground fetches and
     * onPostExecute shows. clearExisting chooses between replacing the list (refresh) and
     * appending to it (load more).
     */
    private class MessageLoadTask extends BaseTask {

        boolean clearExisting = true;

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchMessages((String[])params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showMessages((List<BaseItem>) o);
        }

        protected List<BaseItem> fetchMessages(String... params) {
            List<BaseItem> messages = new ArrayList<BaseItem>();
            // Fewer than three params yields an empty list, which showMessages handles like an
            // empty response.
            if(params == null || params.length < 3){
                return messages;
            }

            refreshing = true;
            try {
                // Passes timestamp, flag, PAGE_SIZE, offset and a fixed 0 to the server call.
                PBAboutMsg.PBMsgs pbMsgs = ApiServicePool.getMainApi().getMessages(params[0], params[1], PAGE_SIZE, params[2],0);
                if (pbMsgs != null) {
                    // Only a refresh overwrites the cache, so the cache holds a first page and
                    // never an appended one; a null response clears it.
                    if (clearExisting) {
                        com.orhanobut.hawk.Hawk.put(CACHE_KEY, pbMsgs.toByteArray());
                    }
                    for(PBAboutMsg.PBMsg pmsg : pbMsgs.getMsgList()){
                        BaseItem item = PBTransfer.toBaseMessageItem(pmsg);
                        if(item!=null)
                            messages.add(item);
                    }
                    Message msg = new Message();
                    msg.arg1 = pbMsgs.getPraiseNum();
                    msg.obj = pbMsgs.getPraiseMsg();
                    praiseHandler.sendMessage(msg);
                }else{
                    com.orhanobut.hawk.Hawk.put(CACHE_KEY, null);
                }
            } catch (Exception e) {
                Logger.info(TAG, "get messages list failed");
                e.printStackTrace();
                // Null signals failure. showMessages then keeps the current list and only stops
                // the spinner and hides the footer.
                return null;
            }
            return messages;
        }

        protected void showMessages(List<BaseItem> messages) {
            refreshing = false;

            //如果是刷新的话，就清除数据
            if (clearExisting && messages != null) {
                // A null result skips clearing, so a failed refresh keeps the old items. An empty
                // refresh clears the list, and the branch below then shows the empty view.
                MessageFragment2.this.messages.clear();
            }

            // An empty or null result stops the spinner and hides the footer; the adapter is
            // notified so a cleared list is shown with the empty view.
            if (messages != null && messages.size() != 0) {
                MessageFragment2.this.messages.addAll(messages);

            }else {
                adapter.notifyDataSetChanged();
                if (MessageFragment2.this.messages.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                refreshLayout.setRefreshing(false);
                loadingMore = false;
                loadMoreView.setVisibility(View.GONE);
                return;
            }

            adapter.notifyDataSetChanged();

            if (MessageFragment2.this.messages.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            refreshLayout.setRefreshing(false);
            loadingMore = false;
            loadMoreView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the same loading path with clearExisting false, so the cache is left alone and results
     * are appended.
     */
    private class LoadMoreTask extends MessageLoadTask {

        public LoadMoreTask() {
            clearExisting = false;
        }

    }

}
