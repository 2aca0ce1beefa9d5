/*
 * Plays a video in a landscape, title-less, full-screen activity whose inputs arrive through
 * static fields. launch writes the state, URL, title and thumbnail and then starts the activity,
 * and onCreate reads them back, so a later launch overwrites the values for any instance not yet
 * created. onCreate also resets returnedFromFullScreen. Unless that flag has been set true in the
 * meantime, onPause calls JCVideoPlayer.c() and finishes the activity.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * 全屏activity
 */

public class FullScreenActivity extends Activity {
    JCVideoPlayer videoPlayer;
    public static int playState = -1;
    public static String videoUrl, videoTitle, videoThumbnail;
    /**
     * 为true时onPause不释放播放器也不结束该activity
     */
    public static boolean returnedFromFullScreen = false;

    /**
     * 将播放参数保存到static变量中并启动该activity
     */
    public static void launch(Context context, int state, String url, String title, String thumbnail) {
        playState = state;
        videoUrl = url;
        videoTitle = title;
        videoThumbnail = thumbnail;

        Intent intent = new Intent(context, FullScreenActivity.class);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_fullscreen);

        videoPlayer = (JCVideoPlayer) findViewById(R.id.jcvideoplayer);
        videoPlayer.b(videoUrl, videoTitle, videoThumbnail, true);
        videoPlayer.setState(playState);
        b_2.a().a(videoPlayer.u);
        returnedFromFullScreen = false;
    }

    public void onEventMainThread(d_2 e) {
        // Either of the two codes closes the activity.
        if (e.y == 366006) {
            finish();
        }

        if (e.y == 366007) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the activity here, and what happens is left
        // to videoPlayer.a().
        videoPlayer.a();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!returnedFromFullScreen) {
            JCVideoPlayer.c();
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the d(this) call in onStop, which ties the two calls to the visible lifetime
        // of the activity.
        b.a.a.c_2.a().a(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        b.a.a.c_2.a().d(this);
    }
}
