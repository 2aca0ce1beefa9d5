/*
 * Static entry point for apps. It starts and stops DMService and sends add, clear and load-more
 * requests as EventBus messages that a registered DMLayout acts on. The enabled flag gates only
 * adding danmu; clear and load-more messages still go out.
 */
package fm.jiecao.danmu.library;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class DanmuManager {
    static public Object serviceInstance;
    static public boolean showDanmu = true;

    static public boolean paused = false;
    static public boolean enabled = true;

    static public void start(Context context) {
        // A repeat startService would call onStartCommand again, which adds another overlay
        // layout, so the service is started only when isServiceRunning finds no match.
        if (!isServiceRunning(context)) {
            context.startService(new Intent(context, DMService.class));
        }
    }

    static public void stop(Context context) {
        context.stopService(new Intent(context, DMService.class));
    }

    static public void setEnabled(boolean enabled) {
        DanmuManager.enabled = enabled;
    }

    /**
     * 请求去加载新的弹幕
     */
    public static void requestMoreDanmu() {
        EventBus.getDefault().post(new EventMessage().setWhat(EventMessage.MSG_REQUEST_MORE));
    }

    /**
     * 清空所有弹幕
     */
    public static void clearDanmu() {
        EventBus.getDefault().post(new EventMessage().setWhat(EventMessage.MSG_CLEAR_DANMU));
    }

    public static void addDanmuList(List<DanmuModel> list) {
        if (enabled) {
            EventBus.getDefault().post(new EventMessage().setWhat(EventMessage.MSG_ADD_DANMU_LIST).setObj(list));
        }
    }

    /**
     * Wraps one model in a list so it goes through the queue and the dispatch thread's pacing,
     * unlike MSG_ADD_DANMU, which shows a model at once.
     */
    public static void addDanmu(DanmuModel model) {
        List<DanmuModel> list = new ArrayList<>();
        list.add(model);
        addDanmuList(list);
    }

    /**
     * 判断服务是否已经启动
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans at most 2048 running services for DMService's full class name; an empty list
        // returns false.
        List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(2048);
        if (serviceList.size() > 0) {
            for (int i = 0; i < serviceList.size(); i++) {
                ActivityManager.RunningServiceInfo tempServiceInfo = serviceList.get(i);
                if (tempServiceInfo.service.getClassName().equals("fm.jiecao.danmu.library.DMService")) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }


}
