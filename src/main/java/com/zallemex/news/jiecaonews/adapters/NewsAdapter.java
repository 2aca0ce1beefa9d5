/*
 * Builds the rows of the text news list: each getView call inflates a new news_item view, fills
 * title, intro, comment count and publish date from the NewsListItem at that position, and sets a
 * default icon before queuing the real one on the shared ImageLoader. The adapter keeps no state
 * of its own beyond the item list it was given, which it reads directly, so changes to that list
 * show on the next redraw.
 */
package com.zallemex.news.jiecaonews.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.util.cache.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NewsAdapter extends BaseAdapter {
	private static final String TAG = "NewsAdapter";
	private ArrayList<NewsListItem> mItems;
	LayoutInflater mInflater;
	private ImageLoader mImageLoader;
	public NewsAdapter(LayoutInflater inflater,
			ArrayList<NewsListItem> Items,ImageLoader imageLoader) {
		mInflater = inflater;
		mItems = Items;
		mImageLoader=imageLoader;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsListItem item=mItems.get(position);
		// convertView is ignored, so every call inflates a fresh row view instead of recycling
		// one.
		convertView=makeNewsView(item);
		return convertView;
	}

	private View makeNewsView(NewsListItem item) {
		
		View newsItemView=mInflater.inflate(R.layout.news_item, null);
		NoticeNewsViewHolder newsItem=new NoticeNewsViewHolder();
		// listRelativeLayout is looked up here, though nothing else in this adapter uses it.
		newsItem.listRelativeLayout=(RelativeLayout) newsItemView.findViewById(R.id.news_list_layout);
		newsItem.commentNum=(TextView)newsItemView.findViewById(R.id.news_comment_num_view);
		newsItem.date=(TextView)newsItemView.findViewById(R.id.news_date_view);	
		newsItem.listImg=(ImageView)newsItemView.findViewById(R.id.news_list_img);
		newsItem.title=(TextView)newsItemView.findViewById(R.id.news_title_view);
		newsItem.des=(TextView)newsItemView.findViewById(R.id.news_des_view);
		
		newsItemView.setTag(newsItem);
		
		// A null comment count is shown as "0".
		newsItem.commentNum.setText(item.getCommentCount()==null?0+"":item.getCommentCount()+"");
        System.out.println("num"+item.getShareNum());
		newsItem.date.setText(item.getPublishTime()==null?"":dealWithPublishDate(item.getPublishTime()));
		
		newsItem.title.setText(item.getTitle()==null?"":item.getTitle());
		// The default image shows until the loader task for this view replaces it with the item's
		// icon.
		newsItem.listImg.setImageResource(R.drawable.news_list_default);
		mImageLoader.addTask(item.getIcon() , newsItem.listImg);
		newsItem.des.setText(item.getIntro()==null?"":item.getIntro());
		
		return newsItemView;
	}

	public int getCount() {
		return mItems.size();
	}

	public Object getItem(int position) {
		return mItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * For "yyyy-MM-dd HH:mm:ss" input, a time on today's day, month and year gives the part after
	 * the space plus a trailing space, e.g. "08:30:00 ", otherwise the part before it; an
	 * unparsable string yields "".
	 */
	private String dealWithPublishDate(String date){
    	String strDate="";
    	SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
			Date publishDate= format.parse(date);
			Date currentDate=new Date();
			//当天发布的只显示时间，否则显示日期
	        if((publishDate.getDate()-currentDate.getDate()==0)&&(publishDate.getMonth()==currentDate.getMonth())&&(publishDate.getYear()==currentDate.getYear()))
	        
	         strDate=date.split(" ")[1]+ " ";	
	        else 
	       	 strDate=date.split(" ")[0]+ " ";
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return strDate;
    	}
	
	class NoticeNewsViewHolder{
		RelativeLayout listRelativeLayout;
		TextView title;
		ImageView listImg;
		TextView date;
		TextView commentNum;
		TextView des;
	}

}
