/*
 * One chat conversation screen built on the EaseMob chat SDK. onActivityCreated wires the views,
 * saves a welcome message for one particular target, binds the message adapter and registers a
 * receiver for new-message broadcasts. Sending, receiving and paging all call saveWelcomeMessage
 * again before the list refreshes, and the send button and the receiver also stamp the
 * conversation's timestamp and save it through the DAO. Scrolling to the top while idle loads
 * older messages from the local database twenty at a time until a short page ends it. The
 * conversation must be set, as newInstance does, before onActivityCreated reads it.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.facebook.rebound.BaseSpringSystem;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.ChatMessageAdapter;
import com.zallemex.news.jiecaonews.dao.JiecaoDao;
import com.zallemex.news.jiecaonews.pojo.Conversation;
import com.zallemex.news.jiecaonews.util.EventTracker;
import com.zallemex.news.jiecaonews.util.JCAccontManager;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

public class ChatFragment extends Fragment implements View.OnClickListener {

	private Button sendButton;
	private EditText inputEditText;
	private Conversation conversation;
	private String targetId;
	private ListView listView;
	private ChatMessageAdapter messageAdapter;
	private InputMethodManager inputMethodManager;
    /**
     * Value 2 marks a group chat: messages get the GroupChat type and paging uses the group
     * loader. Any other value is handled as a single chat, and the intent default is 1.
     */
    private int chatType;
    private BaseSpringSystem springSystem = SpringSystem.create();
	private Spring spring;
    private ProgressBar loadMoreProgress;
    /**
     * Number of older messages asked for per page; a page that comes back shorter than this ends
     * further loading.
     */
    private final int pageSize = 20;

    /**
     * Set to false once a page comes back empty or short, and nothing shown sets it back, so the
     * top-scroll loader stops for good.
     */
    private boolean hasMoreMessages = true;

    /**
     * Checked together with hasMoreMessages before the top-scroll loader runs.
     */
    private boolean loadingMore;

    /**
     * The conversation is handed over by setter; without it onActivityCreated fails when it reads
     * conversation.userId.
     */
    public static ChatFragment newInstance(Conversation conversation) {
        ChatFragment fragment = new ChatFragment();
        fragment.setConversation(conversation);
        return fragment;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

	private NewMessageBroadcastReceiver messageReceiver;
	private JiecaoDao dao;

    public ChatFragment() {
    }


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_chat, container, false);
		setupSpring(view);
		return view;
	}

    /**
     * Makes the inflated view pop in. onSpringUpdate maps the spring value from 0..1 to a scale of
     * 0.8..1.0 (0.8 + 0.2 × value), so 0.5 gives 0.9, and an overshoot above 1 scales slightly
     * past full size.
     */
    private void setupSpring(final View view){
		spring = springSystem.createSpring();
		spring.setSpringConfig(new SpringConfig(100d, 10d));
		// The end value is set to 0 before the listener is attached and to 1 after, so the
		// listener sees the run from 0 toward 1.
		spring.setEndValue(0);
		spring.addListener(new SimpleSpringListener() {
			@Override
			public void onSpringUpdate(Spring spring) {
				super.onSpringUpdate(spring);
				float scale = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0.0, 1.0, 0.8, 1.0);
				// Keeps the scale from going negative, which the mapping would give only for a
				// spring value below -4.
				scale = Math.max(scale, 0f);
				ViewHelper.setScaleX(view, scale);
				ViewHelper.setScaleY(view, scale);
			}
		});
		spring.setEndValue(1);
	}

	/**
	 * It runs on every refresh and every page load. The conditions limit it to a single chat with
	 * the one hard-coded target id whose conversation has no messages yet. targetId must already
	 * be set, so the first call comes after onActivityCreated assigns it.
	 */
	private void saveWelcomeMessage(){
		String targetId = "ybmxpkpzxawkejzd";
		if(this.targetId.equals(targetId) && chatType == 1 && conversation.emConversation.getMsgCount() == 0){
			EMChatManager.getInstance().saveMessage(createWelcomeMessage());
		}
	}



    /**
     * Builds an incoming text message that appears to come from targetId and is addressed to the
     * signed-in user, with the current time and a fixed message id. It returns null when the
     * stored user is not valid.
     */
    private EMMessage createWelcomeMessage() {
        EMMessage message = null;
        JCAccontManager.JCUser currentUser = JCAccontManager.getUser(getActivity());
        if(currentUser.isValid()){
            message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            if(chatType == 2){
                message.setChatType(EMMessage.ChatType.GroupChat);
            }
            message.setFrom(targetId);
            message.setTo(currentUser.getUid());
            message.setMsgId("38400000-8cf0-11bd-b23e-10b96e4ef00d");
            message.setMsgTime(System.currentTimeMillis());
            TextMessageBody textMessageBody = new TextMessageBody("欢迎你！自此进入了无节操的世界 ~\n有任何疑难杂症随时可以咨询我节操姐，表问我是不是机器人！24k纯活人。诶嘿嘿？有时候回复慢？那是姐姐我在抠(biu)脚(biu)丫(biu)......");
            message.addBody(textMessageBody);
        }
        return message;
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// targetId is taken from the conversation's userId (the chat user id). Incoming broadcasts and
		// outgoing receipts are matched against it.
		targetId = conversation.userId;
		dao = new JiecaoDao(getActivity());
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		sendButton = (Button) getView().findViewById(R.id.btn_send);
		inputEditText = (EditText) getView().findViewById(R.id.editText);
		listView  = (ListView) getView().findViewById(R.id.chat_listview);
		inputEditText.requestFocus();
		sendButton.setOnClickListener(this);
		inputEditText.setOnClickListener(this);
        // chatType must be read before saveWelcomeMessage and the adapter constructor, because
        // both depend on it.
        chatType = getActivity().getIntent().getIntExtra("chatType", 1);
        loadMoreProgress = (ProgressBar) getView().findViewById(R.id.pb_load_more);

		// The keyboard starts hidden, and the window resizes when the keyboard opens so the list
		// and the input bar stay on screen.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        saveWelcomeMessage();

        messageAdapter = new ChatMessageAdapter(getActivity(), conversation, chatType);
        listView.setAdapter(messageAdapter);
        //设置为已读
        conversation.emConversation.resetUnsetMsgCount();

        messageReceiver = new NewMessageBroadcastReceiver();
        if(EMChatManager.getInstance() != null){
            try{
                // On this ordered broadcast, priority 5 lets this receiver run before
                // lower-priority receivers, so abortBroadcast in onReceive can keep them from also
                // handling messages for this chat.
                IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
                intentFilter.setPriority(5);
                getActivity().registerReceiver(messageReceiver, intentFilter);
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        listView.setOnScrollListener(new ListScrollListener());

        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list hides the keyboard when a view has focus. Returning false
                // lets the list still scroll and handle its own touches.
                if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        && getActivity().getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                            ChatFragment.this.getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
	}

	@Override
	public void onPause() {
		super.onPause();
		// peekDecorView returns null while the window has no decor, so the keyboard is hidden only
		// when a window token exists.
		View view = getActivity().getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		EventTracker.trackEvent(getActivity(), "PAGE_CHAT_QUIT");
		System.out.println("onPause");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		System.out.println("onDestroyView");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		System.out.println("onDetach");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// This pairs with the registration in onActivityCreated. Exceptions are ignored
			// because that registration sits inside a null check and a try, and so may never have
			// happened.
			getActivity().unregisterReceiver(messageReceiver);
		}catch (Exception e){}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_send:
                String msgText = inputEditText.getText().toString();
				// sendMessage ignores empty text, but the conversation timestamp below is still
				// refreshed and saved.
				sendMessage(msgText);
                if(conversation != null){
                    conversation.timestamp = System.currentTimeMillis();
                    dao.saveConversation(conversation);
                }
                break;
			case R.id.editText:
				break;
		}
	}

	/**
	 * Adds a text message addressed to targetId to the conversation, refreshes the list, scrolls
	 * to the last row and clears the input. Empty text leaves everything unchanged.
	 */
	public void sendMessage(String msgText){
		if(msgText.length() > 0){
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			if(chatType == 2){
				message.setChatType(EMMessage.ChatType.GroupChat);
			}
			TextMessageBody txtBody = new TextMessageBody(msgText);
			message.addBody(txtBody);
			message.setReceipt(targetId);
			conversation.emConversation.addMessage(message);
			refreshMessages();
			// After the refresh, getCount() - 1 is the row of the message just added.
			listView.smoothScrollToPosition(listView.getCount() - 1);
			inputEditText.setText("");

			EventTracker.trackEvent(getActivity(), "CHAT_SEND_MESSAGW");
		}
	}

	/**
	 * All list refreshes go through here. The welcome check runs first so a newly saved welcome
	 * message is included, and adapter errors are printed instead of thrown.
	 */
	public void refreshMessages() {
		try {
			saveWelcomeMessage();
			messageAdapter.refresh();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.trackEvent(getActivity(), "PAGE_CHAT");
    }

    /**
     * Handles new-message broadcasts. It looks up the message by id to learn its chat type, and
     * only messages for this chat update the timestamp, refresh the list and end the broadcast.
     */
    private class NewMessageBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String from = intent.getStringExtra("from");
			// 消息id
			String msgId = intent.getStringExtra("msgid");
			EMMessage message = EMChatManager.getInstance().getMessage(msgId);

            //单聊时，username为发送方id;群聊时，使用getTo
            String userName = from;
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                userName = message.getTo();
            }

			// 如果是当前会话的消息，刷新聊天页面
			if (userName.equals(targetId)) {
                //把会话的时间同时更新
                if(conversation != null){
                    conversation.timestamp = System.currentTimeMillis();
                    dao.saveConversation(conversation);
                }
                refreshMessages();
				// Jumps straight to the newest row, unlike the smooth scroll after sending; the
				// abort that follows keeps lower-priority receivers from also handling a message
				// this screen has already shown.
				listView.setSelection(listView.getCount() - 1);
				// 记得把广播给终结掉
				abortBroadcast();
			}
		}
	}

    private class ListScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    /**
                     * 滑动到顶部
                     */
                    if (absListView.getFirstVisiblePosition() == 0 && !loadingMore && hasMoreMessages) {
                        // Runs when scrolling stops with the first row visible and more history is
                        // expected. Loading starts from the id of the adapter's first item and
                        // asks for up to pageSize earlier messages, using the single-chat loader
                        // when chatType is 1 and the group loader otherwise. A load error hides
                        // the spinner and leaves the flags as they were, so the next scroll to the
                        // top tries again.
                        loadMoreProgress.setVisibility(View.VISIBLE);
                        List<EMMessage> messages = null;
                        try {
                            if (chatType == 1)
                                messages = conversation.emConversation.loadMoreMsgFromDB(messageAdapter.getItem(0).getMsgId(), pageSize);
                            else
                                messages = conversation.emConversation.loadMoreGroupMsgFromDB(messageAdapter.getItem(0).getMsgId(), pageSize);
                        } catch (Exception e1) {
                            loadMoreProgress.setVisibility(View.GONE);
                            return;
                        }
                        try {
                            // Blocks the UI thread for 300 ms while the spinner is showing, before
                            // the list updates.
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                        }
                        if (messages.size() != 0) {
                            saveWelcomeMessage();
                            // 刷新ui
                            messageAdapter.notifyDataSetChanged();
                            // After a full page of 20 this selects position 19, which is the last
                            // of the newly loaded rows when they are inserted ahead of the
                            // existing ones.
                            listView.setSelection(messages.size() - 1);
                            // A short page, for example 7 of 20, means the start of the history
                            // was reached, so later scrolls to the top load nothing.
                            if (messages.size() != pageSize) {
                                hasMoreMessages = false;
                            }
                        } else {
                            hasMoreMessages = false;
                        }
                        loadMoreProgress.setVisibility(View.GONE);
                        loadingMore = false;
                    }
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }
}
