/*
 * Audio row variant with a checkbox: it inflates collection_audio_layout, binds the parent's
 * widgets plus the checkbox and exposes the checkbox through ICheckable, with view type 3.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;

public class CheckableAudioItemView extends AudioItemView implements BaseItemView.ICheckable {

    public CheckableAudioItemView(Context context) {
        super(context);
    }

    @Override
    int getViewType() {
        return 3;
    }

    @Override
    View createView() {
        return View.inflate(context, R.layout.collection_audio_layout, null);
    }

    @Override
    void bindViews(View view) {
        // The parent looks up every audio_item id in this view, so collection_audio_layout must
        // contain those ids too.
        super.bindViews(view);
        checkBox = (CheckBox) view.findViewById(R.id.checkBox);
    }

    @Override
    public void setData(int position, NewsListItem item) {
        super.setData(position, item);
    }

    @Override
    public void setVisibility(int visible) {
        // If the layout has no checkBox id, the field is null and this call does nothing.
        if (checkBox != null) {
            checkBox.setVisibility(visible);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
    }

    /**
     * Must stay without an initializer, since bindViews assigns it during the superclass
     * constructor.
     */
    private CheckBox checkBox;
}
