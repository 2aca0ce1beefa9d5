/*
 * Chooses a row layout for each FeedNewsItem from its numeric type and binds it through a
 * BaseFeedViewHolder subclass. For each position getView first releases any video held by the
 * recycled view. The switch then reuses convertView only when its tag is already the holder class
 * for that type, and otherwise creates the holder and takes the view it builds. Every branch ends
 * in the same assign call, which receives the context, the item and the from string given to the
 * constructor. Types 41, 64 and 65 share one holder class, and any type not listed falls to the
 * plain holder.
 */
package com.zallemex.news.jiecaonews.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallemex.news.jiecaonews.adapters.viewholders.BannerAdViewHolder;
import com.zallemex.news.jiecaonews.adapters.viewholders.BaiduAdViewHolder;
import com.zallemex.news.jiecaonews.adapters.viewholders.BaseFeedViewHolder;
import com.zallemex.news.jiecaonews.adapters.viewholders.FeedAudioNormalViewHolder;
import com.zallemex.news.jiecaonews.adapters.viewholders.FeedGifViewHolder;
import com.zallemex.news.jiecaonews.adapters.viewholders.FeedNormalViewHolder;
import com.zallemex.news.jiecaonews.adapters.viewholders.FeedTopicViewHolder;
import com.zallemex.news.jiecaonews.adapters.viewholders.FeedVideoViewHolder;
import com.zallemex.news.jiecaonews.adapters.viewholders.GifViewHolder;
import com.zallemex.news.jiecaonews.adapters.viewholders.NativeAdViewHolder;
import com.zallemex.news.jiecaonews.adapters.viewholders.PictureOnlyViewHolder;
import com.zallemex.news.jiecaonews.adapters.viewholders.PlainViewHolder;
import com.zallemex.news.jiecaonews.adapters.viewholders.SummaryViewHolder;
import com.zallemex.news.jiecaonews.adapters.viewholders.TextOnlyViewHolder;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.view.fragment.BaseFeedFragment;

import java.util.List;

public class FeedNewsListAdapter extends BaseAdapter {

