/*
 * Opens a one-to-one chat for a user id passed in the intent. It shows a cancelable progress
 * dialog and asks the server for that user through a Volley request. On a usable reply it builds a
 * `ChatUser` and a `Conversation`, saves both through `JiecaoDao` and shows a `ChatFragment` for
 * the conversation. A failed request, a user status of 1, or cancelling the dialog closes the
 * activity. `isFinishing()` and `mDestroyed` keep a late reply from touching an activity that is
 * closing. Static helpers start this activity, wrap a `ChatUser` into a `Conversation`, and sort
 * conversations newest first.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.easemob.chat.EMChatManager;
import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.dao.JiecaoDao;
import com.zallemex.news.jiecaonews.background.request.UserInfoRequest;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.pojo.ChatUser;
import com.zallemex.news.jiecaonews.pojo.Conversation;
import com.zallemex.news.jiecaonews.util.JCVolley;
import com.zallemex.news.jiecaonews.view.fragment.ChatFragment;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatActivity extends BaseActivity {

    @SuppressWarnings("unused")
    private static final String TAG = ChatActivity.class.getSimpleName();

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;

    /**
     * Read from the intent extras; when launched through `toChatActivity`, `userId` is the user's
     * `encodedUserId` and `uidType` is TYPE_JCUID.
     */
    public String userId;
    public UserInfoRequest.UserIdType uidType;

    private ACProgressFlower mProgressDialog;
    private ChatFragment chatFragment;

    private RequestQueue mRequestQueue;
    private JiecaoDao mDao;
    /**
     * Set in `onDestroy`; the queued request is not cancelled there, so its reply can still arrive
     * and must check this flag.
     */
    private boolean mDestroyed;

    @Override
    protected String setActivityEventName() {
        return ChatActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The DAO and queue must exist before `loadContent`, because the request's reply saves
        // through `mDao`.
        mDao = new JiecaoDao(this);

        mRequestQueue = JCVolley.getRequestQueue();

        loadContent();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_chat;
    }

    private void loadContent() {

        // These extra keys match the ones written by both `toChatActivity` overloads.
        userId = getIntent().getStringExtra("userId");
        uidType = (UserInfoRequest.UserIdType) getIntent().getSerializableExtra("uidType");
        String nickname = getIntent().getStringExtra("nickname");

        loadConversation();

        // The nickname from the intent shows at once as the title; `loadChatFragment` later
        // replaces it with the nickname the server returns.
        if (!TextUtils.isEmpty(nickname)) {
            setmCustomTitleVisibility(true, nickname);
        }

    }

    private void loadConversation() {

        // Without a user id, no request is made and no fragment is loaded.
        if (!TextUtils.isEmpty(userId)) {
            showInitProgressDialog();
            fetchSingleChatUserInfo(userId, uidType);
        }

    }

    private void fetchSingleChatUserInfo(String userId, UserInfoRequest.UserIdType ruType) {

        UserInfoRequest.UserInfoRequestBuilder userInfoRequest = new UserInfoRequest.UserInfoRequestBuilder(ruType);
        userInfoRequest.addSingleId(userId);

        userInfoRequest.setErrorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // After the user cancels the dialog the activity is already finishing, so this
                // skips the toast and the second `finish()`; the dialog itself is dismissed in
                // `onDestroy`.
                if (!isFinishing()) {
                    Toast.makeText(ChatActivity.this, "获取用户信息失败！", Toast.LENGTH_SHORT).show();
                    finish();
                    overridePendingTransition(R.anim.zoom_and_fade_in, R.anim.zoom_and_fade_out);

                }

            }
        });

        userInfoRequest.setResponseListener(new Response.Listener<PBAboutUser.PBUsers>() {

            @Override
            public void onResponse(PBAboutUser.PBUsers pbUsers) {
                if (!isFinishing() && !mDestroyed) {
                    dismissInitProgressDialog();

                    // With zero users in the reply, the dialog closes and nothing else happens.
                    if (pbUsers.getUserCount() > 0) {
                        PBAboutUser.PBUser pbUser = pbUsers.getUser(0);
                        // A status of 1 shows the chat_forbidden message and closes the chat
                        // instead of opening it.
                        if (pbUser.getStatus() == 1) {
                            Toast.makeText(ChatActivity.this, R.string.chat_forbidden, Toast.LENGTH_SHORT).show();
                            finish();
                            overridePendingTransition(R.anim.zoom_and_fade_in, R.anim.zoom_and_fade_out);
                        } else {
                            ChatUser user = ChatUser.fromUser(pbUser);
                            Conversation conversation = wrapConversation(user);
                            conversation.timestamp = System.currentTimeMillis();
                            // The user and conversation are stored before the fragment loads, with
                            // the open time as the conversation's timestamp, which is the value
                            // `sortConversationByLastChatTime` orders by.
                            mDao.saveChatUser(user);
                            mDao.saveConversation(conversation);
                            loadChatFragment(conversation);
                        }
                    }

                }
            }

        });

        mRequestQueue.add(userInfoRequest.build());
    }

    /**
     * Sorts in place by timestamp, newest first; for example, timestamps 100, 300, 200 become 300,
     * 200, 100. A null or empty list returns unchanged.
     */
    public static void sortConversationByLastChatTime(List<Conversation> conversationList) {
        if (conversationList == null || conversationList.size() == 0)
            return;
        Collections.sort(conversationList, new Comparator() {
            @Override
            public int compare(Object arg0, Object arg1) {
                Conversation conversation0 = (Conversation) arg0;
                Conversation conversation1 = (Conversation) arg1;

                return compareByLastChatTime(conversation0, conversation1);

            }

            public int compareByLastChatTime(Conversation conversation0, Conversation conversation1) {
                long time0 = conversation0.timestamp;
                long time1 = conversation1.timestamp;
                // Explicit comparisons avoid casting a long difference to int, which could
                // overflow and flip the sign for timestamps far apart.
                if (time0 > time1) {
                    return -1;
                } else if (time0 == time1) {
                    return 0;
                } else {
                    return 1;
                }
            }

        });
    }

    private void showInitProgressDialog() {
        // Any dialog from an earlier call is closed first, so at most one is showing.
        dismissInitProgressDialog();
        mProgressDialog = new ACProgressFlower.Builder(this).direction(100).themeColor(Color.WHITE).text("获取用户信息").fadeColor(Color.DKGRAY).build();
        mProgressDialog.setCancelable(true);
        // Cancelling finishes the activity; a reply that comes later sees `isFinishing()` and is
        // ignored.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                finish();
                overridePendingTransition(R.anim.zoom_and_fade_in, R.anim.zoom_and_fade_out);
            }
        });
        mProgressDialog.show();
    }

    private void dismissInitProgressDialog() {
        // Does nothing when no dialog exists or it is already closed; it is called from show, from
        // the reply and from `onDestroy`.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on, `onResponse` ignores any reply that still arrives.
        mDestroyed = true;

        dismissInitProgressDialog();

    }

    @Override
    public void onPause() {
        System.out.println("[[chat]] activity on pause");
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chat, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.zoom_and_fade_in, R.anim.zoom_and_fade_out);
                break;

            case R.id.profile:

                // Opens the profile for the id from the intent, which is the `encodedUserId` when
                // the activity was started through `toChatActivity`.
                UserProfileActivity.toProfileActivity(this, userId);

                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.zoom_and_fade_in, R.anim.zoom_and_fade_out);
    }

    /**
     * The chat library's conversation is looked up by chatUserId, not by encodedUserId.
     */
    public static Conversation wrapConversation(ChatUser user) {
        // The adapter reads `avatar` for received rows and takes its messages from
        // `emConversation`, so both must be set here.
        Conversation conversation = new Conversation();

        conversation.chatUser = user;
        conversation.avatar = user.icon;
        conversation.userId = user.chatUserId;
        conversation.timestamp = System.currentTimeMillis();
        conversation.emConversation = EMChatManager.getInstance().getConversation(user.chatUserId);

        return conversation;

    }

    private void loadChatFragment(Conversation conversation) {
        if (conversation == null) {
            finish();
        }
        // `commitAllowingStateLoss` lets the replace go through even when the reply arrives after
        // the activity saved its state; the transaction may then be lost if the activity is
        // restored.
        chatFragment = ChatFragment.newInstance(conversation);
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_container, chatFragment).commitAllowingStateLoss();

        ChatUser user = conversation.chatUser;
        if (user != null && user.nickname != null) {
            setmCustomTitleVisibility(true, user.nickname);
        }

    }

    public static void toChatActivity(Activity activity, Conversation conversation) {
        Intent intent = new Intent(activity, ChatActivity.class);
        // Needs a non-null `chatUser`; only its id and nickname are passed, so the user's info is
        // fetched again when the chat opens.
        intent.putExtra("userId", conversation.chatUser.encodedUserId);
        intent.putExtra("nickname", conversation.chatUser.nickname);
        intent.putExtra("uidType", UserInfoRequest.UserIdType.TYPE_JCUID);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zoom_and_fade_in, R.anim.zoom_and_fade_out);
    }

    public static void toChatActivity(Activity activity, UserProfile profile) {
        // A null profile starts nothing.
        if (profile == null) {
            return;
        }
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("userId", profile.encodedUserId);
        intent.putExtra("nickname", profile.nickname);
        intent.putExtra("uidType", UserInfoRequest.UserIdType.TYPE_JCUID);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zoom_and_fade_in, R.anim.zoom_and_fade_out);
    }

}
