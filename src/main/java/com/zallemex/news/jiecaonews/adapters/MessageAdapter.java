/*
 * Binds a list of BaseItem messages into rows of layout_message_item, choosing texts, images and
 * click targets from each item's runtime class and its type code. getView inflates or recycles a
 * MessageViewHolder and passes it to assignValues. assignValues first resets the confirm button,
 * thumbnail, abstract text and avatar listener, then fills the row in the branch for the item's
 * class. Prize rows (ArticleItem) can show a confirm button whose AddressConfirmListener is kept
 * in the holder and rebound to each new item. Its click opens the publish screen or an address
 * fragment. swap replaces the list and redraws.
 */
package com.zallemex.news.jiecaonews.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.GoodsItem;
import com.zallemex.news.jiecaonews.pojo.a.ArticleItem;
import com.zallemex.news.jiecaonews.pojo.a.ArticlePraiseMsgItem;
import com.zallemex.news.jiecaonews.pojo.a.AudioItem;
import com.zallemex.news.jiecaonews.pojo.a.BaseItem;
import com.zallemex.news.jiecaonews.pojo.a.ImageItem;
import com.zallemex.news.jiecaonews.pojo.a.LinkItem;
import com.zallemex.news.jiecaonews.pojo.a.TextItem;
import com.zallemex.news.jiecaonews.pojo.a.UserItem;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.TimeUtils;
import com.zallemex.news.jiecaonews.view.activity.FragmentContainerActivity;
import com.zallemex.news.jiecaonews.view.activity.UgcPublishActivity;
import com.zallemex.news.jiecaonews.view.activity.UserProfileActivity;
import com.zallemex.news.jiecaonews.view.fragment.MyAddressFragment;
import com.zallemex.news.jiecaonews.view.fragment.VirtualAddressFragment;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    /**
     * Held by reference; getCount calls size on it, so it must not be null.
     */
    private List<BaseItem> mData;

    public MessageAdapter(List<BaseItem> items) {
        mData = items;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder messageViewHolder;

        if (convertView == null) {
            // Inflated only when there is no row to recycle; every child view is looked up here
            // and cached in the holder stored as the tag.
            convertView = View.inflate(parent.getContext(), R.layout.layout_message_item, null);
            messageViewHolder = new MessageViewHolder();
            messageViewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            messageViewHolder.nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            messageViewHolder.content = (TextView) convertView.findViewById(R.id.tv_content);
            messageViewHolder.timestamp = (TextView) convertView.findViewById(R.id.tv_timestamp);
            messageViewHolder.abstractContent = (TextView) convertView.findViewById(R.id.tv_abstract_content);
            messageViewHolder.thumbIcon = (ImageView) convertView.findViewById(R.id.iv_thumb_icon);
            messageViewHolder.confirmButton = (Button) convertView.findViewById(R.id.btn_address_confirm);
            convertView.setTag(messageViewHolder);
        } else {
            messageViewHolder = (MessageViewHolder) convertView.getTag();
        }

        assignValues(mData.get(position), messageViewHolder);

        return convertView;
    }

    /**
     * The listeners it attaches capture this holder and this item, so each bind replaces them with
     * ones for the current message.
     */
    private void assignValues(BaseItem baseItem, MessageViewHolder messageViewHolder) {

        // icon carries the avatar URL. It is loaded only if it is a valid URL
        // after trimming; otherwise the default avatar is shown.
        if(baseItem.icon!=null && URLUtil.isValidUrl(baseItem.icon.trim())) {
            ImageLoader.loadCircleAvatar(baseItem.icon.trim(), messageViewHolder.avatar);
        } else {
            // A recycled row drops the avatar it showed, and one still loading for it.
            Picasso.with(JieCaoApplication.getInstance()).cancelRequest(messageViewHolder.avatar);
            messageViewHolder.avatar.setImageDrawable(null);
            messageViewHolder.avatar.setBackgroundResource(R.drawable.ic_account_avatar);
        }

        try {
            // msgTime carries the time string. A null value becomes the text
            // "null", which fails to parse and leaves the old timestamp on a recycled row.
            messageViewHolder.timestamp.setText(TimeUtils.getRelativeTimeFromString(String.valueOf(baseItem.msgTime)));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Reset on every bind so a recycled row never keeps a button, thumbnail, abstract or
        // avatar listener from the item it showed before; each branch below turns on only what it
        // needs.
        messageViewHolder.confirmButton.setVisibility(View.GONE);
        messageViewHolder.thumbIcon.setVisibility(View.GONE);
        messageViewHolder.abstractContent.setVisibility(View.GONE);
        messageViewHolder.avatar.setOnClickListener(null);
        // Branches are tested in order, so an item matching an earlier class never reaches a later
        // one.
        if (baseItem instanceof ArticlePraiseMsgItem){
            final ArticlePraiseMsgItem resp = (ArticlePraiseMsgItem) baseItem ;
            messageViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Senders with isAnonymous 1 leave the avatar inert; any other value opens the
                    // sender's profile.
                    if (resp.isAnonymous != 1) {
                        UserProfileActivity.toProfileActivity(messageViewHolder.avatar.getContext(), resp.userId);
                    }
                }
            });
            CharSequence cs;
            // Types 4 and 6, and type 8, show a fixed gray praise sentence; types 1, 5 and 7
            // prefix the reply content; type 11 shows the goods name; any other type shows the raw
            // content.
            switch(resp.type){
                //评论被赞
                case 4:
                case 6:
                    SpannableStringBuilder ssb = new SpannableStringBuilder("赞了你的评论哦");
                    ssb.setSpan(new ForegroundColorSpan(Color.GRAY), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    cs = ssb;
                    break;
                //回复
                case 1:
                case 5:
                case 7:
                    ssb = new SpannableStringBuilder("回复了你:"+baseItem.content);
                    cs = ssb;
                    // Only the five prefix characters are gray; e.g. content hi gives a
                    // seven-character string whose last two characters keep the default color.
                    ssb.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    break;
                //对文章赞了一个赞
                case 8:
                    ssb = new SpannableStringBuilder("赞了你的文章哦");
                    ssb.setSpan(new ForegroundColorSpan(Color.GRAY), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    cs = ssb;
                    break;
                case 11:
                    // A type-11 message in this branch must also be an ArticleItem, otherwise this
                    // cast throws ClassCastException.
                    ArticleItem prize = (ArticleItem) baseItem;
                    cs = prize.goodsName;
                    break;
                default:
                    cs = resp.content;
                    break;
            }
            messageViewHolder.content.setText(cs);
            messageViewHolder.nickname.setText(resp.userNickname);
            // A null or blank article image shows the target content as text; otherwise the
            // trimmed URL is loaded into the thumbnail and the text is hidden.
            if(resp.articleImg==null || TextUtils.isEmpty(resp.articleImg.trim()))
            {
                messageViewHolder.thumbIcon.setVisibility(View.GONE);
                messageViewHolder.abstractContent.setVisibility(View.VISIBLE);
                messageViewHolder.abstractContent.setText(resp.targetContent);
            }
            else {
                messageViewHolder.thumbIcon.setVisibility(View.VISIBLE);
                messageViewHolder.abstractContent.setVisibility(View.GONE);
                ImageLoader.loadImage(resp.articleImg.trim(),messageViewHolder.thumbIcon);
            }
        }
        //打赏 or 任务赏金
        else if (baseItem instanceof UserItem){
            final UserItem user = (UserItem) baseItem;
            messageViewHolder.nickname.setText(user.nickName);

            messageViewHolder.thumbIcon.setVisibility(View.GONE);
            messageViewHolder.abstractContent.setVisibility(View.VISIBLE);
            // amount is divided by 100 as a double, e.g. 250 shows 2.5元 and 100 shows 1.0元.
            messageViewHolder.abstractContent.setText(user.amount / (double) 100 + "元");

            messageViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (user.isAnonymous != 1) {
                        UserProfileActivity.toProfileActivity(messageViewHolder.avatar.getContext(), user.userId);
                    }
                }
            });

            // rewardType 1 and rewardType 3 or 4 get different gray sentences; any other value
            // sets no content text.
            if(user.rewardType==1) {
                SpannableStringBuilder ssb = new SpannableStringBuilder("打赏了你");
                ssb.setSpan(new ForegroundColorSpan(Color.GRAY), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                messageViewHolder.content.setText(ssb);
            }
            else if(user.rewardType==3 || user.rewardType==4) {
                SpannableStringBuilder ssb = new SpannableStringBuilder("完成任务赏金");
                ssb.setSpan(new ForegroundColorSpan(Color.GRAY), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                messageViewHolder.content.setText(ssb);
            }

        }
        //新粉丝
        else if (baseItem instanceof ImageItem){
            final ImageItem user = (ImageItem) baseItem;
            SpannableStringBuilder ssb = new SpannableStringBuilder("关注了你");
            ssb.setSpan(new ForegroundColorSpan(Color.GRAY), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            messageViewHolder.content.setText(ssb);
            messageViewHolder.nickname.setText(user.nickName);

            messageViewHolder.thumbIcon.setVisibility(View.GONE);
            messageViewHolder.abstractContent.setVisibility(View.GONE);

            messageViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (user.isAnonymous != 1) {
                        UserProfileActivity.toProfileActivity(messageViewHolder.avatar.getContext(), user.userId);
                    }
                }
            });
        }
        else if (baseItem instanceof ArticleItem){
            final ArticleItem prize = (ArticleItem) baseItem;
            messageViewHolder.abstractContent.setVisibility(View.GONE);
            // addressStatus 0 shows the confirm button and binds the holder's listener to this
            // prize; 1 hides the button and shows the thumbnail; other values change neither.
            switch (prize.addressStatus){
                case 0:
                    messageViewHolder.nickname.setText("夺宝成功,请确认收货地址");
                    messageViewHolder.confirmButton.setVisibility(View.VISIBLE);
                    messageViewHolder.thumbIcon.setVisibility(View.GONE);
                    // Created once per holder and rebound with bindData afterwards, so a click
                    // always acts on the prize last bound to this row.
                    if (messageViewHolder.addressListener == null)
                        messageViewHolder.addressListener = new AddressConfirmListener(prize,messageViewHolder.avatar);
                    else
                        messageViewHolder.addressListener.bindData(prize,messageViewHolder.avatar);
                    messageViewHolder.confirmButton.setText("确认地址");
                    messageViewHolder.confirmButton.setOnClickListener(messageViewHolder.addressListener);
                    break;
                case 1:
                    // Dropping the cached listener means the next status-0 bind on this row
                    // creates a fresh one.
                    if (messageViewHolder.addressListener != null)
                        messageViewHolder.addressListener = null;
                    messageViewHolder.nickname.setText("恭喜你夺宝成功");
                    messageViewHolder.confirmButton.setVisibility(View.GONE);
                    messageViewHolder.thumbIcon.setVisibility(View.VISIBLE);
                    break;
            }
            messageViewHolder.content.setText(prize.goodsName);
            // The goods image is loaded even when the thumbnail is hidden, and the avatar comes
            // from the item's icon without the URL check used at the top.
            ImageLoader.loadImage(prize.goodsImg, messageViewHolder.thumbIcon);
            ImageLoader.loadCircleAvatar(prize.icon, messageViewHolder.avatar);
            messageViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps open the profile for this fixed id, not the item's userId.
                    UserProfileActivity.toProfileActivity(messageViewHolder.avatar.getContext(), "V52dq8rJ");
                }
            });
            // These type checks run after the address-status switch and override its nickname,
            // content, button and thumbnail; e.g. type 13 with addressStatus 1 ends with the
            // button shown as 晒单.
            if (prize.type == 13){
                messageViewHolder.nickname.setText("奖品收到了吗");
                messageViewHolder.content.setText(prize.content);
                messageViewHolder.confirmButton.setVisibility(View.VISIBLE);
                messageViewHolder.thumbIcon.setVisibility(View.GONE);
                // Clicking goes through AddressConfirmListener, which opens the publish screen
                // for type 13, whatever the address status.
                messageViewHolder.confirmButton.setText("晒单");
                // A new listener is attached here, replacing any listener the status switch set
                // during this bind.
                messageViewHolder.confirmButton.setOnClickListener(new AddressConfirmListener(prize, messageViewHolder.avatar));
            }else if (prize.type == 12){
                messageViewHolder.nickname.setText("你的奖品已发货");
                messageViewHolder.content.setText(prize.content);
                messageViewHolder.confirmButton.setVisibility(View.GONE);
                messageViewHolder.thumbIcon.setVisibility(View.VISIBLE);
            }

        }
        else if(baseItem instanceof AudioItem)
        {
            // Each of these three classes is filled only for its own type code, 14, 15 or 16 in
            // turn.
            if(baseItem.type==14) {

                messageViewHolder.thumbIcon.setVisibility(View.GONE);
                messageViewHolder.abstractContent.setVisibility(View.GONE);

                messageViewHolder.nickname.setText("节操精选");
                messageViewHolder.content.setText(baseItem.content);
            }
        }
        else if(baseItem instanceof TextItem){
            if(baseItem.type==15) {
                messageViewHolder.nickname.setText("夺宝退款");
                messageViewHolder.content.setText(baseItem.content);
            }
        }
        else if(baseItem instanceof LinkItem){
            if(baseItem.type==16) {
                messageViewHolder.nickname.setText("节操精选");
                messageViewHolder.content.setText(baseItem.content);
            }
        }
    }

    /**
     * Replaces the list reference and redraws at once; the new list must not be null.
     */
    public void swap(List<BaseItem> list) {
        mData = list;
        notifyDataSetChanged();
    }


    /**
     * addressListener stays with the holder across recycling; the other fields are the row's child
     * views.
     */
    private static class MessageViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView content;
        TextView timestamp;
        TextView abstractContent;
        ImageView thumbIcon;
        Button confirmButton;
        AddressConfirmListener addressListener;
    }

    /**
     * Holds the prize and a view used only for its Context; onClick ignores its own v parameter,
     * so the stored view decides where the next screen starts from.
     */
    public class AddressConfirmListener implements View.OnClickListener{
        ArticleItem prize;
        private View v;
        public AddressConfirmListener(ArticleItem prize,View v){
            this.prize = prize;
            this.v =v;
        }

        /**
         * Points the cached listener at a new prize and view, so a recycled row needs no new
         * listener.
         */
        public void bindData(ArticleItem prize,View v){
            this.prize = prize;
            this.v =v;
        }

        @Override
        public void onClick(View v) {
            // Type 13 opens the publish screen with a GoodsItem whose url list holds one empty
            // string and whose name and encodedId are empty; any other type opens an address
            // fragment.
            if (prize.type == 13) {
                GoodsItem gi = new GoodsItem();
                List gs = new ArrayList<String>();
                gs.add("");
                gi.urls = gs;
                gi.name = "";
                gi.encodedId = "";
                // The stored view's context is cast to Activity, so the row must be shown inside
                // one.
                UgcPublishActivity.toUgcPublishActivity((Activity) this. v.getContext(), gi);
            }else {

                // goodsType 0 opens MyAddressFragment and any other value opens
                // VirtualAddressFragment, both built with 1 and the prize's snId.
                if (prize.goodsType == 0) {
                    FragmentContainerActivity.toFragmentContainerActivity(this.v.getContext(), MyAddressFragment.newInstance(1, prize.snId));
                }else{
                    FragmentContainerActivity.toFragmentContainerActivity(this.v.getContext(),VirtualAddressFragment.newInstance(1,prize.snId));
                }
            }
        }
    }
}
