/*
 * An image button that, when clicked, logs and tracks the click, opens MainActivity on its home
 * tab, broadcasts the finish action and then finishes the hosting activity.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zallemex.news.jiecaonews.util.EventTracker;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;

/**
 * 新闻详情界面的“返回首页”按钮
 */
public class BackHomeView extends ImageView {

    public BackHomeView(Context context) {
        this(context, null);
    }

    public BackHomeView(Context context, AttributeSet attrs) {
        // Both shorter constructors delegate here, so the click listener is installed however the
        // view is created.
        this(context, attrs, -1);
    }

    public BackHomeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.debug("BackHomeView", "back to MainActivity");
                EventTracker.trackEventEnd(getContext(), "CLICK_ARTICLE_BACK_BUTTON");
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("tab_default", MainActivity.TAB_HOME);
                // The broadcast is sent after MainActivity is started, so the new activity is
                // already requested before other pages close.
                getContext().startActivity(intent);
                // 通知其他页面关闭自身
                getContext().sendBroadcast(new Intent("com.zallemex.news.jiecaonews.finish_self_2_main"));
                ((Activity) getContext()).finish();
            }
        });
    }

}
