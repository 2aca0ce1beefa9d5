/*
 * Shows danmu views and paces their arrival with a background thread. Lists that arrive over
 * EventBus are queued in dmModelLinkedList. DanmuDispatchThread pops one model at a time, sleeps
 * for its delay and posts it back. onEventMainThread then builds the view, adds it to the
 * container and runs a TranslateAnimation that removes the view when it ends. The queue is shared
 * by the main thread and the dispatch thread and is guarded by locking on the list itself, and
 * working records whether a dispatch thread is running.
 */
package fm.jiecao.danmu.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.LinkedList;
import java.util.List;

import de.greenrobot.event.EventBus;

/***********************************
 * 负责弹幕的显示
 ***********************************/
public class DMLayout extends FrameLayout {
    static public String TAG = "DanmuManunalLog";
    /**
     * Container that each danmu view is added to and removed from; it is added as this layout's
     * child in the constructor.
     */
    FrameLayout layout;
    /**
     * 弹幕池
     */
    LinkedList<DanmuModel> dmModelLinkedList = new LinkedList<>();
    /**
     * 是否正在展示弹幕
     */
    private boolean working = false;

    /**
     * Screen size in pixels, read once in the constructor and used as the AT_MOST bound when
     * measuring danmu views.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;


    public DMLayout(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's own layout params are dropped; addView then
        // gives it FrameLayout's default params, which fill this layout.
        layout = (FrameLayout) inflater.inflate(R.layout.layout_danmu, null);
        addView(layout);
        // This registration is what routes onEventMainThread calls here; danmu posted before any
        // layout registers reach no subscriber.
        EventBus.getDefault().register(this);
        screenWidth = getWindowWidth(context);
        screenHeight = getWindowHeigh(context);
    }

    /**
     * 在主线程处理事务
     */
    public void onEventMainThread(EventMessage msg) {
        // EventBus delivers onEventMainThread methods on the main thread, so the view changes
        // below run on the UI thread even when the post came from the dispatch thread.
        if (msg.what == EventMessage.MSG_ADD_DANMU) {
            // A single model skips the queue and is shown at once; this is also where the dispatch
            // thread's posts land.
            addOneDanmuToLayout((DanmuModel) msg.obj);
        } else if (msg.what == EventMessage.MSG_ADD_DANMU_LIST) {
            synchronized (dmModelLinkedList) {
                dmModelLinkedList.addAll((List<DanmuModel>) msg.obj);

                // Checked and set under the same lock the dispatch thread holds when it clears
                // working. A list that arrives while a thread runs only joins the queue, and one
                // that arrives after the thread quit starts a new thread.
                if (!working) {
                    working = true;
                    new DanmuDispatchThread().start();
                }
            }
        } else if (msg.what == EventMessage.MSG_CLEAR_DANMU) {
            synchronized (dmModelLinkedList) {
                // Only queued models are dropped; views already animating keep running until their
                // animations end.
                dmModelLinkedList.clear();
            }
        }
    }


