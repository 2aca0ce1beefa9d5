/*
 * Dialog fragment that shows a list of integers as text cells in a grid. The numbers travel in the
 * fragment's arguments under "numbers". onCreateView copies them to strings, and NumberAdapter
 * reads those strings.
 */
package com.zallemex.news.jiecaonews.util;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;

import java.util.ArrayList;
import java.util.List;

public class LotteryNumberDialog extends DialogFragment {

    GridView gridView;
    List<String> stringList = new ArrayList<String>();

    /** For the framework, which rebuilds the dialog after a rotation or a restore. */
    public LotteryNumberDialog() {
    }

    public LotteryNumberDialog(List<Integer> list){
        Bundle args = new Bundle();
        // Stored in the arguments rather than a field, so the framework can rebuild the dialog
        // with the same numbers.
        args.putIntegerArrayList("numbers", new ArrayList<Integer>(list));
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cleared first so that a rebuilt view does not show each number twice. The arguments must
        // hold the list, otherwise the loop throws NullPointerException.
        stringList.clear();
        for (Integer number : getArguments().getIntegerArrayList("numbers")){
            stringList.add(number + "");
        }

        View rootView = inflater.inflate(R.layout.dialog_lottery_number, container);

        gridView = (GridView) rootView.findViewById(R.id.gridview);
        gridView.setAdapter(new NumberAdapter());

        return rootView;
    }

    public class NumberAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return stringList.size();
        }

        @Override
        public Object getItem(int position) {
            // Cells are filled straight from stringList, so item and id lookups return fixed
            // values.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses recycled cells and their holder, so each cell's text view is looked up only
            // once.
            if (convertView == null){
                holder = new ViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.item_lottery_number, null);
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.textView.setText(stringList.get(position));
            return convertView;
        }

        class ViewHolder{
            TextView textView;
        }
    }



}
