// Stand-in for the maker's video player library (fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard),
// whose classes are missing: the player with a thumb and a title (objects[0] of setUp), which can be
// opened fullscreen over an activity's content. It decodes nothing.
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class JCVideoPlayerStandard extends JCVideoPlayer {

    public ImageView thumbImageView;
    public TextView titleTextView;

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = (ImageView) findViewByName("thumb");
        titleTextView = (TextView) findViewByName("title");
        thumbImageView.setOnClickListener(this);
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        titleTextView.setText(objects.length > 0 ? String.valueOf(objects[0]) : "");
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        thumbImageView.setVisibility(state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPARING ? VISIBLE : INVISIBLE);
    }

    /** Adds a player of the given class over the activity's content, set up fullscreen, and starts it. */
    public static void startFullscreen(Context context, Class<? extends JCVideoPlayer> playerClass, String url, Object... objects) {
        try {
            JCVideoPlayer player = playerClass.getConstructor(Context.class).newInstance(context);
            // it covers the page: opaque, and it takes the touches on it
            player.setBackgroundColor(Color.BLACK);
            player.setClickable(true);
            ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(player,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            player.setUp(url, SCREEN_WINDOW_FULLSCREEN, objects);
            player.onClick(player.startButton);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
