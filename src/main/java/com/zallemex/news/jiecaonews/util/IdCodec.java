package com.zallemex.news.jiecaonews.util;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutComment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutHeadline;

/**
 * Ids as the app passes them around: strings. Numeric protocol ids become their decimal string; a user id
 * is the encoded id the server sends beside the number, or the number when no encoded id came; a headline's
 * is the string id it carries (for a web page, its address).
 */
public class IdCodec {

    public static String decodeId(PBAboutComment.PBComment comment) {
        return String.valueOf(comment.getId());
    }

    public static String decodeId(PBAboutArticle.PBArticle article) {
        return article.getId();
    }

    public static String decodeId(PBAboutHeadline.PBHeadline headline) {
        return headline.getEncodedId();
    }

    public static String decodeUserId(PBAboutComment.PBComment comment) {
        return comment.hasEncodedUserId() ? comment.getEncodedUserId() : String.valueOf(comment.getUserId());
    }

    public static String decodeTargetUserId(PBAboutComment.PBComment comment) {
        return comment.hasEncodedTargetUserId() ? comment.getEncodedTargetUserId()
                : String.valueOf(comment.getTargetUserId());
    }
}
