/*
 * Runs the settings screen: switches for danmu and push notifications, an update check, an about
 * page, a blacklist entry, and a menu action that changes the server and restarts the app.
 * onCreateView binds views with ButterKnife and calls init, which wires the row clicks and the
 * push checkbox; onResume and onPause attach and detach the danmu checkbox listener. Row clicks
 * only flip a checkbox, and the onCheckedChanged call that follows is where each choice is saved
 * and applied. The host activity must be a FragmentContainerActivity that has a toolbar.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.UpdateInfoTask;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.service.MusicPreferences;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.view.DetailArticle;
import com.zallemex.news.jiecaonews.view.activity.BlacklistActivity;
import com.zallemex.news.jiecaonews.view.activity.FragmentContainerActivity;

import fm.jiecao.danmu.library.DanmuManager;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * Each clickable row (the ...Switch field) wraps a checkbox (the ...SwitchCb field); tapping
     * the row toggles the box.
     */
    @InjectView(R.id.danmu_switch)
    View mDanmuSwitch;
    @InjectView(R.id.cb_danmu_switch)
    CheckBox mDanmuSwitchCb;

    @InjectView(R.id.push_switch)
    View mPushSwitch;
    @InjectView(R.id.cb_push_switch)
    CheckBox mPushSwitchCb;


    @InjectView(R.id.check_update)
    View mCheckUpdate;
    @InjectView(R.id.version_info)
    TextView mVersionInfo;

    @InjectView(R.id.about_us)
    View mAboutUs;

    @InjectView(R.id.blacklist)
    View mBlacklist;

    private static final String TAG = SettingFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View languageChoiceView = inflater.inflate(R.layout.fragment_setting, null);
        // Views must be injected before init, which dereferences the injected fields.
        ButterKnife.inject(this, languageChoiceView);
        init();
        setHasOptionsMenu(true);

        return languageChoiceView;
    }

    private void init() {
        mVersionInfo.setText(getResources().getString(R.string.version_info, ManagerUtil.getVersionName(getActivity())));

        mDanmuSwitch.setOnClickListener(this);
        mPushSwitch.setOnClickListener(this);
        mCheckUpdate.setOnClickListener(this);
        mCheckUpdate.setOnLongClickListener(this);
        mAboutUs.setOnClickListener(this);
        mBlacklist.setOnClickListener(this);

        // The saved push state is set before the listener is attached, so restoring it does not
        // call switchPushState or send an analytics event.
        mPushSwitchCb.setChecked(PrefsHelper.isPushEnabled(getActivity()));
        mPushSwitchCb.setOnCheckedChangeListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the toolbar title and logo and shows the activity's custom title with the
        // settings string instead; the cast fails if the host is a different activity.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((FragmentContainerActivity)getActivity()).setmCustomTitleVisibility(true, getString(R.string.setting));
        toolbar.setLogo(null);
        boolean isSwitchOn = PrefsHelper.isDanmuSwitchOn(getActivity());
        Logger.error(TAG, "Danmu Switch Status:" + isSwitchOn);
        // As with push in init, the checkbox is set from preferences before the listener goes on,
        // and onPause removes it again, so each resume rereads the saved value without treating it
        // as a user change.
        mDanmuSwitchCb.setChecked(isSwitchOn);
        mDanmuSwitchCb.setOnCheckedChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mDanmuSwitchCb.setOnCheckedChangeListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the crouton messages that checkUpdate and onLongClick show through ToastUtil.
        ToastUtil.cancelCrouton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.blacklist:
                toBlacklist();
                break;
            case R.id.danmu_switch:
                // Toggling the checkbox fires onCheckedChanged, which stores and applies the new
                // value; no preference is written here.
                mDanmuSwitchCb.setChecked(!mDanmuSwitchCb.isChecked());
                break;
            case R.id.push_switch:
                mPushSwitchCb.setChecked(!mPushSwitchCb.isChecked());
                break;
            case R.id.check_update:
                checkUpdate();
                break;
            case R.id.about_us:
                aboutUs();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.cb_danmu_switch:
                Logger.error(TAG, "Danmu Swtich status in Setting:" + isChecked);
                // Saves the choice and passes it to DanmuManager at once; an analytics event is
                // sent only when the switch is turned off, not when it is turned on.
                PrefsHelper.setDanmuSwitchOn(getActivity(), isChecked);
                DanmuManager.setEnabled(isChecked);
                if(!isChecked) {
                    AnalyticsFacade.trackEvent(getContext(), "关闭_弹幕_按钮");
                }
                break;
            case R.id.cb_push_switch:
                switchPushState(isChecked);
                if(!isChecked) {
                    AnalyticsFacade.trackEvent(getContext(), "关闭_推送_按钮");
                }
                break;
        }

    }

    /**
     * Opens the blacklist only for a logged-in user; with no saved user info, or a logged-out
     * user, it starts sign-in instead.
     */
    private void toBlacklist(){
        AccountManager.UserInfo userInfo = AccountManager.loadUserInfo(getActivity());
        if(userInfo!=null && userInfo.isLoggedIn()) {
            BlacklistActivity.toActivity(getActivity());
        }else {
            ManagerUtil.startSignIn(getActivity());
        }

    }
    /**
     * The choice is persisted before resumePush (enable) or stopPush (disable) is called.
     */
    private void switchPushState(boolean isEnabled){
        PrefsHelper.setPushEnabled(getActivity(), isEnabled);
        if(isEnabled){
            cn.jpush.android.api.JPushInterface.resumePush(JieCaoApplication.getInstance());
        }else {
            cn.jpush.android.api.JPushInterface.stopPush(JieCaoApplication.getInstance());
        }
    }


    private void checkUpdate() {
        // With no network it only shows an error; otherwise it shows a checking message and starts
        // UpdateInfoTask, which handles the result.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showNetworkError(getActivity());
        } else {
            ToastUtil.showCroutonRes(getActivity(), R.string.checking_version);
            new UpdateInfoTask(getActivity(), false).execute();
        }
    }

    private void aboutUs() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), DetailArticle.class);
        // DetailArticle receives an item with only category "ng" set, plus the value 2 under the
        // "type" extra; how these choose the page shown is decided by DetailArticle.
        NewsListItem item = new NewsListItem();
        item.setCategory("ng");
        intent.putExtra("item", item);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.setting, menu);
        menu.findItem(R.id.switch_server);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.switch_server:
                switchServer();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a two-item single-choice dialog for the server; picking either item wipes stored data
     * and restarts the whole app.
     */
    private void switchServer(){
        AlertDialog.Builder builder  = new AlertDialog.Builder(getContext(),
                AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        CharSequence[] items = new CharSequence[2];
        items[0] = "测试服";
        items[1] = "正式服";

        // 是否选择测试服务器地址
        boolean defaultServer = PrefsHelper.getServerState(getContext());

        // The checked item mirrors the saved flag: true checks item 0 and false checks item 1, and
        // choosing item 0 or 1 writes true or false back.
        builder.setSingleChoiceItems(items, defaultServer ? 0 : 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case 0:
                        PrefsHelper.setServerState(getContext(), true);
                        break;
                    case 1:
                        PrefsHelper.setServerState(getContext(), false);
                        break;
                    default:
                        break;
                }
                // Runs after the new flag is stored: wipes all Hawk storage, runs autoLogin again,
                // and resets the PGC version, URL and data plus the music preferences, so nothing
                // from the previous server survives the restart.
                com.orhanobut.hawk.Hawk.deleteAll();
                dialog.dismiss();
                AccountManager.autoLogin();
                PrefsHelper.setPgcVersion(0);
                PrefsHelper.setPgcUrl(null);
                PrefsHelper.setPgcData(null);
                MusicPreferences.getInstance(getContext()).clearAll();

                // The relaunch has to be scheduled before the kills below, since nothing in this
                // process runs after killProcess(currentPid).
                Intent mStartActivity = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
                int mPendingIntentId = 0;
                // Request code 0: an existing matching PendingIntent for the launch intent is reused.
                PendingIntent mPendingIntent = PendingIntent.getActivity(getContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
                AlarmManager mgr = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                // RTC alarm at the current time plus 1000 ms: with the clock at 50,000 ms, the
                // launch intent fires at 51,000, about one second after the processes die. RTC
                // does not wake a sleeping device.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
                int currentPid = android.os.Process.myPid();
                ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> runningProcessList = manager.getRunningAppProcesses();
                List<Integer> pidList = new ArrayList<>();
                // Collects this app's other processes: a name that contains the package name but
                // differs from it, such as the package name plus a suffix, is added; the main
                // process, whose name equals the package name, is skipped here.
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningProcessList) {
                    if (runningAppProcessInfo.processName.contains(getContext().getPackageName())
                            && !runningAppProcessInfo.processName.equals(getContext().getPackageName())) {
                        pidList.add(runningAppProcessInfo.pid);
                    }
                }
                for (Integer integer : pidList) {
                    android.os.Process.killProcess(integer);
                }
                // Killed last, after the other processes, because this code stops running once its
                // own process is gone.
                android.os.Process.killProcess(currentPid);

            }
        });

        // The dialog title tells the user to log in again after switching servers.
        builder.setTitle("服务器切换后请重新登录账户！")
               .create()
               .show();
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()){
            case R.id.check_update:
                // Long-pressing the update row copies the push registration id to the clipboard
                // and shows the channel string in a crouton.
                copyPushIdToClipboard();
                String extraChannelInfo = ManagerUtil.getChannel(getActivity());
                ToastUtil.showCroutonText(getActivity(), "EXTRA:" + extraChannelInfo);
                break;
        }
        // Returning true consumes the long press, so Android does not also deliver a click that
        // would start checkUpdate.
        return true;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void copyPushIdToClipboard(){
        // Gets a handle to the clipboard service.
        ClipboardManager clipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Creates a new text clip to put on the clipboard
        ClipData clip = ClipData.newPlainText("pushId",
                PrefsHelper.getPushRegId(getActivity()));
        // Set the clipboard's primary clip.
        clipboard.setPrimaryClip(clip);
    }
}
