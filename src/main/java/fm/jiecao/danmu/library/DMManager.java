/*
 * Static entry point for the danmu feature. It starts DMService once and sends commands to it as
 * DMEvent objects posted on the default EventBus. The setDanmuEnable flag gates only addDanmus.
 */
package fm.jiecao.danmu.library;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DMManager {

  public static Object cachedData;

  public static boolean serviceEnabled = true;
  public static boolean paused =  false;

  public static boolean danmuEnabled = true;

  public static void startDanmuService(Context context) {

    // The running check avoids a second startService call on a service that is already running.
    if (!isServiceRunning(context)) {
      Intent intent = new Intent(context, DMService.class);
      context.startService(intent);
    }
  }

  public static void setDanmuEnable(boolean enable) {
    danmuEnabled = enable;
  }

  public static void showDanmu() {
    // showDanmu and hideDanmu post their type codes whatever the value of danmuEnabled.
    EventBus.getDefault().post(new DMEvent().setType(53755912));
  }

  public static void hideDanmu() {
    EventBus.getDefault().post(new DMEvent().setType(53755907));
  }

  public static void addDanmus(List<DanmuModel> data) {
    // When disabled, the list is dropped silently rather than queued.
    if (danmuEnabled)
      EventBus.getDefault().post(new DMEvent().setType(53755906).setData(data));
  }

  public static boolean isServiceRunning(Context context) {
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // At most 2048 running services are scanned. The match is on the exact class-name string, so
    // renaming or moving DMService breaks this check.
    List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(2048);
    if (services.size() > 0) {
      for (int i = 0; i < services.size(); i++) {
        if (services.get(i).service.getClassName().equals("fm.jiecao.danmu.library.DMService")) {
          return true;
        }
      }
    }
    return false;
  }
}
