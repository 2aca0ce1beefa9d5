/*
 * Bottom bar with a follow button for one series, named by the "seriesId" and "seriesname"
 * arguments. The button shows the state held by SeriesSubscriptionManager. A tap by a signed-in
 * user flips the button at once and queues a SeriesSubscribeTask, whose callbacks record the
 * confirmed state in the manager and show a notice. A signed-out user is sent to sign-in instead.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.SeriesSubscribeTask;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.SeriesSubscriptionManager;
import com.zallemex.news.jiecaonews.util.ToastUtil;

public class SeriesBottomBarFragment extends Fragment  implements View.OnClickListener, SeriesSubscribeTask.OnSubscribeListener{
    private long seriesId;
    private String seriesName;
    private ImageButton subscribeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments, seriesId stays 0 and seriesName stays null.
        if (bundle != null){
            seriesId = bundle.getLong("seriesId");
            seriesName = bundle.getString("seriesname");
        }
        View view = inflater.inflate(R.layout.fragment_series_bottom_bar,null);
        subscribeButton = (ImageButton)view.findViewById(R.id.subscribe);
        // The initial look comes from the manager's stored state for this series.
        updateButton(SeriesSubscriptionManager.getInstance().isSubscribed(seriesId));

        subscribeButton.setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.subscribe:
                toggleSubscribe(seriesId);
                break;

        }
    }

    private void toggleSubscribe(long seriesId){
        // The state read here comes from the manager, which changes only in onSuccessed, so it is
        // the last confirmed state rather than what the button shows.
        boolean subscribe = SeriesSubscriptionManager.getInstance().isSubscribed(seriesId);
        if (AccountManager.loadUserInfo(getActivity()).isLoggedIn()) {
            subscribe = !subscribe;
            SeriesSubscribeTask seriesSubscribeTask = new SeriesSubscribeTask(0, seriesId, subscribe);
            seriesSubscribeTask.setListener(this);
            SeriesSubscriptionManager.getInstance().enqueue(seriesSubscribeTask);
            // The button switches before the server answers.
            updateButton(subscribe);
        }else {
            // Nothing is queued and the button is unchanged when no user is signed in.
            ManagerUtil.startSignIn(getActivity());
        }
    }

    private void updateButton(boolean subscribe){
        if (subscribe){
            subscribeButton.setBackgroundResource(R.drawable.btn_followed_selector);
        }else {
            subscribeButton.setBackgroundResource(R.drawable.btn_follow_selector);
        }
    }

    @Override
    public void onSuccessed(int type, long id, boolean subscribe) {
        // Local subscription state is written only here, after the server has confirmed the
        // change.
        if (subscribe){
            SeriesSubscriptionManager.getInstance().subscribe(id);
        }else {
            SeriesSubscriptionManager.getInstance().unsubscribe(id);
        }

        ToastUtil.showCroutonText(getActivity(),
                this.seriesName + (subscribe ? "关注成功" : "取消关注成功"));
    }

    @Override
    public void onFailed(int type,long id, boolean subscribe) {
        ToastUtil.showCroutonText(getActivity(),
                this.seriesName + (subscribe ? "关注失败,服务器不理我" : "取消关注失败,服务器不理我"));
    }
}
