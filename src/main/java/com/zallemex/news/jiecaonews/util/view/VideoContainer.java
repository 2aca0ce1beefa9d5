/*
 * Plays video on a SurfaceView inside an aspect-ratio frame, and adds a controller, a title bar, a
 * stream picker and touch gestures for seeking and volume. Each play overload sets contentType and
 * contentUri, releases any old player, resets the position and calls preparePlayer, which reads
 * those fields through getRendererBuilder. The surface callbacks attach or clear the player's
 * surface and use needResume so playback restarts when a new surface arrives. releasePlayer is the
 * teardown used by play, release, stream switching and audio capability changes; it saves the
 * position, ends the logging session and empties the cache directory.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.util.s;
import com.tencent.qcload.playersdk.player.Config;
import com.tencent.qcload.playersdk.player.ExtractorRendererBuilder;
import com.tencent.qcload.playersdk.player.HlsRendererBuilder;
import com.tencent.qcload.playersdk.player.TencentExoPlayer;
import com.tencent.qcload.playersdk.ui.TitleMenu;
import com.tencent.qcload.playersdk.ui.UiChangeInterface;
import com.tencent.qcload.playersdk.ui.VideoControllerView;
import com.tencent.qcload.playersdk.util.BuildUtil;
import com.tencent.qcload.playersdk.util.EventLogger;
import com.tencent.qcload.playersdk.util.PlayerListener;
import com.tencent.qcload.playersdk.util.StreamSelectAdapter;
import com.tencent.qcload.playersdk.util.VideoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the surface callback and the player's listener interfaces itself, so registering this
 * view with the holder and the player routes those events to the methods below.
 */
