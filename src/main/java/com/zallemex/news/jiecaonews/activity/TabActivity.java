/*
 * Hosts two tabs in a TabHost backed by a LocalActivityManager, each running its own activity:
 * NewsActivity under the "word" tag and AudioNewsActivity under "audio". onCreate fills the header
 * with date and lunar text, stores screen size, density and SDK level in static fields that
 * AudioNewsAdapter reads for its layout math, builds the tabs through initTab and only then
 * restyles each tab indicator, since that loop needs the tabs to exist. The static mTabHost lets
 * getCurrentTab be called from other classes, but only after onCreate has assigned it. Results of
 * activities started from inside the tabs arrive here and are forwarded to
 * AudioNewsActivity.activity.
 */
package com.zallemex.news.jiecaonews.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.OnTabActivityResultListener;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.UtilsClass;
import com.umeng.analytics.MobclickAgent;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.view.ExchangeViewManager;

@SuppressWarnings("deprecation")
public class TabActivity extends ActivityGroup {
    

    /**
     * Static so getCurrentTab can be called without an instance; it stays null until onCreate
     * runs, so an earlier call throws NullPointerException.
     */
    public static TabHost mTabHost= null;
    private TabWidget mTabWidget;
    private TabHost.TabSpec wordSpec;
    private TabHost.TabSpec audioSpec;
    /**
     * Set once in onCreate; AudioNewsAdapter scales its title margins from screenWidth and
     * screenHeight.
     */
    public static int screenWidth,screenHeight,dpi;
    public static int version;
    private TextView newsDateWeatherHeadText,newsLunarHeadText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	  super.onCreate(savedInstanceState);
    	  setContentView(R.layout.activity_tab);
    	  version=Build.VERSION.SDK_INT;
    	  
    	  newsDateWeatherHeadText=(TextView) findViewById(R.id.news_date_weather_head_text);
    	  newsLunarHeadText=(TextView) findViewById(R.id.news_lunar_head_text);
    	  newsDateWeatherHeadText.setText(UtilsClass.getNowDate());
    	  newsLunarHeadText.setText(UtilsClass.getLunar());
    	
    	  mTabHost = (TabHost) this.findViewById(R.id.tabhost1);
    	  
    	    LocalActivityManager mLocalActivityManager = new LocalActivityManager(this, true);
    	    mLocalActivityManager.dispatchStop();
    	    // Passing a LocalActivityManager to setup is what lets setContent(Intent) in initTab
    	    // start an activity as tab content; the plain setup() does not support Intent tabs.
    	    mTabHost.setup(mLocalActivityManager);
    	  mTabWidget=mTabHost.getTabWidget();  	  
    	  DisplayMetrics dm = new DisplayMetrics();  //获取屏幕信息
          // dm now refers to the application resources' metrics object, so width and height are
          // read from it, and getMetrics below then writes the default display's values into that
          // same object before densityDpi is read.
          dm= getApplicationContext().getResources().getDisplayMetrics();
          screenWidth = dm.widthPixels;  
  	      screenHeight = dm.heightPixels;
  	      getWindowManager().getDefaultDisplay().getMetrics(dm);
  	      dpi=dm.densityDpi;
    	  
