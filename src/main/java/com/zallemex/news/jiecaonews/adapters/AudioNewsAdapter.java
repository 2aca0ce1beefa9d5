/*
 * Builds the rows of the audio news list, one freshly inflated view per position, filled from
 * NewsListItem fields with an icon loaded through AudioImageLoader. It shares static playback
 * state with AudioNewsActivity and PlayAudioService: while a clip is still playing, the row at
 * AudioNewsActivity.lastClickPos is returned as the stored lastClickItem view so its playing look
 * survives list redraws. When PlayAudioService.isCom is true, the row right after the last played
 * one is restyled as the playing row, becomes the new lastClickItem and lastClickPos, and isCom is
 * reset, so only one row takes over. mergeBitmap and scaleBitmap are static bitmap helpers usable
 * on their own.
 */
package com.zallemex.news.jiecaonews.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.activity.AudioNewsActivity;
import com.zallemex.news.jiecaonews.activity.TabActivity;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.service.PlayAudioService;
import com.zallemex.news.jiecaonews.util.cache.AudioImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AudioNewsAdapter extends BaseAdapter {
	
	private static final String TAG = "AudioNewsAdapter";
	public static Bitmap playBit;
	private ArrayList<NewsListItem> mItems;
	private Context context;
	LayoutInflater mInflater;
	private AudioImageLoader mAudioImageLoader;
	private Bitmap iconBit;
	
	  
    public static float ratio;
	public AudioNewsAdapter(Context context,LayoutInflater inflater,
			ArrayList<NewsListItem> Items,AudioImageLoader audioImageLoader) {
		this.context=context;
		mInflater = inflater;
		mItems = Items;
		mAudioImageLoader=audioImageLoader;
		// Decoded once here and reused as the placeholder on every row until the loader sets the
		// real icon.
		iconBit=BitmapFactory.decodeResource(context.getResources(), R.drawable.news_list_default);
		
		
		
		
	}
	
	/**
	 * 把两张bitmap按照一定的比例结合在一起
	 * @param firstBitmap
	 * @param secondBitmap
	 * @param scollNum  第二张图的偏移量为第一张图宽高除以该值
	 * @param x  第二张图的缩放比例
	 * @return
	 */
	  public static Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap,int scollNum,float x)
	  {
	    // The result matches the first bitmap's size and config; the second is scaled by x and
	    // drawn at an offset of width/scollNum and height/scollNum, e.g. a 200x100 first bitmap
	    // with scollNum 4 places it at (50, 25). A scollNum of 0 throws ArithmeticException from
	    // the integer division.
	    Bitmap bitmap = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight(), firstBitmap.getConfig());
	    Canvas canvas = new Canvas(bitmap);
	    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG| Paint.FILTER_BITMAP_FLAG));
	    canvas.drawBitmap(firstBitmap, new Matrix(), null);//新图本身
	    // Anything of the second bitmap that passes the first's right or bottom edge is clipped by
	    // the canvas.
	    canvas.drawBitmap(scaleBitmap(secondBitmap,x),firstBitmap.getWidth()/scollNum ,firstBitmap.getHeight()/scollNum, null);
	   
	    return bitmap;
	  }
	  
		 /*
		    * 按比例缩放bitmap的内容，尺寸保持不变
		    * @param bitmap
		    * @return
		    */
		   public static Bitmap scaleBitmap(Bitmap bitmap,float x) {
			   // The output keeps the input's width and height; with x = 0.5 the content is drawn
			   // at half size in the top-left quarter, and the rest keeps the blank pixels of the
			   // new bitmap.
			   Bitmap secBitmap=Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
			  Canvas canvas = new Canvas(secBitmap);
			    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG| Paint.FILTER_BITMAP_FLAG));
			    //创建操作图片用的 Matrix 对象
			    Matrix matrix = new Matrix();
			    matrix.postScale(x,x);
			    canvas.drawBitmap(bitmap, matrix, null);
			   
		    
			  
			  return secBitmap;
		    } 
	  
	

	/**
	 * convertView is never reused: each call inflates a new row except the stored playing row, so
	 * row views are not recycled.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//正在播放的item直接复用
		if(!PlayAudioService.isCom&&position==AudioNewsActivity.lastClickPos &&AudioNewsActivity.lastClickItem!=null)	
			return AudioNewsActivity.lastClickItem;
		
		NewsListItem item=mItems.get(position);
		// makeNewsView may also change the static playback state, so it has to run for every
		// position that is not returned early.
		convertView=makeNewsView(item,position);
		return convertView;
	}

	private View makeNewsView(NewsListItem item,int position) {
		
		View newsItemView=mInflater.inflate(R.layout.audio_news_item, null);
		
		NoticeNewsViewHolder newsItem=new NoticeNewsViewHolder();
		newsItem.commentNum=(TextView)newsItemView.findViewById(R.id.news_comment_num_view);
		newsItem.date=(TextView)newsItemView.findViewById(R.id.news_date_view);	
		newsItem.listImg=(ImageView)newsItemView.findViewById(R.id.news_list_img);
		newsItem.title=(TextView)newsItemView.findViewById(R.id.news_title_view);
		newsItem.share=(ImageView)newsItemView.findViewById(R.id.btn_audio_share);
		newsItem.des=(TextView)newsItemView.findViewById(R.id.news_des_view);
		
		newsItemView.setTag(newsItem);
		
		// A null comment count is shown as "0".
		newsItem.commentNum.setText(item.getCommentCount()==null?0+"":item.getCommentCount()+"");
        System.out.println("num"+item.getShareNum());
		newsItem.date.setText(item.getPublishTime()==null?"":dealWithPublishDate(item.getPublishTime()));
		
		newsItem.title.setText(item.getTitle()==null?"":item.getTitle());
		newsItem.listImg.setImageBitmap(iconBit);
		// The placeholder is set first so the row never shows an empty image while the icon is
		// fetched.
		mAudioImageLoader.addTask(item.getIcon(),newsItem.listImg,"audio");
		newsItem.des.setText(item.getIntro()==null?"":item.getIntro());
		  //上一条播放完成后，把下一条设为正在播放的样式
		  if (PlayAudioService.isCom ) {
			   // Only the row directly after the last played position is restyled; if that row is
			   // not built while isCom is true, no row takes over.
			   if (position == AudioNewsActivity.lastClickPos+1) {
				ImageView share=(ImageView)newsItemView.findViewById(R.id.btn_audio_share);
				TextView title=(TextView)newsItemView.findViewById(R.id.news_title_view);
				newsItemView.setBackgroundColor(Color.BLACK);
				// These statics now point into this row, so AudioNewsActivity updates the play and
				// total time on the new playing row.
				AudioNewsActivity.play_time=(TextView)newsItemView.findViewById(R.id.play_time);
				AudioNewsActivity.play_time.setVisibility(View.VISIBLE);
				AudioNewsActivity.xiegang=(TextView)newsItemView.findViewById(R.id.xiegang);
				AudioNewsActivity.xiegang.setVisibility(View.VISIBLE);
				AudioNewsActivity.total_time=(TextView)newsItemView.findViewById(R.id.total_time);
				AudioNewsActivity.total_time.setVisibility(View.VISIBLE);
				AudioNewsActivity.showMyDialog(newsItemView,null);
				TextView comment=(TextView)newsItemView.findViewById(R.id.news_comment_num_view);
				comment.setVisibility(View.INVISIBLE);
				TextView date=(TextView)newsItemView.findViewById(R.id.news_date_view);
				date.setVisibility(View.INVISIBLE);
				ImageView commentImg=(ImageView)newsItemView.findViewById(R.id.news_comment_img);
				commentImg.setVisibility(View.INVISIBLE);
				title.setTextColor(Color.WHITE);
				RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Margins scale a 480x800 layout to the screen, e.g. on 720x1280 the left margin
				// is 135*720/480 = 202, top 16*1280/800 = 25 and right 123*720/480 = 184 pixels.
				lp.setMargins(135*TabActivity.screenWidth/480, 16*TabActivity.screenHeight/800, 123*TabActivity.screenWidth/480, 0);
				title.setLayoutParams(lp);
				share.setVisibility(View.VISIBLE);
				// Clearing isCom stops any further row from being restyled, and saving this view
				// and position makes getView return this same view for the position while playback
				// goes on.
				PlayAudioService.isCom= false;
				AudioNewsActivity.lastClickItem=newsItemView;
				AudioNewsActivity.lastClickPos=position;
				
				
			}
		}
		 
		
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
	 * Expects "yyyy-MM-dd HH:mm:ss"; a time on today's day, month and year gives only the part
	 * after the space plus a trailing space, e.g. "08:30:00 ", otherwise only the part before it.
	 * A string that fails to parse gives "".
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
	
	/**
	 * Holds the row's child views; it is stored as the row tag but getView never reads it back.
	 */
	class NoticeNewsViewHolder{
		RelativeLayout listRelativeLayout;
		TextView title;
		ImageView listImg;
		TextView date;
		TextView commentNum;
		ImageView share;
		TextView des;
	}

}
