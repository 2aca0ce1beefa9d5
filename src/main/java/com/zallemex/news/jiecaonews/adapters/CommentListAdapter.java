/*
 * Binds a list of CommentItem objects to rows of comment_item_layout, showing avatar, nickname,
 * reply text, sex icon, relative time and a praise checkbox with its count. getView builds or
 * recycles a CommentViewHolder, fills it from getItem, and attaches listeners that capture that
 * row's item. Toggling praise updates both the count TextView, reached through the checkbox tag,
 * and the item itself. It then sends a GET to the praise or unpraise endpoint through the shared
 * Volley queue. The cached owner id is loaded while it is null and cleared by
 * notifyDataSetChanged, so each refresh reads it again.
 */
package com.zallemex.news.jiecaonews.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.request.ProtobufRequest;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.pojo.CommentItem;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.TimeUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.VolleyHelper;
import com.zallemex.news.jiecaonews.view.activity.UserProfileActivity;

import java.text.ParseException;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; bind swaps it and it may be null, which getCount and getItem
     * treat as an empty list.
     */
    private List<CommentItem> mDataList;

    /**
     * Used by the click listeners to open profiles, start sign-in and show toasts; the sign-in
     * path casts it to Activity, so it must be one for that tap to work.
     */
    private Context mContext;
    private String mOwnerId;

    public CommentListAdapter(Context context ,List<CommentItem> comments){
        this.mDataList = comments;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks for an item.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public CommentItem getItem(int position) {
        // Returns an empty CommentItem when no list is bound; with a list, an out-of-range
        // position throws as List.get does.
        return mDataList != null ? mDataList.get(position) : new CommentItem();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder viewHolder;

        if (convertView == null){
            // Inflated without a parent; the holder caches each child lookup so recycled rows skip
            // findViewById.
            convertView = View.inflate(parent.getContext(),R.layout.comment_item_layout,null);
            viewHolder = new CommentViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.content = (TextView) convertView.findViewById(R.id.comment_content);
            viewHolder.userInfo = (TextView) convertView.findViewById(R.id.comment_user_info);
            viewHolder.sexIcon = (ImageView) convertView.findViewById(R.id.iv_sex);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.praiseBox = (CheckBox)convertView.findViewById(R.id.cb_praise);
            viewHolder.praiseCount = (TextView)convertView.findViewById(R.id.praiseno);
            // The checkbox carries its count TextView as a tag so the checked-change listener can
            // reach the count from buttonView alone.
            viewHolder.praiseBox.setTag(viewHolder.praiseCount);
            convertView.setTag(viewHolder);
        }
        else
            viewHolder = (CommentViewHolder)convertView.getTag();

        final CommentItem item = getItem(position);
        // With no icon URL the previous drawable is cleared and the default avatar is set as
        // background, so a recycled row does not keep the last row's picture.
        if(TextUtils.isEmpty(item.userIcon)) {
            viewHolder.icon.setImageDrawable(null);
            viewHolder.icon.setBackgroundResource(R.drawable.ic_account_avatar);
        } else
            ImageLoader.loadCircleAvatar(item.userIcon, viewHolder.icon);
        // Loaded only while null; a NumberFormatException from reading the account is logged and
        // leaves it null, so the next bind tries again.
        if (mOwnerId == null) {
            try {
                mOwnerId = AccountManager.loadUserInfo(convertView.getContext()).getCookie();
            }catch(NumberFormatException e){
                Logger.info("CommentListAdapter","invalid user, should login first");
            }
        }
        viewHolder.userInfo.setText(item.userNickName+"");

        // For a reply, getContent wraps the target nickname and text in font tags and
        // Html.fromHtml renders them, e.g. target Tom and text hi give a gray prefix with Tom
        // followed by hi in black.
        if(TextUtils.isEmpty(item.targetUserNickName)) {
            viewHolder.content.setText(item.content);
        } else {
            viewHolder.content.setText(Html.fromHtml(getContent(item.targetUserNickName, item.content)));
        }

        // Only sex 0 picks the male icon; every other value shows the female icon.
        if (item.sex == 0) {
            viewHolder.sexIcon.setBackgroundResource(R.drawable.male_blue);
        } else {
            viewHolder.sexIcon.setBackgroundResource(R.drawable.female_red);
        }
        // If parsing fails, the time view is cleared.
        try {
            viewHolder.time.setText(TimeUtils.getRelativeTimeFromString(item.createTime));
        } catch (ParseException e) {
            e.printStackTrace();
            viewHolder.time.setText("");
        }
        viewHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only comments with isAnonymous 0 open the author's profile; any other value
                // makes the tap do nothing.
                if (item.isAnonymous == 0) {
                    UserProfileActivity.toProfileActivity(mContext, item.userId);
                }
            }
        });
        // A tap on the box also fires the checked-change listener below; for a logged-out user
        // this listener starts sign-in while that one undoes the toggle.
        viewHolder.praiseBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AccountManager.loadUserInfo(mContext).isLoggedIn())
                {
                    ManagerUtil.startSignIn((Activity)mContext);
                }
            }
        });
        // A zero count is hidden but keeps its space, and its text is still set to 0 so the toggle
        // handler can parse it.
        if(item.praiseCount==0)
        {
            viewHolder.praiseCount.setVisibility(View.INVISIBLE);
        }
        else
            viewHolder.praiseCount.setVisibility(View.VISIBLE);
        viewHolder.praiseCount.setText(""+item.praiseCount);
        // The old listener is removed before setChecked so restoring this row's state on a
        // recycled view does not send a praise request for the previous item.
        viewHolder.praiseBox.setOnCheckedChangeListener(null);
        viewHolder.praiseBox.setChecked(item.isPraise==1);
        viewHolder.praiseBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!AccountManager.loadUserInfo(mContext).isLoggedIn())
                {
                    // Reverts the toggle with the listener detached so the revert does not
                    // re-enter this method, then reattaches it.
                    buttonView.setOnCheckedChangeListener(null);
                    buttonView.setChecked(!isChecked);
                    buttonView.setOnCheckedChangeListener(this);
                    return;
                }
                if(isChecked){
                    TextView tv = (TextView)buttonView.getTag();
                    if(tv!=null) {
                        // Parses the shown count, which getView set from praiseCount; e.g. 3
                        // becomes 4, and the count is made visible in case it was hidden at 0.
                        int no = Integer.valueOf(tv.getText().toString());
                        tv.setText(++no + "");
                        tv.setVisibility(View.VISIBLE);
                    }
                    // The item is changed too, so the row shows the new state when it is bound
                    // again; these changes happen before the request, and the error listener only
                    // shows a toast.
                    item.isPraise = 1;
                    item.praiseCount++;
                    // A GET with the comment id as cmtId; the response body is ignored.
                    ProtobufRequest<PBAboutStatus.PBCommonStatus> request = new ProtobufRequest<PBAboutStatus.PBCommonStatus>(Request.Method.GET, PBAboutStatus.PBCommonStatus.class,AppConfig.httpBaseUrl+"client/comment2/praiseCmt.pb?cmtId="+item.commentId, new Response.Listener<PBAboutStatus.PBCommonStatus>() {
                        @Override
                        public void onResponse(PBAboutStatus.PBCommonStatus response) {}
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ToastUtil.showCroutonText(mContext,"点赞错误");
                        }
                    });
                    VolleyHelper.getRequestQueue().add(request);
                }else{
                    TextView tv = (TextView)buttonView.getTag();
                     if(tv!=null)
                    {
                        int no = Integer.valueOf(tv.getText().toString());
                        // The shown count never goes below zero, and reaching 0 hides it, e.g. 1
                        // becomes 0 and is hidden.
                        if(no>0){
                            tv.setText((--no)+"");
                            if(no==0) tv.setVisibility(View.INVISIBLE);
                        }

                    }
                    item.isPraise = 0;
                    if(item.praiseCount>0) item.praiseCount--;
                    ProtobufRequest<PBAboutStatus.PBCommonStatus> request = new ProtobufRequest<PBAboutStatus.PBCommonStatus>(Request.Method.GET, PBAboutStatus.PBCommonStatus.class, AppConfig.httpBaseUrl + "client/comment2/unPraiseCmt.pb?cmtId=" + item.commentId, new Response.Listener<PBAboutStatus.PBCommonStatus>() {
                        @Override
                        public void onResponse(PBAboutStatus.PBCommonStatus response) {}
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ToastUtil.showCroutonText(mContext,"取消赞错误");
                        }
                    });
                    VolleyHelper.getRequestQueue().add(request);
                }
            }
        });
        return convertView;
    }

    /**
     * Replaces the list without notifying; the caller calls notifyDataSetChanged to redraw.
     */
    public void bind(List<CommentItem> comments){
        mDataList = comments;
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing the owner id makes the next getView load it again from AccountManager.
        mOwnerId = null;
        super.notifyDataSetChanged();
    }

    /**
     * Per-row cache of child views, stored as the row's tag.
     */
    static class CommentViewHolder{
        public ImageView icon;
        public TextView content;
        public TextView userInfo;
        public ImageView sexIcon;
        public TextView time;
        public CheckBox praiseBox;
        public TextView praiseCount;
    }

    /**
     * Builds the reply HTML: a gray prefix with the target nickname, then the content in black,
     * with both strings inserted as given.
     */
    private String getContent(String getterUser,String content){
        return "<font color='#5F5F5F'>回复了"+getterUser+":</font><font color='#000000'>"+content+"</font>";
    }


    /**
     * Builds a label with giver and receiver in bold black and the reply word in gray; an empty
     * giver becomes the anonymous-user label and an empty receiver falls back to the one-argument
     * form.
     */
    private String getCommentUserInfo(String giver, String receiver) {
        if (TextUtils.isEmpty(giver)) {
            giver = "匿名用户";
        }

        if (TextUtils.isEmpty(receiver)) {
            return getCommentUserInfo(giver);
        }

        return new StringBuilder(96)
                .append("<font color='black'><b>")
                .append(giver)
                .append("</b></font><font color='#858585'>")
                .append("回复")
                .append("</font><font color='black'><b>")
                .append(receiver)
                .append("</b></font><font color='black'>:</font>")
                .toString();
    }

    /**
     * Same label with only the giver and a colon, e.g. giver A gives bold A followed by a black
     * colon.
     */
    private String getCommentUserInfo(String giver) {
        if (TextUtils.isEmpty(giver)) {
            giver = "匿名用户";
        }

        return new StringBuilder(96)
                .append("<font color='black'><b>")
                .append(giver)
                .append("</b></font><font color='black'>:</font>")
                .toString();
    }

}