  	      //仅在屏幕高度为800到854像素时调整tab的高度
  	      if(version<11 || screenHeight>854 || screenHeight<800){
  	    	 
  	      }else{
  	    	// Reached only when the SDK level is at least 11 and the height lies in 800..854
  	    	// pixels; the tab bar is then fixed at 57 pixels tall and full width.
  	    	mTabWidget.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,57)); 
  	          
  	      }
  	      
        initTab();
        Log.i("rty", "screenWidth   "+screenWidth+"  screenHeight   "+screenHeight+"  dpi  "+dpi);
        // Runs after initTab, so each tab indicator exists; its icon is sized from the screen,
        // e.g. 480x800 gives 160 wide by 100 tall, and centred in its RelativeLayout parent.
        for(int i = 0; i < mTabWidget.getChildCount(); i++){  
            mTabWidget.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.bg));  
            //改背景必须是先得到里面的View然后才能改变  
            ImageView iv=(ImageView)mTabWidget.getChildAt(i).findViewById(android.R.id.icon);
            iv.getLayoutParams().height=screenHeight/8;
            iv.getLayoutParams().width=screenWidth/3;
            ((RelativeLayout.LayoutParams)iv.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, -1);//居中
           
            }  
        
        /**
         * 
         * 负责更多app的链接
         */
        ImageView iv_more=(ImageView) findViewById(R.id.banner_more_app);
        
        iv_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
            	// A new service and view manager are built on every tap, so nothing is kept
            	// between taps.
            	ExchangeDataService dataService = new ExchangeDataService();
    			ExchangeViewManager exchangeViewManager=new ExchangeViewManager(TabActivity.this, dataService);
    			
    			exchangeViewManager.addView(7,null, new Drawable[0]);
			}
		});
        
        
        /**
         * 
         * 相关版本信息
         * 
         */
        
        ImageView iv_info=(ImageView) findViewById(R.id.banner_info);
        iv_info.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Opens AboutActivity as a normal activity, outside the tab host.
				Intent i =new Intent();
				i.setClass(TabActivity.this, AboutActivity.class);
				startActivity(i);
			}
		});
    }
    
        //初始化tab里面的文字，图片
    	private void initTab()
    	{  
    		
    		  // Both indicators have an empty label, so only the drawable shows; the order of
    		  // addTab calls makes the "word" tab index 0 and the "audio" tab index 1.
    		  wordSpec = mTabHost.newTabSpec("word").setIndicator("",getResources().getDrawable(R.drawable.wordnews_se));
    		  Intent intentAudio = new Intent(this,NewsActivity.class);
    		  wordSpec.setContent(intentAudio);
    	   	  audioSpec = mTabHost.newTabSpec("audio").setIndicator("",getResources().getDrawable(R.drawable.audionews_se));
    	   	  Intent intentWord = new Intent(this,AudioNewsActivity.class);
    		  audioSpec.setContent(intentWord);
    		 
    	   	  mTabHost.addTab(wordSpec);
    	   	  mTabHost.addTab(audioSpec);
    	   	  // Index 0 is the "word" tab, which shows NewsActivity on start.
    	   	  mTabHost.setCurrentTab(0);
    	      
    	      
    	}
    	   	
    	/**
    	 * Returns 0 for the NewsActivity tab and 1 for the AudioNewsActivity tab, following the
    	 * addTab order in initTab.
    	 */
    	public static int getCurrentTab()
    	{
    		return mTabHost.getCurrentTab();
    	}

    	@Override
    	public void onResume()
    	{
    		 super.onResume();
    		 // The analytics resume and pause calls are paired in the host only, for the whole tab
    		 // screen.
    		 MobclickAgent.onResume(this);       //友盟
    	}
    	@Override
    	public void onPause()
    	{
    		super.onPause();
    		MobclickAgent.onPause(this);
    	}
    	
    	@Override
    	/**
    	 * 
    	 * 子页面的结果需要在该TabActivity里处理，再转给音频新闻页面
    	 * */
    	protected void onActivityResult(int requestCode, int resultCode,Intent data) {  
    	    
    	    // The current child activity read here is replaced on the next line, so every result
    	    // goes to AudioNewsActivity.activity whichever tab is showing.
    	    Activity activity=this.getLocalActivityManager().getCurrentActivity();
    	    
    	  
    	    	activity=AudioNewsActivity.activity;	
    	    // If that static reference is null or does not implement the listener, the result is
    	    // not forwarded, and the superclass still receives it.
    	    if(activity instanceof OnTabActivityResultListener) {
    		 
    	     
    	        OnTabActivityResultListener listener = (OnTabActivityResultListener)activity; 
    	       
    	        listener.onTabActivityResult(requestCode, resultCode, data);  
    	    }  
    	    super.onActivityResult(requestCode, resultCode, data);  
    	}  
    	
}