public class VideoContainer extends FrameLayout implements SurfaceHolder
        .Callback, com.google.android.exoplayer.a.b_2.b_3, TencentExoPlayer.CaptionListener, TencentExoPlayer.Id3MetadataListener,
        TencentExoPlayer.Listener {
    private Context context;
    /**
     * Text put on the controller's change-source button; set from VideoInfo.description by the
     * list overload of play and by stream switching.
     */
    private String contentDes;
    private Uri contentUri;
    /**
     * Read together with contentUri by getRendererBuilder, so both must be set before
     * preparePlayer builds a new player.
     */
    private VideoInfo.VideoType contentType;

    private EventLogger eventLogger;
    private VideoControllerView mediaController;

    private TencentExoPlayer player;
    /**
     * True between creating a player and its single prepare call, so reusing an existing player in
     * preparePlayer does not prepare it again.
     */
    private boolean playerNeedsPrepare;

    /**
     * Written by releasePlayer from the outgoing player and passed to seekTo on the next new
     * player; the play overloads zero it after releasing, while a stream switch keeps it.
     */
    private long playerPosition;
    /**
     * Set when playback should begin once a surface exists; surfaceCreated consumes it and
     * surfaceDestroyed sets it again if it pauses a playing player.
     */
    private boolean needResume;

    private AspectRatioFrameLayout videoFrame;
    private SurfaceView surfaceView;

    /**
     * Passed to the HLS and TS renderer builders; starts null and is replaced in
     * onAudioCapabilitiesChanged.
     */
    private com.google.android.exoplayer.a.a_2 audioCapabilities;
    private com.google.android.exoplayer.a.b_2 audioCapabilitiesReceiver;

    RelativeLayout titleBar;
    private List<TitleMenu> titleMenus;
    /**
     * Makes initTitleBar wire the buttons only once; a stream switch clears it so the buttons are
     * wired again on the next show.
     */
    private boolean titleBarInit = false;

    /**
     * Kept so the full-screen handler can be handed to each replacement player after a stream
     * switch.
     */
    private UiChangeInterface uiChangeInterface;

    private RelativeLayout adjustPanel;

    /**
     * Static, so the counter is shared by every VideoContainer; each title-bar show increments it
     * and pending hide tasks compare against it.
     */
    private static int hideTime = 0;

    private AudioManager audioManager;

    private VideoStateListener mVideoStateListener;

    /**
     * Backs the stream list adapter and its click handler; only the list overload of play assigns
     * it.
     */
    private List<VideoInfo> videoInfos;

    public VideoContainer(Context context) {
        super(context);
        init(context);
    }

    public VideoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflates the player layout into this frame and finds child views by resource name through
     * BuildUtil, which is initialised before the first lookup.
     */
    private void init(Context context) {
        this.context = context;
        BuildUtil.init(context);
        LayoutInflater.from(context).inflate(BuildUtil.getResourceIdByName("layout",
                "qcloud_player_video_root"), this);

        videoFrame = (AspectRatioFrameLayout) findViewById(BuildUtil.getResourceIdByName("id", "video_frame"));
        titleBar = (RelativeLayout) findViewById(BuildUtil.getResourceIdByName("id", "title_bar"));
        // Stays hidden until toggleControlsVisibility decides to show it.
        titleBar.setVisibility(GONE);
        surfaceView = (SurfaceView) findViewById(BuildUtil.getResourceIdByName("id", "surface_view"));
        mediaController = new VideoControllerView(context);
        mediaController.setAnchorView(videoFrame);
        View root = findViewById(BuildUtil.getResourceIdByName("id", "root"));
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioCapabilitiesReceiver = new com.google.android.exoplayer.a.b_2(context, this);
        // Surface lifecycle events from now on reach surfaceCreated, surfaceChanged and
        // surfaceDestroyed here.
        surfaceView.getHolder().addCallback(this);
        adjustPanel = (RelativeLayout) findViewById(BuildUtil.getResourceIdByName("id",
                "adjust_display_panel"));
        // Horizontal swipes seek, vertical swipes change the volume
        root.setOnTouchListener(new View.OnTouchListener() {
            // Start coordinates are moved to the current point after each step, so a long drag
            // fires one seek or volume step per 50 pixels rather than one per move event.
            float touchStartX;
            float touchX;
            float touchStartY;
            float touchY;
            float deltaX;
            float deltaY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartX = event.getX();
                        touchStartY = event.getY();
                        // Any touch down toggles the controls and closes the settings and stream
                        // panels if they are open.
                        toggleControlsVisibility();
                        LinearLayout settings_container =
                                (LinearLayout) findViewById(BuildUtil.getResourceIdByName
                                        ("id", "qcloud_player_settings_container"));
                        if (settings_container != null && settings_container.getVisibility() == VISIBLE) {
                            settings_container.setVisibility(GONE);
                        }
                        LinearLayout select_stream_container =
                                (LinearLayout) findViewById(BuildUtil.getResourceIdByName
                                        ("id", "qcloud_player_select_stream_container"));
                        if (select_stream_container != null && select_stream_container.getVisibility() == VISIBLE) {
                            select_stream_container.setVisibility(GONE);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        final TextView currentNum = (TextView) findViewById(BuildUtil.getResourceIdByName("id", "current_num"));
                        final TextView totalNum = (TextView) findViewById(BuildUtil.getResourceIdByName("id", "total_num"));
                        touchX = event.getX();
                        touchY = event.getY();
                        deltaX = touchX - touchStartX;
                        deltaY = touchY - touchStartY;
                        // Example: from the start point the finger moves 70 px right and 20 px
                        // down; |70| > 50 and |70| > |20|, so goforword runs once and the start
                        // point moves, and the next step needs another 50 px.
                        if (Math.abs(deltaX) > 50 || Math.abs(deltaY) > 50) {
                            adjustPanel.setVisibility(VISIBLE);
                            touchStartX = touchX;
                            touchStartY = touchY;

                            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                                if (deltaX > 0) {
                                    mediaController.goforword();
                                } else {
                                    mediaController.gobackword();
                                }
                                totalNum.setText(mediaController.getEndTime());
                                currentNum.setText(mediaController.getMCurrentTime());
                            } else {
                                if (deltaY > 0) {
                                    decreaseVolume();
                                } else {
                                    increaseVolume();
                                }
                                // For volume steps the panel shows the music stream's current and
                                // maximum level instead of times.
                                currentNum.setText(String.valueOf(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)));
                                totalNum.setText(String.valueOf(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // The listener returns true for every event, which keeps the down, move
                        // and up sequence coming here; performClick is raised on release.
                        v.performClick();
                        adjustPanel.setVisibility(GONE);
                        break;
                }
                return true;
            }
        });

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The seek bar runs from 0 to the music stream's maximum, so its progress maps directly to
        // a volume index.
        final int maxPos = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        SeekBar soundBar = (SeekBar) findViewById(BuildUtil.getResourceIdByName("id", "qcloud_player_volume_controller"));
        soundBar.setMax(maxPos);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (soundBar != null) {
            soundBar.setProgress(currentVolume);
        }
        soundBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Flags 0 set the music volume without showing the system volume UI; currentVolume
                // mirrors the bar, not changes made by gestures.
                currentVolume = seekBar.getProgress();
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Plays only the first entry; the whole list is kept for the stream picker, and a null or
     * empty list is stored and nothing else happens.
     */
    public void play(List<VideoInfo> videoInfos) {
        this.videoInfos = videoInfos;
        if (videoInfos == null || videoInfos.size() == 0) {
            return;
        }

        VideoInfo videoInfo = videoInfos.get(0);
        contentType = videoInfo.type;
        // A null URL is parsed as an empty string so contentUri is never null.
        contentUri = Uri.parse(videoInfo.url == null ? "" : videoInfo.url);
        contentDes = videoInfo.description;

        // Release runs before the position reset because releasePlayer overwrites playerPosition
        // with the old player's position.
        releasePlayer();
        playerPosition = 0;
        preparePlayer();

    }

    public void play(String uri, VideoInfo.VideoType type, PlayerListener listener) {
        contentType = type;
        contentUri = Uri.parse(uri);
        releasePlayer();
        playerPosition = 0;
        preparePlayer();

        // The listener is set after preparePlayer because eventLogger is created there for each
        // new player.
        eventLogger.setListener(listener);
    }

    public void release() {
        releasePlayer();
    }

    /**
     * Holds the seek bar's last progress; gesture volume changes do not update it.
     */
    int currentVolume;

    public void increaseVolume() {
        // adjustVolume moves by one step the stream the system considers most relevant, with no
        // flags.
        audioManager.adjustVolume(AudioManager.ADJUST_RAISE, 0);
    }

    public void decreaseVolume() {
        audioManager.adjustVolume(AudioManager.ADJUST_LOWER, 0);

    }

    /**
     * The handler is stored and applied only when a player exists.
     */
    public void setToggleFullScreenHandler(UiChangeInterface alert) {
        if (player != null) {
            this.uiChangeInterface = alert;
            player.getPlayerControl().SetToggleFullScreen(alert);
        }
    }

    public boolean isFullScreen() {
        return player.getPlayerControl().isFullScreen();
    }

    public void pause() {
        if (player != null && player.getPlayerControl() != null && player.getPlayerControl()
                .canPause()) {
            player.getPlayerControl().pause();
        }
        // The surface is hidden on pause; start and onStateChanged make it visible again.
        surfaceView.setVisibility(GONE);
    }

    public void start() {
        surfaceView.setVisibility(VISIBLE);
        if (player != null && player.getPlayerControl() != null) {
            player.getPlayerControl().start();
        }
    }

    /**
     * Seeks to position 0 first, then pauses, so the player rests at the start.
     */
    public void seekToBeginingAndStop() {
        if (player != null && player.getPlayerControl() != null) {
            player.getPlayerControl().seekTo(0);
            player.getPlayerControl().pause();
        }
    }

    public boolean isPlaying() {
        return player != null && player.getPlayerControl() != null ? player.getPlayerControl
                ().isPlaying() : false;
    }

    public void setVideoStateListener(VideoStateListener videoStateListener) {
        mVideoStateListener = videoStateListener;
    }

    /**
     * Builds and wires a player only when none exists; otherwise it reuses the current one and
     * just reattaches the surface and sets play-when-ready.
     */
    private void preparePlayer() {
        if (player == null) {
            player = new TencentExoPlayer(getRendererBuilder());
            player.addListener(this);
            player.setCaptionListener(this);
            player.setMetadataListener(this);
            // Seeking before prepare makes a new player start at the saved position, for example
            // where a stream switch left off.
            player.seekTo(playerPosition);
            playerNeedsPrepare = true;
            mediaController.setMediaPlayer(player.getPlayerControl());
            mediaController.setEnabled(true);
            mediaController.setChangeSrcBtnText(contentDes);
            // A fresh logger per player; releasePlayer ends its session and drops it.
            eventLogger = new EventLogger();
            eventLogger.startSession();
            player.addListener(eventLogger);
            player.setInfoListener(eventLogger);
            player.setInternalErrorListener(eventLogger);

            player.getPlayerControl().setShowMore(new UiChangeInterface() {
                @Override
                public void OnChange() {
                    LinearLayout settings_container = (LinearLayout) findViewById(BuildUtil.getResourceIdByName("id", "qcloud_player_settings_container"));
                    if (settings_container.getVisibility() == View.GONE) {
                        settings_container.setVisibility(View.VISIBLE);
                    } else {
                        settings_container.setVisibility(View.GONE);
                    }
                }
            });

            player.getPlayerControl().setShowSrc(new UiChangeInterface() {
                @Override
                public void OnChange() {
                    LinearLayout select_stream_container = (LinearLayout) findViewById(BuildUtil.getResourceIdByName("id", "qcloud_player_select_stream_container"));
                    if (select_stream_container.getVisibility() == View.GONE) {
                        select_stream_container.setVisibility(View.VISIBLE);
                    } else {
                        select_stream_container.setVisibility(View.GONE);
                    }
                }
            });

            ListView list = (ListView) findViewById(BuildUtil.getResourceIdByName("id",
                    "qcloud_player_select_streams_list"));
            // The adapter gets whatever videoInfos holds when the player is built.
            list.setAdapter(new StreamSelectAdapter(context, BuildUtil.getResourceIdByName
                    ("layout", "qcloud_player_select_streams_list_item"), videoInfos));
            // Switching keeps playback time because releasePlayer saves the old position and
            // preparePlayer seeks the new player to it; the full-screen state is read before
            // release and set on the new player afterwards.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    contentType = videoInfos.get(position).type;
                    contentUri = Uri.parse(videoInfos.get(position).url == null ? "" : videoInfos.get(position).url);
                    contentDes = videoInfos.get(position).description;
                    boolean isFullScreen = player.getPlayerControl().isFullScreen();
                    releasePlayer();
                    preparePlayer();
                    // The new player has no full-screen handler until the stored one is applied
                    // again.
                    setToggleFullScreenHandler(uiChangeInterface);

                    LinearLayout select_stream_container = (LinearLayout) findViewById(BuildUtil.getResourceIdByName("id", "qcloud_player_select_stream_container"));
                    if (select_stream_container != null && select_stream_container.getVisibility() == VISIBLE) {
                        select_stream_container.setVisibility(GONE);
                    }

                    // Cleared so the title buttons are rebound on the next controls show.
                    titleBarInit = false;
                    player.getPlayerControl().setIsFullScreen(isFullScreen);
                    mediaController.updateFullScreen();
                }
            });
        }
        // Prepare is called once per player instance, right after creation.
        if (playerNeedsPrepare) {
            player.prepare();
            playerNeedsPrepare = false;
        }
        player.setSurface(surfaceView.getHolder().getSurface());
        player.setPlayWhenReady(true);
        // If the surface does not exist yet, surfaceCreated will start playback when it appears.
        needResume = true;
    }

    /**
     * The position is read before release, while the player can still report it; the cache is
     * cleared even when there is no player.
     */
    private void releasePlayer() {
        if (player != null) {
            playerPosition = player.getCurrentPosition();
            player.release();
            player = null;
            eventLogger.endSession();
            eventLogger = null;
        }

        clearCache();
    }

    /**
     * Picks a renderer builder from contentType: HLS gets the URI string and audio capabilities,
     * every other supported type an extractor builder with a type-specific extractor, with WEBM
     * and MKV sharing one.
     */
    private TencentExoPlayer.RendererBuilder getRendererBuilder() {
        String userAgent = s.a(context, "ExoPlayerDemo");
        switch (contentType) {
            case HLS:
                return new HlsRendererBuilder(context, userAgent, contentUri.toString(),
                        audioCapabilities);
            case MP4:
                return new ExtractorRendererBuilder(context, userAgent, contentUri,
                        new com.google.android.exoplayer.e.b.e());
            case MP3:
                return new ExtractorRendererBuilder(context, userAgent, contentUri,
                        new com.google.android.exoplayer.e.a.c_2());
            case AAC:
                return new ExtractorRendererBuilder(context, userAgent, contentUri,
                        new com.google.android.exoplayer.e.c.b_2());
            case FMP4:
                return new ExtractorRendererBuilder(context, userAgent, contentUri,
                        new com.google.android.exoplayer.e.b.d());
            case WEBM:
            case MKV:
                return new ExtractorRendererBuilder(context, userAgent, contentUri,
                        new com.google.android.exoplayer.e.d.e());
            case TS:
                return new ExtractorRendererBuilder(context, userAgent, contentUri,
                        new com.google.android.exoplayer.e.c.k(0L, audioCapabilities));
            default:
                // Unlisted types throw here; a null contentType would throw NullPointerException
                // at the enum switch.
                throw new IllegalStateException("Unsupported type: " + contentType);
        }
    }

    /**
     * Hides the controller and title bar together, or shows the controller for 5000 ms and the
     * title bar only when menus exist and the player is full screen.
     */
    private void toggleControlsVisibility() {
        if (mediaController.isShowing()) {
            mediaController.hide();
            titleBar.setVisibility(GONE);
        } else {
            int timeout = 5000;
            mediaController.show(timeout);
            initTitleBar();
            if (titleMenus != null && titleMenus.size() != 0 && player.getPlayerControl().isFullScreen()) {
                titleBar.setVisibility(VISIBLE);
                // Example: a show sets the counter to 1, a hide and a new show raise it to 2; the
                // first hide task then sees 1 ≠ 2 and leaves the bar, and only the later task
                // hides it.
                hideTime++;
                // Hide the title bar only if it was not shown again in the meantime
                postDelayed(new Runnable() {
                    // Captured when the task is created, i.e. right after the increment for this
                    // show.
                    int initialHideTime = hideTime;

                    @Override
                    public void run() {
                        if (initialHideTime == hideTime) {
                            titleBar.setVisibility(GONE);
                        }
                    }
                }, 5000);
            }
        }
    }

    /**
     * Binds up to three title buttons, filling from the last used slot down, and ignores menus
     * past the third.
     */
    private void initTitleBar() {
        if (!titleBarInit) {
            ArrayList<ImageButton> buttons = new ArrayList<>();
            ImageButton button = (ImageButton) findViewById(BuildUtil.getResourceIdByName("id", "title_icon_1"));
            buttons.add(button);
            button = (ImageButton) findViewById(BuildUtil.getResourceIdByName("id", "title_icon_2"));
            buttons.add(button);
            button = (ImageButton) findViewById(BuildUtil.getResourceIdByName("id", "title_icon_3"));
            buttons.add(button);
            if (titleMenus != null && titleMenus.size() > 0) {
                // Example: five menus give i = 3, 2, 1, so menus 3, 2 and 1 fill buttons 3, 2 and
                // 1; two menus fill only buttons 2 and 1.
                for (int i = titleMenus.size() > 3 ? 3 : titleMenus.size(); i > 0; i--) {
                    final TitleMenu menu = titleMenus.get(i - 1);

                    buttons.get(i - 1).setBackgroundResource(menu.iconId);
                    buttons.get(i - 1).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A menu without an action only shows its icon.
                            if (menu.action != null)
                                menu.action.action();
                        }
                    });
                    buttons.get(i - 1).setVisibility(VISIBLE);
                }
            }
            titleBarInit = true;
        }
    }

    public void onClick(View view) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        // Display aspect is width times the pixel ratio over height; 1280×720 with ratio 1 gives
        // about 1.78, and a zero height falls back to 1.
        float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
        videoFrame.setAspectRatio(aspectRatio);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A recreated surface is handed to the player, and playback resumes only if needResume was
        // set.
        if (player != null) {
            player.setSurface(holder.getSurface());
            if (needResume) {
                player.getPlayerControl().start();
                needResume = false;
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Full-screen state is inferred: a surface as wide as the display's longer side counts as
        // full screen, and the controller is updated only when that differs from the player's
        // flag.
        if (player != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                    WindowManager wm = (WindowManager) context.getSystemService(Context
                            .WINDOW_SERVICE);
                    Display display = wm.getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    // Example: a 1080×1920 display in portrait gives 1920, so a 1920-wide surface
                    // is treated as full screen in either orientation.
                    int ScreenWidth = size.x > size.y ? size.x : size.y;
                    if ((width == ScreenWidth) != player.getPlayerControl().isFullScreen()) {
                        if (width == ScreenWidth) {
                            player.getPlayerControl().setIsFullScreen(true);
                            mediaController.updateFullScreen();
                        } else {
                            player.getPlayerControl().setIsFullScreen(false);
                            mediaController.updateFullScreen();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (player != null) {
            // The surface is detached synchronously before the holder destroys it; a playing
            // player is paused and marked to resume.
            player.blockingClearSurface();
            if (player.getPlayerControl().isPlaying()) {
                player.getPlayerControl().pause();
                needResume = true;
            }
        }
    }

    @Override
    public void onCues(List<com.google.android.exoplayer.i.b_2> cues) {
    }

    @Override
    public void onId3Metadata(Map<String, Object> metadata) {
    }

    @Override
    public void onAudioCapabilitiesChanged(com.google.android.exoplayer.a.a_2
                                                   audioCapabilities) {
        // The first callback always counts as a change, since the stored value starts null.
        boolean audioCapabilitiesChanged = !audioCapabilities.equals(this.audioCapabilities);
        // A new or changed capability set rebuilds the player; otherwise the existing one is only
        // marked as not backgrounded.
        if (player == null || audioCapabilitiesChanged) {
            this.audioCapabilities = audioCapabilities;
            releasePlayer();
            preparePlayer();
        } else if (player != null) {
            player.setBackgrounded(false);
        }
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {

        // 5: playback ended
        if (playbackState == 5 && mVideoStateListener != null) {
            mVideoStateListener.onEnded();
        }
        // State 2 makes the surface visible again after pause hid it.
        if (playbackState == 2) {
            surfaceView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onError(Exception e) {
    }

    /**
     * Deletes only the files directly inside the configured cache directory; File.delete fails on
     * non-empty subdirectories, and results are not checked.
     */
    private void clearCache() {
        File cacheDir = new File(Config.getCacheDir(context));
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    files[i].delete();
                }
            }
        }
    }

    /**
     * Implemented by callers to learn when playback ends; onStateChanged calls it.
     */
    public interface VideoStateListener {
        void onEnded();
    }
}
