/*
 * Shows one news article in a WebView and lets the user share it. onCreate reads the article id,
 * type, title and icon from the launching Intent, builds the article address and share image, sets
 * up the WebView and then calls loadNewsInfo. loadNewsInfo hands stored content and the address to
 * an HtmlParser task. The WebViewClient then either starts image downloads or swaps in a bundled
 * error page. The share button opens ShareActivity for a result, and onActivityResult passes the
 * chosen grid position to the static share method, which posts to a social platform and reports
 * the share to a stats endpoint. Several fields are static so ShareActivity and share can reach
 * them.
 */
package com.zallemex.news.jiecaonews.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.backgroung.ShareTask;
import com.zallemex.news.jiecaonews.dao.NewsDao;
import com.zallemex.news.jiecaonews.util.TimeUtils;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.UtilsClass;
import com.zallemex.news.jiecaonews.util.cache.DownloadWebImgTask;
import com.zallemex.news.jiecaonews.util.cache.HtmlParser;
import com.zallemex.news.jiecaonews.util.umeng.ShareUtils;
import com.zallemex.news.jiecaonews.util.view.LoadingBar;
import com.zallemex.news.jiecaonews.util.view.SlideIt;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsInfoActivity extends BaseActivity {

	private static final String TAG = "NewsInfoActivity";
	private RelativeLayout newsInfoHeadBack;
	private WebView newsInfoWebview;
	private TextView newsDateWeatherHeadText;
	private TextView newsLunarHeadText;

	private NewsDao newsDao;

	/**
	 * Static so the static share method can report the article id; it holds the id of the most
	 * recently created instance, or -1 if the Intent carried none.
	 */
	public static Long id;

	private long lastClickTime = 0;

	private FrameLayout newsInfoContentFl;

	private ImageView shareSina;
	private ImageView shareTencent;
	private ImageView shareFriends;
	private ImageView info;
	private ImageView btn_share;// 底部分享按钮

	private ImageView showButton;

	private SlideIt slideIt;

	private long dy;

	/**
	 * Static because ShareActivity forwards its SSO callbacks through it; it is set in onCreate,
	 * so it is null until an instance has been created.
	 */
	public static UMSocialService controller;
	public static String title;// 文章标题
	public static String url;
	private String intro;// 文章介绍
	public static UMImage mUMImgBitmap;
	private int type;// 1表示正常点击进入文章，2表示晨报点击进入晨报预览
	private String icon;// 新闻的icon

	/**
	 * 友盟相关
	 */
	UMSocialService um;
	public static List<String> list_text;
	public static List<Bitmap> list;
	public static GridView grid;
	public static LayoutInflater inflater;

	private HtmlParser parser;
	private String mfailingUrl;

	// 日期格式
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private LoadingBar lb;
	private String newsInfo = null; // 文章的的内容
	/**
	 * Article address: the detail address plus id=<id>, with &pre=true appended when type is 2.
	 */
	private static String infourl;

	private final WebViewClient articleWebViewClient = new WebViewClient() {

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Only non-file URLs are handled, so a failure of the bundled error page itself does
			// not reload that page in a loop; the failing address is kept in mfailingUrl.
			if (!failingUrl.startsWith("file")) {
				mfailingUrl = failingUrl;
				view.stopLoading();
				view.clearView();
				view.loadUrl("file:///android_asset/loading_error.html");
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Network images are blocked in initNewsInfoWebView, so once a remote page finishes,
			// the image URLs collected by parser are passed with the WebView to
			// DownloadWebImgTask. parser is assigned in loadNewsInfo, which must run before any
			// page finishes.
			if (!url.startsWith("file")) {
				DownloadWebImgTask task = new DownloadWebImgTask(
						newsInfoWebview);
				List<String> urlStrlist = parser.getImgUrls();
				String[] urlStrs = new String[urlStrlist.size() + 1];
				urlStrlist.toArray(urlStrs);
				task.execute(urlStrs);

			}
			// Closes the bar shown in loadNewsInfo for remote and local pages alike, the error
			// page included.
			lb.dismiss2();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (!url.startsWith("file")) {
			} else {
			}
			super.onPageStarted(view, url, favicon);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_news_info);

		registerReceiver(finishbr, new IntentFilter("finish_br_name"));

		newsInfoHeadBack = (RelativeLayout) findViewById(R.id.news_info_head_left_rl);
		newsDao = new NewsDao(this);

		// 分享的初始化
		showButton = (ImageView) findViewById(R.id.show_button);
		newsInfoContentFl = (FrameLayout) findViewById(R.id.news_info_content_fl);

		shareSina = (ImageView) findViewById(R.id.share_sina);
		shareTencent = (ImageView) findViewById(R.id.share_tencent);
		shareFriends = (ImageView) findViewById(R.id.share_friends);
		info = (ImageView) findViewById(R.id.info);
		btn_share = (ImageView) findViewById(R.id.back_share);
		lb = new LoadingBar(this);

		// 74 dp converted to pixels for this display.
		dy = TimeUtils.dipToPx(getApplicationContext(), 74);

		slideIt = new SlideIt(newsInfoContentFl);

		newsDateWeatherHeadText = (TextView) findViewById(R.id.news_date_weather_head_text);
		newsLunarHeadText = (TextView) findViewById(R.id.news_lunar_head_text);
		newsDateWeatherHeadText.setText(UtilsClass.getNowDate());
		newsLunarHeadText.setText(UtilsClass.getLunar());

		// Share service keyed by this class name; the QZone SSO handler is registered here so
		// onActivityResult can look up an SSO handler by request code.
		controller = UMServiceFactory
				.getUMSocialService(NewsInfoActivity.class.getName(),
						RequestType.SOCIAL);
		controller.getConfig().setQZoneSsoHandler(new QZoneSsoHandler(this));

		// 增加返回监听器
		newsInfoHeadBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Intent intent = getIntent();
		// When the extras are missing, id defaults to -1 and type to 1 (normal article); a null
		// intro becomes an empty string.
		id = intent.getLongExtra("id", -1);
		type = intent.getIntExtra("type", 1);
		intro = intent.getStringExtra("intro") == null ? "" : intent
				.getStringExtra("intro");
		title = intent.getStringExtra("title");
		icon = intent.getStringExtra("icon");

		mfailingUrl = "http://news.example/client/article/detail.htm?id="
				+ id;
		infourl = "http://news.example/client/article/detail.htm?id=" + id;
		// The bundled share picture is the default; only type 2 keeps it, and every other type
		// replaces it with the icon address from the Intent. Example: id 42 with type 2 gives an
		// address ending in id=42&pre=true, and the shared link then ends in
		// id=42&pre=true&down=true.
		mUMImgBitmap = new UMImage(this, BitmapFactory.decodeResource(
				getResources(), R.drawable.share_pic));
		if (type == 2) {// 晨报预览
			infourl += "&pre=true";
		} else {// 正常入口
			mUMImgBitmap=new UMImage(this,icon);
		}

		ShareUtils.initshare(this, mUMImgBitmap, infourl + "&down=true",
				controller, title);

		btn_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewsInfoActivity.this,
						ShareActivity.class);
				// Request code 198 is not checked on return; onActivityResult acts on result code
				// 201 instead.
				startActivityForResult(intent, 198);
				overridePendingTransition(
						R.anim.umeng_socialize_slide_in_from_bottom,
						R.anim.umeng_socialize_slide_out_from_bottom);
			}
		});

		// The WebView must be configured before loadNewsInfo, since the parser loads into it and
		// the client callbacks use parser and lb.
		newsInfoWebview = (WebView) findViewById(R.id.news_info_webview);
		// 初始化webview
		initNewsInfoWebView();

		// Being offline only shows a toast; loading still proceeds.
		if (!NetworkUtils.isNetworkAvailable(NewsInfoActivity.this)) {
			Toast.makeText(NewsInfoActivity.this, "您的网络出现问题",
					Toast.LENGTH_SHORT).show();
		}

		// 加载网络数据
		loadNewsInfo();
	}

	private void initNewsInfoWebView() {
		newsInfoWebview.getSettings().setSupportZoom(true);
		newsInfoWebview.getSettings().setJavaScriptEnabled(true);

		newsInfoWebview.getSettings().setDomStorageEnabled(true);
		newsInfoWebview.getSettings().setCacheMode(
				WebSettings.LOAD_NO_CACHE);

		newsInfoWebview.getSettings().setBuiltInZoomControls(true);
		newsInfoWebview.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		newsInfoWebview.setWebViewClient(articleWebViewClient);

		newsInfoWebview.getSettings().setBlockNetworkImage(true);

		// densityDpi picks the default zoom: 120 gives CLOSE, 160 MEDIUM, 240 FAR, and any other
		// density keeps MEDIUM. At 240 the text size becomes LARGER only when SDK_INT is 15, the
		// one value with ver > 14 and ver < 16.
		float scale = getResources().getDisplayMetrics().densityDpi;
		WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
		switch ((int) scale) {
		case 120:
			zoomDensity = WebSettings.ZoomDensity.CLOSE;
			newsInfoWebview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
			break;
		case 160:
			zoomDensity = WebSettings.ZoomDensity.MEDIUM;
			newsInfoWebview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
			break;
		case 240:
			zoomDensity = WebSettings.ZoomDensity.FAR;
			int ver = Build.VERSION.SDK_INT;
			Log.i("rty", "version SDK_INT  " + ver);
			if (ver > 14 && ver < 16) {
				newsInfoWebview.getSettings().setTextSize(WebSettings.TextSize.LARGER);

			}
			break;
		default:
			break;
		}

		newsInfoWebview.getSettings().setDefaultZoom(zoomDensity);

	}

	private void loadNewsInfo() {
		// The loading bar shown here is dismissed in onPageFinished or onPause.
		lb.show();

		// Content stored for this id is passed to HtmlParser together with the address and the
		// current time formatted by formatter; the parser is started with execute and no argument.
		newsInfo = newsDao.getNewsInfoById(id);

		newsInfoWebview.clearView();

		parser = new HtmlParser(newsInfoWebview, infourl, this, id,
				formatter.format(new Date()), newsInfo);
		parser.execute((Void) null);

	}

	/**
	 * Returns the text after the first id= up to the next &, or to the end if there is none; for
	 * example, a query of id=42&pre=true gives 42.
	 */
	private String getAidFromUrl(String url) {
		int index_id = url.indexOf("id=");
		String url_subStr = url.substring(index_id + 3);
		int lastIndex = url_subStr.indexOf("&");
		String aid = "";
		if (lastIndex != -1) {
			aid = url_subStr.substring(0, lastIndex);

		} else {
			aid = url_subStr;
		}
		return aid;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 201 is the result ShareActivity sets with the tapped grid position, and 9 is the default
		// when the extra is missing. Any other position shares the article with a null shareUrl,
		// meaning article stats, and returns. Everything else is treated as a possible SSO
		// authorization result and handed to the handler registered for the request code.
		if (resultCode == 201) {
			int position = data.getIntExtra("position", 9);
			if (position != 9) {
				share(NewsInfoActivity.this, position, controller, mUMImgBitmap,
						title, infourl + "&down=true", null, 99999L);
				return;
			}
		}

		Log.i("rty", "使用SSO授权必须添加如下代码");
		UMSsoHandler ssoHandler = controller.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * type follows ShareActivity's grid order: 0 WEIXIN, 1 WEIXIN_CIRCLE, 2 QQ, 3 SINA, 4 QZONE, 5
	 * TENCENT; other values do nothing. A null shareUrl reports the static article id to the
	 * article stats endpoint. Otherwise audio_id goes to the audio stats endpoint, and for the two
	 * WEIXIN cases shareUrl becomes the image's target URL.
	 */
	public static void share(final Activity activity, int type,
			UMSocialService controller, UMImage mUMImgBitmap, String title,
			String url, final String shareUrl, final Long audio_id) {
		switch (type) {
		case 0:
			if (shareUrl != null)
				mUMImgBitmap.setTargetUrl(shareUrl);
			controller.setShareContent(title);
			// The stat is sent right after directShare is called, without waiting for the share
			// outcome; WEIXIN_CIRCLE below does the same.
			controller.directShare(activity, SHARE_MEDIA.WEIXIN, null);
			if (shareUrl == null) {
				new ShareTask("http://news.example/client/stat/share.do", id,
						"android", "WechatSession").execute();
			} else {
				new ShareTask(
						"http://news.example/client/stat/audio/share.do",
						audio_id, "android",
						"WechatSession").execute();
			}

			break;
		case 1: // 分享到朋友圈
			if (shareUrl != null)
				mUMImgBitmap.setTargetUrl(shareUrl);
			controller.setShareContent(title);
			controller.directShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, null);
			if (shareUrl == null) {
				new ShareTask("http://news.example/client/stat/share.do", id,
						"android", "WechatTimeline").execute();
			} else {
				new ShareTask(
						"http://news.example/client/stat/audio/share.do",
						audio_id, "android",
						"WechatTimeline").execute();
			}

			break;
		case 2:// 分享qq
			controller.setShareContent(title + "（分享自#示例精选#）");
			// QQ sends the stat in onComplete whatever eCode is.
			controller.directShare(activity, SHARE_MEDIA.QQ,
					new SocializeListeners.SnsPostListener() {

						@Override
						public void onStart() {
						}

						@Override
						public void onComplete(SHARE_MEDIA platform, int eCode,
								SocializeEntity entity) {
							if (shareUrl == null) {
								new ShareTask(
										"http://news.example/client/stat/share.do",
										id, "android", "QQ")
										.execute();
							} else {
								new ShareTask(
										"http://news.example/client/stat/audio/share.do",
										audio_id, "android",
										"QQ")
										.execute();
							}
						}
					});

			break;
		case 3:// 分享到新浪
			controller.setShareContent(title
					+ url
					+ " （分享自@示例精选） 更多精彩内容 http://news.example");
			controller.postShare(activity, SHARE_MEDIA.SINA,
					new SocializeListeners.SnsPostListener() {

						@Override
						public void onStart() {
						}

						@Override
						public void onComplete(SHARE_MEDIA platform, int eCode,
								SocializeEntity entity) {
							// Here, and for QZONE and TENCENT, the toast and the stat happen only
							// when eCode is 200.
							if (eCode == 200) {
								Toast.makeText(activity, "分享成功.",
										Toast.LENGTH_SHORT).show();
								if (shareUrl == null) {
									new ShareTask(
											"http://news.example/client/stat/share.do",
											id, "android", "Sina")
											.execute();

								} else {
									new ShareTask(
											"http://news.example/client/stat/audio/share.do",
											audio_id, "android",
											"Sina")
											.execute();
								}
							}
						}
					});
			break;
		case 4:
			controller.setShareContent(title + url + " （分享自#示例精选#）");
			controller.postShare(activity, SHARE_MEDIA.QZONE,
					new SocializeListeners.SnsPostListener() {

						@Override
						public void onStart() {
						}

						@Override
						public void onComplete(SHARE_MEDIA platform, int eCode,
								SocializeEntity entity) {
							if (eCode == 200) {
								Toast.makeText(activity, "分享成功.",
										Toast.LENGTH_SHORT).show();
								if (shareUrl == null) {
									new ShareTask(
											"http://news.example/client/stat/share.do",
											id, "android", "Qzone")
											.execute();
								} else {
									new ShareTask(
											"http://news.example/client/stat/audio/share.do",
											audio_id, "android",
											"Qzone")
											.execute();
								}
							}
						}

					});
			break;
		case 5:
			controller.setShareContent(title
					+ url
					+ " （分享自@examplefm） 更多精彩内容 http://news.example");
			controller.postShare(activity, SHARE_MEDIA.TENCENT,
					new SocializeListeners.SnsPostListener() {

						@Override
						public void onStart() {
						}

						@Override
						public void onComplete(SHARE_MEDIA platform, int eCode,
								SocializeEntity entity) {
							if (eCode == 200) {
								Toast.makeText(activity, "分享成功.",
										Toast.LENGTH_SHORT).show();
								if (shareUrl == null) {
									new ShareTask(
											"http://news.example/client/stat/share.do",
											id, "android",
											"Tweibo")
											.execute();
								} else {
									new ShareTask(
											"http://news.example/client/stat/audio/share.do",
											audio_id, "android",
											"Tweibo")
											.execute();
								}
							}
						}

					});
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		// Dismisses the loading bar so it does not stay up while the activity is paused.
		lb.dismiss2();
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
