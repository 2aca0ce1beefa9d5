package com.zallemex.news.jiecaonews.util.umeng;

import android.app.Activity;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

/**
 * The older share setup: puts the title, link and picture into the share controller before a
 * platform is picked.
 */
public class ShareUtils {
	public static void initshare(Activity activity, UMImage image, String url, UMSocialService controller, String title) {
		controller.setShareContent(title + " " + url);
		controller.setShareMedia(image);
	}
}
