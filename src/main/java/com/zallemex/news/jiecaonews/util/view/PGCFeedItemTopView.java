/*
 * A composite header for a feed item with a round avatar, a nickname and a gender icon. Each
 * setter writes straight to its child view; the getters return the stored avatar url, the current
 * nickname text and the last gender flag.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.ImageLoader;

public class PGCFeedItemTopView extends FrameLayout {

    private ImageView mAvatar;
    private TextView mNickName;
    private ImageView mGender;
    private String mAvatarUrl;
    private boolean mIsMale;

    public PGCFeedItemTopView(Context context) {
        this(context, null);
    }

    public PGCFeedItemTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PGCFeedItemTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflated without a parent and then added with -1 sizes, which mean MATCH_PARENT, so the
        // header fills this frame.
        View view = View.inflate(getContext(), R.layout.pgc_feed_item_top_view, null);
        addView(view, new LayoutParams(-1, -1));
        mAvatar = (ImageView) view.findViewById(R.id.avatar);
        mNickName = (TextView) view.findViewById(R.id.nickname);
        mGender = (ImageView) view.findViewById(R.id.gender);
    }

    public String getAvatarUrl() {
        // Returns the last url passed to setAvatar, not one read back from the image view.
        return mAvatarUrl;
    }

    public void setAvatar(String url) {
        mAvatarUrl = url;
        ImageLoader.loadCircleAvatar(url, mAvatar);
    }

    public String getNickName() {
        return mNickName.getText().toString();
    }

    public void setNickName(String nickName) {
        mNickName.setText(nickName);
    }

    public boolean getGender() {
        // Returns false until setGender is called, even though no gender icon is shown before
        // then.
        return mIsMale;
    }

    public void setGender(boolean isMale) {
        mIsMale = isMale;
        mGender.setImageResource(isMale ? R.drawable.profile_gender_male : R.drawable.profile_gender_female);
    }
}
