/*
 * Text row variant with a checkbox: it inflates collection_text_layout, binds the parent's widgets
 * and then the checkbox, and reports view type 2.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.zallemex.news.jiecaonews.R;

public class CheckableTextItemView extends TextItemView implements BaseItemView.ICheckable {

    public CheckableTextItemView(Context context) {
        super(context);
    }

    @Override
    int getViewType() {
        return 2;
    }

    @Override
    View createView() {
        return View.inflate(context, R.layout.collection_text_layout, null);
    }

    @Override
    void bindViews(View view) {
        super.bindViews(view);
        // Set during the superclass constructor, so the field below has no initializer that would
        // clear it.
        checkBox = (CheckBox) view.findViewById(R.id.checkBox);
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

    private CheckBox checkBox;
}