    /**
     * 把一条弹幕加入布局并播放移动动画
     *
     * @param dm 弹幕对象
     */
    public void addOneDanmuToLayout(final DanmuModel dm) {
        // getView also shifts dm.toX left by the view's measured width, so it must run before the
        // animation is built from that field.
        final View view = getView(dm);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(view, params);

        TranslateAnimation animation = null;
        // The values are offsets from the view's laid-out position; with wrap_content params and
        // no gravity the view sits at the container's top-left, so they act as positions within
        // it.
        animation = new TranslateAnimation(dm.fromX, dm.toX, dm.fromY, dm.toY);

        /***
         * 动画停留时间不是恒常不变的
         * 如果太长则延长时间
         * 如果长度太长则减少动画速度并控制最大值
         */
        if (dm.text.length() > 8) {
            int outlen = dm.text.length();
            if (dm.text.length() > 20) outlen = 20;
            // Worked numbers: 12 characters add 120*12 = 1440 ms, 30 characters are capped at 20
            // and add 2400 ms, and 8 or fewer add nothing. The sum is written back into
            // dm.duration, so showing the same model again lengthens it again.
            dm.duration += 120 * outlen;
        }

        animation.setDuration(dm.duration);
        view.setAnimation(animation);
        animation.start();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Reports how many models are still queued when this view starts moving; the size
                // is read without taking the queue lock.
                EventBus.getDefault().post(new EventMessage().setWhat(EventMessage.MSG_ANIMATION_START).setObj(dmModelLinkedList.size()));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing each finished view keeps the container from collecting children that
                // have already moved off screen.
                layout.removeView(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * 获取某个弹幕的视图
     *
     * @param dm 弹幕数据model
     * @return 弹幕的视图
     */
    public View getView(final DanmuModel dm) {
        View view;
        // TextUtils.isEmpty treats null and an empty string alike, so either one gives the plain
        // text view.
        if (TextUtils.isEmpty(dm.avatarUrl)) {
            TextView tv_text = new TextView(getContext());
            view = tv_text;

            tv_text.setText(dm.text);
            tv_text.setBackgroundResource(R.drawable.danmu_bg);
            tv_text.setTextColor(Color.rgb(0xff, 0xff, 0xff));

            tv_text.setGravity(Gravity.CENTER);

            /**
             * 控制X的位置
             */
            int w = getMeasureWidth(tv_text);
            // Lets the end offset cover the view's own width: with toX 0 and a 200-pixel-wide
            // view, toX becomes -200, so the view ends just past the left edge. The change is
            // stored in the model.
            dm.toX -= w;
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.dm_text_icon, null);
            TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
            ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            tv_text.setText(dm.text);
            // The avatar loads asynchronously, and the grey circle placeholder set in
            // getDefaultDisplayAvatarOption shows until it arrives.
            ImageLoader.getInstance().displayImage((dm.avatarUrl), iv_avatar, getDefaultDisplayAvatarOption());

            dm.toX -= getMeasureWidth(view);
        }

        return view;
    }

    private int getMeasureWidth(View view) {
        // The screen size is an AT_MOST limit, so the reported width of a long text is capped at
        // the screen width.
        view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        int w = view.getMeasuredWidth();
        return w;
    }

    /**
     * Builds a new options object on each call, with a placeholder while loading, memory and disk
     * caching, RGB_565 bitmaps and a rounded display of radius 90.
     */
    public static DisplayImageOptions getDefaultDisplayAvatarOption() {
        return new DisplayImageOptions.Builder().
                showImageOnLoading(R.drawable.danmu_default_circle_grey_shape).
                resetViewBeforeLoading(true).
                cacheInMemory(true).
                cacheOnDisk(true).
                considerExifParams(true).
                imageScaleType(ImageScaleType.EXACTLY_STRETCHED).
                bitmapConfig(Bitmap.Config.RGB_565).
                displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(90)).
                build();
    }

    /**
     * 弹幕分派类
     * 为免阻塞主线程弹幕的显示，每个项目间隔20毫秒再添加弹幕
     */
    public class DanmuDispatchThread extends Thread {
        /**
         * Loops until the queue is empty: it asks for more when the queue runs low, takes the next
         * model, waits, then hands the model to the main thread.
         */
        @Override
        public void run() {
            working = true;
            while (working) {

                /**
                 * 如果弹幕不够显示，通知去加载弹幕
                 */
                if (dmModelLinkedList.size() < 10) {
                    // Posted on every pass while fewer than ten models remain, so a request
                    // listener may get several in a row before new danmu arrive.
                    EventBus.getDefault().post(new EventMessage().setWhat(EventMessage.MSG_REQUEST_MORE));
                }

                /**
                 * 如果弹幕真的空了，退出循环
                 */
                DanmuModel dmModel;
                synchronized (dmModelLinkedList) {
                    if (dmModelLinkedList.size() <= 0) {
                        // Reset under the lock so the next list starts a new dispatch thread.
                        working = false;
                        break;
                    }
                    // The queue is first in, first out: addAll appends at the tail and pop takes
                    // from the head.
                    dmModel = dmModelLinkedList.pop();
                }

                /**
                 * 根据弹幕展现的时间间隔进行延时
                 */
                try {
                    int out = dmModel.text.length();
                    if (out > 25) out = 25;
                    // The wait is the model's delay plus 20 ms per character, capped at 25
                    // characters. A delay of 100 with a 10-character text sleeps 300 ms, and a
                    // 40-character text adds 500 ms. The added time is written back into
                    // dmModel.delay.
                    dmModel.delay += out * 20;
                    Thread.sleep(dmModel.delay);
                    // If the sleep is interrupted, this post is skipped and the popped model is
                    // never shown.
                    EventBus.getDefault().post(new EventMessage().setWhat(EventMessage.MSG_ADD_DANMU).setObj(dmModel));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                /**
                 * 间隔20毫秒展示弹幕
                 */
                try {
                    // This fixed pause follows every model, whether or not the post above went
                    // out.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    // 获取屏幕宽度
    public static int getWindowWidth(Context context) {
        // Width in pixels of the default display, read through Display.getWidth.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        return screenWidth;
    }

    //获取屏幕高度
    public static int getWindowHeigh(Context context) {
        // Height in pixels of the default display, read through Display.getHeight.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        return screenHeight;
    }
}
