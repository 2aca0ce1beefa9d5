// Stand-in for AndroidSwipeLayout's BaseSwipeAdapter (com.daimajia.swipe), which no registry serves:
// a list adapter that makes a row once with generateView and fills it with fillValues.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseSwipeAdapter extends BaseAdapter {

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = generateView(position, parent);
        }
        fillValues(position, convertView);
        return convertView;
    }
}
