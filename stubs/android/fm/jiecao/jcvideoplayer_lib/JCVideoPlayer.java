// Stand-in for the maker's video player library (fm.jiecao.jcvideoplayer_lib.JCVideoPlayer), whose
// classes are missing: a view that keeps the url and the play state and shows the subclass's layout
// (its views with ids "start", "thumb", "title", "layout_top"). It decodes nothing: starting only
// moves to the preparing state.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    public static boolean ACTION_BAR_EXIST = true;
    public static boolean TOOL_BAR_EXIST = true;
    public static long CLICK_QUIT_FULLSCREEN_TIME = 0;

    /** The player last started, released by releaseAllVideos. */
    static JCVideoPlayer current;

    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen;
    public String url;
    public View startButton;
    public ViewGroup topContainer;

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected View findViewByName(String name) {
        return findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
    }

    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = findViewByName("start");
        topContainer = (ViewGroup) findViewByName("layout_top");
        startButton.setOnClickListener(this);
    }

    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        currentScreen = screen;
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }

    @Override
    public void onClick(View v) {
        if (currentState == CURRENT_STATE_NORMAL) {
            prepareMediaPlayer();
        }
    }

    public void prepareMediaPlayer() {
        if (current != null && current != this) {
            current.release();
        }
        current = this;
        setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
    }

    public void setUiWitStateAndScreen(int state) {
        currentState = state;
        startButton.setVisibility(state == CURRENT_STATE_NORMAL ? VISIBLE : INVISIBLE);
    }

    public void release() {
        if (current == this) {
            current = null;
        }
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
        }
    }

    /** Closes a fullscreen player; false when there is none. */
    public static boolean backPress() {
        if (current == null || current.currentScreen != SCREEN_WINDOW_FULLSCREEN) {
            return false;
        }
        JCVideoPlayer player = current;
        player.release();
        ((ViewGroup) player.getParent()).removeView(player);
        return true;
    }
}
