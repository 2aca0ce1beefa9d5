/*
 * Binds the four child views of a relationship row (nickname, avatar, description, follow button)
 * to the matching fields of RelationshipAdapter.ViewHolder by view id, and clears them again;
 * inject has to run before the holder's fields are read.
 */
package com.zallemex.news.jiecaonews.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.view.FollowButton;

// Generated code from Butter Knife. Do not modify!
public class RelationshipAdapter$ViewHolder$$ViewInjector {
    /**
     * Each findRequiredView call gets a field description that Butter Knife puts into the error it
     * raises when the id is missing from the source view, so a layout lacking any of these ids
     * fails here.
     */
    public static void inject(ButterKnife.Finder finder, final RelationshipAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
        target.nickname = (TextView) view;
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = (ImageView) view;
        view = finder.findRequiredView(source, R.id.description, "field 'description'");
        target.description = (TextView) view;
        view = finder.findRequiredView(source, R.id.follow, "field 'followButton'");
        target.followButton = (FollowButton) view;
    }

    /**
     * Nulling all four fields drops the holder's references to the row's views.
     */
    public static void reset(RelationshipAdapter.ViewHolder target) {
        target.nickname = null;
        target.avatar = null;
        target.description = null;
        target.followButton = null;
    }
}
