/*
 * Prepares one news article off the main thread, shows it in a WebView and then stores its page
 * source. doInBackground either downloads and parses the page at mUrl with a 5-second timeout, or
 * reparses HTML already held in mNewsInfo. It then rewrites every img tag: src becomes a bundled
 * placeholder, src_link points to a local cache file named by the MD5 of the address, ori_link and
 * imgUrls keep the real address, and onclick calls the JsUseJava bridge. onPostExecute loads the
 * result or an error page, then saves mNewsInfo through NewsDao when it is set.
 */
package com.zallemex.news.jiecaonews.util.cache;

import android.content.Context;
import android.os.AsyncTask;
import android.webkit.WebView;

import com.zallemex.news.jiecaonews.dao.NewsDao;
import com.zallemex.news.jiecaonews.util.Md5Util;
import com.zallemex.news.jiecaonews.Constants;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlParser extends AsyncTask<Void, Void, String> {
	private static final String TAG = HtmlParser.class.getSimpleName();
	private WebView webView;
	public static String Js2JavaInterfaceName = "JsUseJava";
	private String mUrl;
	private Long mId;
	private String mAppCreateTime;
	private String mNewsInfo;
	private NewsDao newsDao;

	public List<String> imgUrls = new ArrayList<String>();

	public HtmlParser(WebView wevView, String url, Context context, Long id, String appCreateTime, String newsInfo) {
		super();
		this.webView = wevView;
		this.mUrl = url;
		this.mId = id;
		this.mAppCreateTime = appCreateTime;
		this.mNewsInfo = newsInfo;
		newsDao = new NewsDao(context);
	}

	@Override
	protected String doInBackground(Void... params) {
		String result = null;
		// Emptied first so imgUrls lists only this page's images.
		imgUrls.clear();
		Document doc = null;
		// if news info is null from local db
		if (mNewsInfo == null) {
			try {
				doc = Jsoup.parse(new URL(mUrl), 5000);
				if (doc == null) {
					return result;
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return result;
			} catch (IOException e) {
				e.printStackTrace();
				return result;
			}
			// keep the html to db later
			mNewsInfo = doc.html();
		} else {
			doc = Jsoup.parse(mNewsInfo);
		}

		handleImageClickEvent(doc);
		result = doc.html();
		return result;
	}

	public List<String> getImgUrls() {
		return imgUrls;
	}

	private void handleImageClickEvent(Document doc) {

		Elements es = doc.getElementsByTag("img");

		for (Element e : es) {
			String imgUrl = e.attr("src");

			if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
				imgUrl = "http://news.example" + imgUrl;
			}

			imgUrls.add(imgUrl);

			String imgName = Md5Util.md5(imgUrl);

			String filePath = "file:///mnt/sdcard/" + Constants.webImageCacheDir + "/" + imgName;

			e.attr("src", "file:///android_asset/news_info_default_image.png");
			e.attr("src_link", filePath);
			e.attr("ori_link", imgUrl);

			String str = "window." + Js2JavaInterfaceName + ".setImgSrc('" + filePath + "')";
			e.attr("onclick", str);
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (result == null) {
			this.webView.loadUrl("file:///android_asset/loading_error.html");
		} else {
			this.webView.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
		}

		// mNewsInfo stays null only when the download failed. Otherwise it is saved again even
		// when it came from the local database.
		if (mNewsInfo != null) {
			newsDao.saveArticle(mId, mNewsInfo, mAppCreateTime);
		}
		super.onPostExecute(result);
	}
}
