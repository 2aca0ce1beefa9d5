/*
 * Hands out list item holders by view type, reusing the holder stored as a row view's tag when it
 * has the right class. createItemView maps a type code to one of four getters. Each getter either
 * returns the tagged holder or builds a new one from the context.
 */
package com.zallemex.news.jiecaonews.util;

import android.content.Context;
import android.view.View;

import com.zallemex.news.jiecaonews.util.view.AudioItemView;
import com.zallemex.news.jiecaonews.util.view.BaseItemView;
import com.zallemex.news.jiecaonews.util.view.CheckableAudioItemView;
import com.zallemex.news.jiecaonews.util.view.CheckableTextItemView;
import com.zallemex.news.jiecaonews.util.view.TextItemView;

public class HolderHelper {
    /**
     * Type 0 is plain text, 1 audio, 2 checkable text and 3 checkable audio; any other value falls
     * back to plain text.
     */
    public static BaseItemView createItemView(int type,View itemView,Context context){
        BaseItemView holder = null;
        switch(type){
        case 0:
            holder = getTextItemView(itemView,context);
            break;
        case 1:
            holder = getAudioItemView(itemView,context);
            break;
        case 2:
            holder = getCheckableTextItemView(itemView,context);
            break;
        case 3:
            holder = getCheckableAudioItemView(itemView,context);
            break;
        default:
            holder = getTextItemView(itemView,context);
            break;
        }
        return holder;
    }
    
    /**
     * A null itemView, or a tag of another class, builds a new holder, so a recycled row of
     * another type never receives a holder of the wrong class.
     */
    public static TextItemView getTextItemView(View itemView, Context context) {
        TextItemView holder;
        if (itemView != null
                && itemView.getTag() instanceof TextItemView) {
            holder = (TextItemView) itemView.getTag();
        } else {
            holder = new TextItemView(context);
        }
        return holder;
    }
    
    /**
     * Same reuse rule as getTextItemView, for audio holders.
     */
    public static AudioItemView getAudioItemView(View itemView, Context context) {
        AudioItemView holder;
        if (itemView != null
                && itemView.getTag() instanceof AudioItemView) {
            holder = (AudioItemView) itemView.getTag();
        } else {
            holder = new AudioItemView(context);
        }
        return holder;
    }
    
    /**
     * Same reuse rule, for checkable text holders.
     */
    public static CheckableTextItemView getCheckableTextItemView(View itemView, Context context) {
        CheckableTextItemView holder;
        if (itemView != null
                && itemView.getTag() instanceof CheckableTextItemView) {
            holder = (CheckableTextItemView) itemView.getTag();
        } else {
            holder = new CheckableTextItemView(context);
        }
        return holder;
    }
    
    /**
     * Same reuse rule, for checkable audio holders.
     */
    public static CheckableAudioItemView getCheckableAudioItemView(View itemView, Context context) {
        CheckableAudioItemView holder;
        if (itemView != null
                && itemView.getTag() instanceof CheckableAudioItemView) {
            holder = (CheckableAudioItemView) itemView.getTag();
        } else {
            holder = new CheckableAudioItemView(context);
        }
        return holder;
    }
}
