/*
 * Holds one list row and its widgets. The constructor caches the subclass's view type, inflates
 * the row with createView, fills the shared widget fields with bindViews and tags the root view
 * with this holder. setData implementations then read the showRank flag through isShowRank.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.pojo.NewsListItem;

/**
 * 基类
 * <p/>
 * ListView的Item布局可分为TextItem和AudioItem等
 */

public abstract class BaseItemView {

    abstract View createView();

    abstract void bindViews(View view);

    abstract int getViewType();

    public abstract void setData(int position, NewsListItem item);

    protected View itemView;
    protected Context context;
    // 列表项类型
    protected int viewType;

    ImageView listImageView;

    TextView titleView;

    TextView introView;

    TextView seriesView;

    TextView commentNumView;

    //  左上角角标
    ImageView cornerIcon;

    public BaseItemView(Context context) {
        super();
        this.context = context;
        // getViewType, createView and bindViews are overridden methods called from this
        // constructor, so they run before any subclass field initializer or constructor body.
        this.viewType = this.getViewType();

        itemView = createView();
        bindViews(itemView);

        // Lets code that has only the row view get this holder back with getTag.
        itemView.setTag(this);
    }

    protected boolean showRank;

    public void setShowRank(boolean showRank) {
        this.showRank = showRank;
    }

    protected boolean isShowRank() {
        return this.showRank;
    }

    /**
     * Implemented by rows that carry a checkbox; setVisibility targets that checkbox, not the row
     * itself.
     */
    public interface ICheckable {
        public void setVisibility(int visible);

        public void setChecked(boolean checked);
    }

    public View getItemView() {
        return itemView;
    }

}
