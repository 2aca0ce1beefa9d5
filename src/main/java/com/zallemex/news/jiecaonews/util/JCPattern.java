package com.zallemex.news.jiecaonews.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regex checks over HTML text that collect or detect image URLs, plus a test for jQuery script
 * URLs.
 */
public class JCPattern {
    private static final String TAG = JCPattern.class.getSimpleName();
    public static String[] extractImageUrls(String htmlString) {
        List<String> imageUrls = new ArrayList<String>();
        if (!TextUtils.isEmpty(htmlString)) {
            String pattern = "(\\b(https?|ftp|file)://)(?:[a-z\\-]+\\.)+[a-z]{2,6}(?:/[^/#?]+)+\\.(?:jpe?g|gif|png)";
            Pattern urlPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
            Matcher matcher = urlPattern.matcher(htmlString);

            while (matcher.find()) {
                String foundUrl = matcher.group(0);
                imageUrls.add(foundUrl);
            }
        }

        return imageUrls.toArray(new String[imageUrls.size()]);
    }

    public static boolean containsImageUrl(String htmlString) {
        // Uses the same pattern as extractImageUrls and stops at the first match.
        return !TextUtils.isEmpty(htmlString)&&
        Pattern.compile("(\\b(https?|ftp|file)://)(?:[a-z\\-]+\\.)+[a-z]{2,6}(?:/[^/#?]+)+\\.(?:jpe?g|gif|png)", Pattern.CASE_INSENSITIVE)
                .matcher(htmlString)
                .find();
    }

    public static boolean isJQueryScript(String url) {
        return !TextUtils.isEmpty(url) && url.endsWith(".js") && url.contains("jquery");
    }
}
