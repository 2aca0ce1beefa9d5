/*
 * One-time overlay guide. Creating its view records in shared preferences that the guide has been
 * shown. Its button removes the fragment with a slide animation and pops the back stack.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.SharedPreferencesUtil;

public class DanmuGuideFragment extends Fragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_danmu_guide, null);
        Button button = (Button) view.findViewById(R.id.got_it);
        button.setOnClickListener(this);
        // The flag is written as soon as the view is created, not when the button is tapped, so
        // leaving the guide any other way still counts as shown.
        SharedPreferencesUtil.setDanmuGuideShown(getActivity(), true);
        return view;
    }

    @Override
    public void onClick(View v) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom)
                .remove(this)
                .commit();
        // Popping also reverses the transaction that added this guide, when that transaction was
        // put on the back stack.
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
