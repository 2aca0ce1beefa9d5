/*
 * Extends the JCVideo standard player with a tappable overlay, a cover image, an optional Lua step
 * that resolves the playable url, and a play counter. setUp loads the cover from objects[1] and
 * takes the Lua inputs from objects[3] to [5]. When the static LUA_CODE and all three inputs are
 * present, the first start or thumbnail tap from state 0 switches to state 1 and runs the script
 * on a worker thread. The handler then takes an http result as the url and prepares the player.
 * prepareMediaPlayer reports a view count once for each new id.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;
import com.zallemex.news.jiecaonews.util.ImageLoader;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.keplerproject.luajava.JCLua;
import org.keplerproject.luajava.LuaException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class JCVideoPlayerJingXuan extends JCVideoPlayerStandard {
    public ImageView tv;
    public TextView time;
    public View extraLayout;

    // Values substituted into the LUA_CODE placeholders
    public String videoOutUrl,videoFrom,videoReferer;
    /**
     * Static, so one script is shared by every player instance.
     */
    public static String LUA_CODE;

    public JCVideoPlayerJingXuan(Context context) {
        super(context);
    }

    public JCVideoPlayerJingXuan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        time = (TextView) findViewById(R.id.time);
        tv = (ImageView) findViewById(R.id.tv);
        extraLayout = findViewById(R.id.extra_layout);
        extraLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.extra_layout) {
            // The overlay forwards to the start button, whose click comes back into this onClick
            // with the start id.
            startButton.performClick();
        } else if (!TextUtils.isEmpty(LUA_CODE) &&
                !TextUtils.isEmpty(videoOutUrl) &&
                !TextUtils.isEmpty(videoFrom) &&
                !TextUtils.isEmpty(videoReferer)) {
            // From the idle state (0), resolve the real url with the Lua script before preparing (1)
            if ((v.getId() == R.id.start || v.getId() == R.id.thumb) && currentState == 0) {
                setUiWitStateAndScreen(1);
                getMp4Url();
            } else {
                super.onClick(v);
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * Created with the constructing thread's looper, so the script result is applied and
     * prepareMediaPlayer runs on that thread rather than on the worker. A non-http or "null"
     * result leaves url as setUp set it, so playback falls back to that url.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String data = String.valueOf(msg.obj);
            if (!TextUtils.isEmpty(data))
            {
                if (data.startsWith("http"))
                {
                    url =data.trim();
                    System.out.println("Lua String: " + data);
                }
            }

            prepareMediaPlayer();
        }
    };

    private void getMp4Url(){
        new Thread(new Runnable() {
            public void run() {
                // Each placeholder is replaced by its escaped value; the three inputs are non-null
                // here because onClick checks them before calling.
                String lua = LUA_CODE.
                        replace("[-videoOutUrl-]",escapeLuaString(videoOutUrl)).
                        replace("[-videoFrom-]",escapeLuaString(videoFrom)).
                        replace("[-videoReferer-]",escapeLuaString(videoReferer));
                try {
                    // A LuaException sends "null", which the handler treats as no result, so it
                    // prepares with the original url.
                    String rest = JCLua.instant().excuse(lua);
                    Message msg = handler.obtainMessage();
                    msg.obj = rest;
                    msg.sendToTarget();
                } catch (LuaException e) {
                    e.printStackTrace();

                    Message msg = handler.obtainMessage();
                    msg.obj = "null";
                    msg.sendToTarget();
                }
            }
        }).start();
    }

    /**
     * Backslash-escapes characters that would end or break a quoted Lua string literal. For
     * example, O'Neil becomes O\'Neil, and a line break becomes the two characters \n.
     */
    private static String escapeLuaString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\0': sb.append("\\000"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        // String.valueOf turns a null entry into "null", so the toast appears only when both
        // entries are truly empty strings; setUp continues either way.
        if (objects.length >= 2
                && TextUtils.isEmpty(String.valueOf(objects[1]))
                && TextUtils.isEmpty(String.valueOf(objects[0]))
                ) {
            Toast.makeText(getContext(), "参数错误", Toast.LENGTH_SHORT).show();
        }
        super.setUp(url, screen, objects);
        // 2: fullscreen
        if (currentScreen == 2) {
            titleTextView.setVisibility(VISIBLE);
        } else {
            titleTextView.setVisibility(INVISIBLE);
        }
        // objects[1] also serves as the cover image url.
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadUgcCover(String.valueOf(objects[1]), thumbImageView);

        // The Lua inputs are optional, and missing or null entries keep the values from the
        // previous setUp.
        if (objects.length > 3) {
            if ( objects[3] != null) {
                videoOutUrl = objects[3].toString();
            }
        }
        if (objects.length > 4) {
            if ( objects[4] != null) {
                videoFrom = objects[4].toString();
            }
        }
        if (objects.length > 5) {
            if ( objects[5] != null) {
                videoReferer = objects[5].toString();
            }
        }
    }

    /**
     * Only the thumbnail gets the external listener; the start button stays on this class so the
     * Lua path can still run.
     */
    public void setStartListener(OnClickListener onClickListener){
        startButton.setOnClickListener(this);
        thumbImageView.setOnClickListener(onClickListener);
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        // The extra layout is only shown in the idle state (0)
        switch (currentState) {
            case 0:
                extraLayout.setVisibility(VISIBLE);
                startButton.setVisibility(INVISIBLE);
                topContainer.setVisibility(INVISIBLE);
                break;
            case 1:
                extraLayout.setVisibility(INVISIBLE);
                break;
            case 2:
                extraLayout.setVisibility(INVISIBLE);
                break;
            case 3:
                extraLayout.setVisibility(INVISIBLE);
                break;
            // State 4 has no case, so entering it leaves the overlay's visibility unchanged.
            case 5:
                extraLayout.setVisibility(INVISIBLE);
                break;
            case 6:
                extraLayout.setVisibility(INVISIBLE);
                break;
            case 7:
                extraLayout.setVisibility(INVISIBLE);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout;
    }

    /**
     * Static, so the last counted id is shared by all players. Preparing ids A, A, B, A sends
     * counts for A, B and A only.
     */
    public static String lastId = "";

    @Override
    public void prepareMediaPlayer() {
        super.prepareMediaPlayer();
        if (!TextUtils.isEmpty(mId)){
            if (!mId.equals(lastId)){
                // The count request's result and any failure are ignored.
                ApiServicePool.getMainApi().countVideo(mId, new Callback() {

                    public void success(Object o, Response response) {
                        handleCountResponse((Response) o, response);
                    }

                    void handleCountResponse(Response response, Response response2){
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
            }
            lastId = mId;
        }

    }

    /**
     * Empty by default, which skips counting until setNewsId supplies an id.
     */
    public String mId = "";
    public void setNewsId(String videoImageId) {
        mId = videoImageId;
    }
}
