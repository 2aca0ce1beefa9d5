/*
 * Checks how PBTransfer turns protobuf messages into the app's item objects, and runs a save, list
 * and delete cycle on JiecaoDao's collection tables. The comment() builder gives each comment
 * field a different value, so an assertion passes only when the converter reads the right field.
 * The feed test reuses that builder as a hot comment, which checks that nested comments are
 * converted too. The DAO test runs under Robolectric so JiecaoDao gets an application context. It
 * expects the collection table to be empty before its single save.
 */
package com.zallemex.news.jiecaonews.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutComment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBTransfer;
import com.zallemex.news.jiecaonews.pojo.CommentItem;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.List;

/** The converters the feeds and comments read, and the collection rows of JiecaoDao. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Each field gets a different value (42, 7, 9, 1, 5), so a converter that copies one field
     * into another fails an assertion. The builder is returned unbuilt so callers can nest it, as
     * addHotCmts does.
     */
    private static PBAboutComment.PBComment.Builder comment() {
        return PBAboutComment.PBComment.newBuilder().setId(42).setUserId(7).setEncodedUserId("u7")
                .setTargetUserId(9).setUserNickname("甲").setTargetUserNickname("乙").setContent("好文")
                .setIsAnonymity(1).setSex(1).setIsPraise(1).setPraiseCount(5);
    }

    @Test
    public void commentKeepsRawAndDecodedIds() {
        CommentItem item = PBTransfer.toCommentItem(comment().build());
        // The numeric id 42 is kept twice: as a long in commentId and as the string "42" in
        // decodedId.
        assertEquals(42L, item.commentId);
        assertEquals("42", item.decodedId);
        // The two user ids reach the item by different routes: userId comes from the encoded user
        // id string, while targetUserId is the numeric target id 9 turned into text.
        assertEquals("u7", item.userId);
        assertEquals("9", item.targetUserId);
        assertEquals("甲", item.userNickName);
        assertEquals("乙", item.targetUserNickName);
        // On the comment item the int flags stay ints; the feed article below turns its flags into
        // booleans.
        assertEquals(1, item.isAnonymous);
        assertEquals(1, item.sex);
        assertEquals(1, item.isPraise);
        assertEquals(5, item.praiseCount);
    }

    @Test
    public void feedArticleFillsTheFeedRow() {
        PBAboutFeedArticle.PBFeedArticle pb = PBAboutFeedArticle.PBFeedArticle.newBuilder()
                .setId("a1").setTitle("标题").setAuthor("作者").setType(9).setCover("c.jpg").setIcon("i.jpg")
                .setMediaShareUrl("http://s/a1").setPublishTime(1450000000000L).setSeriesId(3).setSeriesName("系列")
                .setCommentNum(2).setCollectNum(4).setShareNum(6).setPraiseNum(8).setHasPraised(1).setIsCollected(1)
                .setVideoUrl("v.mp4").setIntro("简介").addHotCmts(comment()).build();
        // Type and the comment, collect and share counts are set on the message but not asserted,
        // so this test pins only the fields checked below.
        FeedNewsItem item = PBTransfer.toFeedNewsItem(pb);
        assertEquals("a1", item.id);
        assertEquals("标题", item.title);
        assertEquals("作者", item.author);
        assertEquals("c.jpg", item.cover);
        assertEquals("i.jpg", item.icon);
        assertEquals("http://s/a1", item.mediaShareUrl);
        assertEquals(1450000000000L, item.publishTime);
        assertEquals(3L, item.seriesId);
        assertEquals(8, item.praiseNum);
        // The int flags set to 1 arrive as booleans, and both must be true.
        assertTrue(item.hasPraised && item.isCollected);
        assertEquals("v.mp4", item.videoUrl);
        assertEquals("简介", item.intro);
        // Hot comments go through the same comment conversion, so the nested id 42 comes out as
        // decodedId "42".
        assertEquals("42", item.hotComments.get(0).decodedId);

        // toListItem writes the long publish time as its decimal string, so 1450000000000 becomes
        // "1450000000000" on the list row.
        NewsListItem listItem = item.toListItem();
        assertEquals("a1", listItem.getId());
        assertEquals("标题", listItem.getTitle());
        assertEquals("1450000000000", listItem.getPublishTime());
    }

    @Test
    public void articleFillsTheListItem() {
        PBAboutArticle.PBArticle pb = PBAboutArticle.PBArticle.newBuilder().setId("x9").setTitle("音频")
                .setPublishTime("2015-12-13 10:00:00").setSeriesId(5).setAudioUrl("a.mp3").setIsSubscribed(1).build();
        // The format passed in covers only the date part, yet the string publish time must come
        // back exactly as sent, time of day included.
        NewsListItem item = PBTransfer.toNewsListItem(pb, new SimpleDateFormat("yyyy-MM-dd"));
        assertEquals("x9", item.getId());
        assertEquals("音频", item.getTitle());
        assertEquals("2015-12-13 10:00:00", item.getPublishTime());
        assertEquals(5L, item.getSeriesId());
        assertEquals("a.mp3", item.getAudioUrl());
        // isSubscribed is a boxed Integer on the list item, which is why the expected value is
        // Integer.valueOf(1).
        assertEquals(Integer.valueOf(1), item.getIsSubscribed());
    }

    @Test
    public void collectedArticlesRoundTrip() {
        // The Robolectric application is the context, so the DAO opens its database inside this
        // test's application.
        JiecaoDao dao = new JiecaoDao(RuntimeEnvironment.getApplication());
        NewsListItem article = new NewsListItem();
        article.setId("x9");
        article.setTitle("音频");
        article.setSeriesId(5);
        article.setAudioUrl("a.mp3");
        // The article and the draft id go to separate stores: saveCollectionArticle keeps the
        // whole item, while insertDraftCollection keeps only its id.
        dao.saveCollectionArticle(article);
        dao.insertDraftCollection("x9");

        List<NewsListItem> saved = dao.listCollectionArticles();
        // One save must give exactly one row, so the table has to be empty beforehand and the save
        // must not add a duplicate.
        assertEquals(1, saved.size());
        assertEquals("x9", saved.get(0).getId());
        assertEquals("音频", saved.get(0).getTitle());
        assertEquals(5L, saved.get(0).getSeriesId());
        assertEquals("a.mp3", saved.get(0).getAudioUrl());
        assertEquals("x9", dao.listDraftCollectionIds().get(0));

        // Deleting the draft id must empty the draft list; the saved article row is not checked
        // after this step.
        dao.deleteDraftCollection("x9");
        assertTrue(dao.listDraftCollectionIds().isEmpty());
    }
}