    /**
     * Held by reference and must not be null, since getCount, getItem and getView call it
     * directly.
     */
    private List<FeedNewsItem> mItems;
    /**
     * Passed unchanged to every holder's assign call.
     */
    private String mFrom;
    private Context mContext;
    BaseFeedFragment handpickedFeedFragment;
    public FeedNewsListAdapter(Context context, List<FeedNewsItem> items, String from, BaseFeedFragment handpickedFeedFragment) {
        mContext = context;
        mItems = items;
        mFrom = from;
        this.handpickedFeedFragment = handpickedFeedFragment;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseFeedViewHolder viewHolder;
        // Read before the recycled view is touched; an out-of-range position throws here.
        FeedNewsItem item = mItems.get(position);
        // Runs for every recycled view whose tag is a FeedVideoViewHolder, even when the new item
        // is also a video, so a row never keeps the previous item's video; e.g. a video row reused
        // for type 9 is released and then replaced by a new picture view.
        if(convertView!=null && convertView.getTag()!=null && convertView.getTag() instanceof FeedVideoViewHolder){
            FeedVideoViewHolder fvh = (FeedVideoViewHolder)convertView.getTag();
            fvh.releaseVideo();
        }
        // Each case keeps the recycled view only when its tag has the matching holder class;
        // instanceof is false for a null tag, so an untagged view is replaced too.
        switch (item.type) {
            case 9:
                if (convertView != null && convertView.getTag() instanceof PictureOnlyViewHolder) {
                    viewHolder = (PictureOnlyViewHolder) convertView.getTag();
                } else {
                    viewHolder = new PictureOnlyViewHolder();
                    // The holder builds its own view; later reuse depends on that view carrying
                    // the holder as its tag.
                    convertView = viewHolder.getView(mContext);
                }
                break;
            case 11:
                if (convertView != null && convertView.getTag() instanceof GifViewHolder) {
                    // Cast to the base type only; the instanceof test already ensured the tag is a
                    // GifViewHolder.
                    viewHolder = (BaseFeedViewHolder) convertView.getTag();
                } else {
                    viewHolder = new GifViewHolder();
                    convertView = viewHolder.getView(mContext);
                }
                break;
            case 13:
                if (convertView != null && convertView.getTag() instanceof TextOnlyViewHolder) {
                    viewHolder = (TextOnlyViewHolder) convertView.getTag();
                } else {
                    viewHolder = new TextOnlyViewHolder();
                    convertView = viewHolder.getView(mContext);
                }
                break;
            case 16:
                if (convertView != null && convertView.getTag() instanceof SummaryViewHolder) {
                    viewHolder = (SummaryViewHolder) convertView.getTag();
                } else {
                    viewHolder = new SummaryViewHolder();
                    convertView = viewHolder.getView(mContext);
                }
                break;
            case 20:
                if (convertView != null && convertView.getTag() instanceof FeedAudioNormalViewHolder) {
                    viewHolder = (FeedAudioNormalViewHolder) convertView.getTag();
                } else {
                    viewHolder = new FeedAudioNormalViewHolder();
                    convertView = viewHolder.getView(mContext);
                }
                break;
            case 31:
                if (convertView != null && convertView.getTag() instanceof FeedVideoViewHolder) {
                    viewHolder = (FeedVideoViewHolder) convertView.getTag();
                } else {
                    viewHolder = new FeedVideoViewHolder();
                    convertView = viewHolder.getView(mContext);
                }
                break;
            // Shares NativeAdViewHolder with types 64 and 65, so a recycled view from any of the
            // three is reused for the others.
            case 41:
                if (convertView != null && convertView.getTag() instanceof NativeAdViewHolder) {
                    viewHolder = (NativeAdViewHolder) convertView.getTag();
                } else {
                    viewHolder = new NativeAdViewHolder();
                    convertView = viewHolder.getView(mContext);
                }
                break;
            case 42:
                if (convertView != null && convertView.getTag() instanceof BannerAdViewHolder) {
                    viewHolder = (BannerAdViewHolder) convertView.getTag();
                } else {
                    viewHolder = new BannerAdViewHolder();
                    convertView = viewHolder.getView(mContext);
                }
                break;
            case 43:
                if (convertView != null && convertView.getTag() instanceof BaiduAdViewHolder) {
                    viewHolder = (BaiduAdViewHolder) convertView.getTag();
                } else {
                    viewHolder = new BaiduAdViewHolder();
                    convertView = viewHolder.getView(mContext);
                }
                break;
            case 50:
                    if (convertView != null && convertView.getTag() instanceof FeedNormalViewHolder) {
                        viewHolder = (FeedNormalViewHolder) convertView.getTag();
                    } else {
                        viewHolder = new FeedNormalViewHolder();
                        convertView = viewHolder.getView(mContext);
                    }
                break;
            case 51:
                if (convertView != null && convertView.getTag() instanceof FeedGifViewHolder) {
                    viewHolder = (FeedGifViewHolder) convertView.getTag();
                } else {
                    viewHolder = new FeedGifViewHolder();
                    convertView = viewHolder.getView(mContext);
                }
                break;
            case 52:
                if (convertView != null && convertView.getTag() instanceof FeedTopicViewHolder) {
                    viewHolder = (FeedTopicViewHolder) convertView.getTag();
                } else {
                    viewHolder = new FeedTopicViewHolder();
                    convertView = viewHolder.getView(mContext);
                }
                break;
            case 64:
                if (convertView != null && convertView.getTag() instanceof NativeAdViewHolder) {
                    viewHolder = (NativeAdViewHolder) convertView.getTag();
                } else {
                    viewHolder = new NativeAdViewHolder();
                    convertView = viewHolder.getView(mContext);
                }
                break;
            case 65:
                if (convertView != null && convertView.getTag() instanceof NativeAdViewHolder) {
                    viewHolder = (NativeAdViewHolder) convertView.getTag();
                } else {
                    viewHolder = new NativeAdViewHolder();
                    convertView = viewHolder.getView(mContext);
                }
                break;
            // Every type code not listed above, including 0 and negative values, uses the plain
            // holder.
            default:
                if (convertView != null && convertView.getTag() instanceof PlainViewHolder) {
                    viewHolder = (PlainViewHolder) convertView.getTag();
                } else {
                    viewHolder = new PlainViewHolder();
                    convertView = viewHolder.getView(mContext);
                }
        }

        // Binding runs whether the holder was reused or new, so assign has to set every view it
        // shows to avoid leftovers from the previous item.
        viewHolder.assign(mContext, item, mFrom);

        return convertView;
    }

}
