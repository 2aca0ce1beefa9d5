/*
 * Runs a started, unbound service that puts a DMLayout into a system overlay window when started
 * and removes it when destroyed. The window is anchored at the top, full width and half the screen
 * tall. It takes neither focus nor touches, so input reaches whatever is underneath.
 */
package fm.jiecao.danmu.library;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;

public class DMService extends Service {
    WindowManager wm;
    DMLayout myFV;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.x = 0;
        lp.y = 0;
        // A TYPE_PHONE overlay needs the app to hold the system alert window permission.
        lp.type = WindowManager.LayoutParams.TYPE_PHONE;
        lp.format = PixelFormat.RGBA_8888;
        lp.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DMLayout.getWindowHeigh(this) / 2;
        lp.gravity = Gravity.TOP;

        DMLayout layout = new DMLayout(getApplicationContext());
        // Kept so that onDestroy removes the view that was added here.
        myFV = layout;
        wm.addView(layout, lp);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        wm.removeView(myFV);
        super.onDestroy();
    }
}
