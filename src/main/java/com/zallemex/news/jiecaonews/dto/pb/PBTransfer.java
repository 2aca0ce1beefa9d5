/*
 * Turns PB message objects into the app's model items with static converter methods that keep no
 * state apart from a log tag, so calls can come in any order. Article, headline, comment, feed,
 * goods, address and status messages are each copied field by field into a fresh model object.
 * Some converters build on others: the collected-feed converter unwraps its article and hands it
 * to the plain feed converter, which turns each hot comment into a CommentItem through
 * toCommentItem, and toGoodsItems maps every goods entry through toGoodsItem. toBaseMessageItem
 * picks a BaseItem subclass from the message type and then fills in the fields that every message
 * shares.
 */
package com.zallemex.news.jiecaonews.dto.pb;

import com.zallemex.news.jiecaonews.pojo.AddressItem;
import com.zallemex.news.jiecaonews.pojo.CommentItem;
import com.zallemex.news.jiecaonews.pojo.ExpInfo;
import com.zallemex.news.jiecaonews.pojo.FeedItem;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.pojo.GoodsItem;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.pojo.a.ArticleItem;
import com.zallemex.news.jiecaonews.pojo.a.ArticlePraiseMsgItem;
import com.zallemex.news.jiecaonews.pojo.a.AudioItem;
import com.zallemex.news.jiecaonews.pojo.a.BaseItem;
import com.zallemex.news.jiecaonews.pojo.a.ImageItem;
import com.zallemex.news.jiecaonews.pojo.a.LinkItem;
import com.zallemex.news.jiecaonews.pojo.a.TextItem;
import com.zallemex.news.jiecaonews.pojo.a.TimedItem;
import com.zallemex.news.jiecaonews.pojo.a.UserItem;
import com.zallemex.news.jiecaonews.util.IdCodec;
import com.zallemex.news.jiecaonews.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PBTransfer {
    /**
     * Log tag used by the Logger.info calls in the article and headline converters.
     */
    private static final String TAG = "PBTransfer";
    
    /**
     * Copies a comment into a new CommentItem. commentId keeps the raw id, while decodedId, userId
     * and targetUserId are each worked out by IdCodec from the whole comment. There is no null
     * check, so a null comment fails on the first getter. toFeedNewsItem calls this once per hot
     * comment.
     */
    public static CommentItem toCommentItem(PBAboutComment.PBComment comment) {
        CommentItem commentItem = new CommentItem();
        commentItem.commentId = comment.getId();
        commentItem.decodedId = IdCodec.decodeId(comment);
        commentItem.userId = IdCodec.decodeUserId(comment);
        commentItem.userNickName = comment.getUserNickname();
        commentItem.userIcon = comment.getUserIcon();
        commentItem.targetUserId = IdCodec.decodeTargetUserId(comment);
        commentItem.targetUserNickName = comment.getTargetUserNickname();
        commentItem.content = comment.getContent();
        commentItem.isAuthor = comment.getIsAuthor();
        commentItem.createTime = comment.getCreateTime();
        commentItem.isAnonymous = comment.getIsAnonymity();
        commentItem.sex = comment.getSex();
        commentItem.isPraise = comment.getIsPraise();

        commentItem.praiseCount = comment.getPraiseCount();
        return commentItem;
    }

    /**
     * Builds a list item from a plain article and tags it with type 0. The PBCollectArticle
     * overload below does the same mapping but tags its items with type 1.
     */
    public static NewsListItem toNewsListItem(PBAboutArticle.PBArticle article, SimpleDateFormat format) {
        NewsListItem item = new NewsListItem();
        // dateText is the moment of conversion in the caller's pattern, not the publish time, so
        // converting the same article twice at different times can give two different texts.
        item.setDateText(format.format(new Date()));
        item.setIcon(article.getIcon());
        item.setId(IdCodec.decodeId(article));
        item.setIntro(article.getIntro());
        item.setType(0);
        item.setPublishTime(article.getPublishTime());
        item.setTitle(article.getTitle());
        item.setShareNum(article.getShareNum());
  
        item.setSeriesName(article.getSeriesName());
        item.setSeriesId(article.getSeriesId());
        item.setAudioShareUrl(article.getAudioShareUrl());
        item.setAudioUrl(article.getAudioUrl());

        item.setIsRecommended(article.getIsRecommended());

        item.setIsSubscribed(article.getIsSubscribed());
        item.setHotGrade(article.getHotGrade());
        // Logs the title and the three flags each time an article is converted.
        Logger.info(TAG, article.getTitle() + ":isRecommended=" + article.getIsRecommended() 
            + ", isSubscribed=" + article.getIsSubscribed() + ", hotgrade=" + article.getHotGrade());
        return item;
    }

    /**
     * Maps a headline into a FeedItem. It fills both decodedId, which IdCodec works out from the
     * headline, and the raw id, so either form can be looked up later.
     */
    public static FeedItem toHeadPicItem(PBAboutHeadline.PBHeadline headline) {
        FeedItem item = new FeedItem();
        item.setTargetType(headline.getTargetType());
        item.setIcon(headline.getIcon());
        item.setDecodedId(IdCodec.decodeId(headline));
        item.setPic(headline.getPic());
        item.setTitle(headline.getTitle());
        item.setSeriesId(headline.getSeriesId());
        item.setSeriesName(headline.getSeriesName());
        item.setSubscribed(headline.getIsSubscribed());
        item.setId(headline.getId());
        
        Logger.info(TAG, headline.getTitle() + ":isSubscribed=" + headline.getIsSubscribed());
        return item;
    }

    /**
     * Same field mapping as the PBArticle overload, but every value is read through the wrapped
     * getArticle() and the item is tagged with type 1. Nothing from the wrapper itself is copied.
     */
    public static NewsListItem toNewsListItem(PBAboutArticle.PBCollectArticle article, SimpleDateFormat format) {
        NewsListItem item = new NewsListItem();
        item.setDateText(format.format(new Date()));
        item.setIcon(article.getArticle().getIcon());
        item.setId(IdCodec.decodeId(article.getArticle()));
        item.setIntro(article.getArticle().getIntro());
        item.setType(1);
        item.setPublishTime(article.getArticle().getPublishTime());
        item.setTitle(article.getArticle().getTitle());
        item.setShareNum(article.getArticle().getShareNum());
        item.setSeriesName(article.getArticle().getSeriesName());
        item.setSeriesId(article.getArticle().getSeriesId());
        item.setAudioShareUrl(article.getArticle().getAudioShareUrl());
        item.setAudioUrl(article.getArticle().getAudioUrl());

        item.setIsSubscribed(article.getArticle().getIsSubscribed());

        item.setIsRecommended(article.getArticle().getIsRecommended());
        item.setHotGrade(article.getArticle().getHotGrade());
        Logger.info(TAG, article.getArticle().getTitle() + ":isRecommended=" 
            + article.getArticle().getIsRecommended() + ", isSubscribed=" 
            + article.getArticle().getIsSubscribed() + ", hotgrade=" 
            + article.getArticle().getHotGrade());
        return item;
    }

    /**
     * Picks a BaseItem subclass from msg.getType() and fills it from that type's own sub-message,
     * then sets the fields every message shares. Types with no case fall to default and return
     * null, so callers must handle null. For example, type 2 or 3 builds nothing and the method
     * returns before any shared field is touched.
     */
    public static BaseItem toBaseMessageItem(PBAboutMsg.PBMsg msg) {
        // Stays null unless a case below builds an item, and that null is what the method returns
        // for unhandled types.
        BaseItem baseItem = null;
        switch(msg.getType()) {
        // Type 1, a comment message: a TimedItem whose targetContent is the target comment's
        // content and whose msgTime is the comment time.
        case 1: {
            PBAboutMsg.PBCmtMsg cmtMsg = msg.getCmtMsg();
            TimedItem timedItem = new TimedItem();
            timedItem.cmtId = cmtMsg.getCmtId();
            timedItem.msgTime = cmtMsg.getCmtTime();
            timedItem.encodedArtId = cmtMsg.getEncodedArtId();
            timedItem.userId = cmtMsg.getUserId();
            timedItem.userNickname = cmtMsg.getUserNickname();
            timedItem.userAge = cmtMsg.getUserAge();
            timedItem.userGender = cmtMsg.getUserGender();
            timedItem.targetContent = cmtMsg.getTargetCmtContent();
            // anonymous is true only when the flag is exactly 1; a flag of 0 or 2 gives false.
            timedItem.anonymous = (msg.getIsAnonymous() == 1);
            baseItem = timedItem;
            break;
        }
        // Type 4, a comment praise, fills the same TimedItem fields from the praise payload,
        // taking msgTime from its comment time.
        case 4: {
            PBAboutMsg.PBCmtPraiseMsg praise = msg.getCmtPraiseMsg();
            TimedItem timedItem = new TimedItem();
            timedItem.cmtId = praise.getCmtId();
            timedItem.msgTime = praise.getCmtTime();
            timedItem.encodedArtId = praise.getEncodedArtId();
            timedItem.userId = praise.getUserId();
            timedItem.userNickname = praise.getUserNickname();
            timedItem.userAge = praise.getUserAge();
            timedItem.userGender = praise.getUserGender();
            timedItem.targetContent = praise.getTargetCmtContent();
            timedItem.anonymous = (msg.getIsAnonymous() == 1);
            baseItem = timedItem;
            break;
        }
        // Types 5 and 6 read UGC payloads. msgTime comes from createTime and encodedArtId from
        // getTargetArtId. targetContent is the comment content for 5 and the target content for 6.
        case 5: {
            PBAboutMsg.PBUGCCmtMsg pbMsg = msg.getUgcCmtMsg();
            TimedItem timedItem = new TimedItem();
            timedItem.cmtId = pbMsg.getCmtId();
            timedItem.msgTime = pbMsg.getCreateTime();
            timedItem.encodedArtId = pbMsg.getTargetArtId();
            timedItem.userId = pbMsg.getUserId();
            timedItem.userNickname = pbMsg.getNickName();
            timedItem.userAge = pbMsg.getUserAge();
            timedItem.userGender = pbMsg.getUserGender();
            timedItem.targetContent = pbMsg.getCmtContent();
            timedItem.anonymous = (msg.getIsAnonymous() == 1);
            baseItem = timedItem;
            break;
        }
        case 6: {
            PBAboutMsg.PBUGCCmtPraiseMsg pbMsg = msg.getUgcCmtPraiseMsg();
            TimedItem timedItem = new TimedItem();
            timedItem.cmtId = pbMsg.getCmtId();
            timedItem.msgTime = pbMsg.getCreateTime();
            timedItem.encodedArtId = pbMsg.getTargetArtId();
            timedItem.userId = pbMsg.getUserId();
            timedItem.userNickname = pbMsg.getNickName();
            timedItem.userAge = pbMsg.getUserAge();
            timedItem.userGender = pbMsg.getUserGender();
            timedItem.targetContent = pbMsg.getTargetContent();
            timedItem.anonymous = (msg.getIsAnonymous() == 1);
            baseItem = timedItem;
            break;
        }
        // Type 7 takes the article content as targetContent and, unlike types 1 and 4 to 6, also
        // sets articleImg.
        case 7: {
            PBAboutMsg.PBUGCArticleReplyMsg pbMsg = msg.getUgcArtReplyMsg();
            TimedItem timedItem = new TimedItem();
            timedItem.cmtId = pbMsg.getCmtId();
            timedItem.msgTime = pbMsg.getCreateTime();
            timedItem.encodedArtId = pbMsg.getEncodedArtId();
            timedItem.userId = pbMsg.getUserId();
            timedItem.userNickname = pbMsg.getNickName();
            timedItem.userAge = pbMsg.getUserAge();
            timedItem.userGender = pbMsg.getUserGender();
            timedItem.targetContent = pbMsg.getArticleContent();
            timedItem.articleImg = pbMsg.getArticleImg();
            timedItem.anonymous = (msg.getIsAnonymous() == 1);
            baseItem = timedItem;
            break;
        }
        // Type 8 uses ArticlePraiseMsgItem instead of TimedItem and sets no cmtId.
        case 8: {
            PBAboutMsg.PBUGCArticlePraiseMsg pbMsg = msg.getUgcArtPraiseMsg();
            ArticlePraiseMsgItem praiseItem = new ArticlePraiseMsgItem();
            praiseItem.msgTime = pbMsg.getCreateTime();
            praiseItem.encodedArtId = pbMsg.getEncodedArtId();
            praiseItem.userId = pbMsg.getUserId();
            praiseItem.userNickname = pbMsg.getNickName();
            praiseItem.userAge = pbMsg.getUserAge();
            praiseItem.userGender = pbMsg.getUserGender();
            praiseItem.targetContent = pbMsg.getArticleContent();
            praiseItem.articleImg = pbMsg.getArticleImg();
            praiseItem.anonymous = (msg.getIsAnonymous() == 1);
            baseItem = praiseItem;
            break;
        }
        // Type 9 builds a UserItem with the reward amount, reward type and a related user
        // converted by UserProfile.fromProfile. It sets no msgTime.
        case 9: {
            PBAboutMsg.PBUGCArticleRewardMsg rewardMsg = msg.getUgcArtRewardMsg();
            UserItem item = new UserItem();
            item.userId = rewardMsg.getUserId();
            item.nickName = rewardMsg.getNickName();
            item.userGender = rewardMsg.getUserGender();
            item.userAge = rewardMsg.getUserAge();
            item.amount = rewardMsg.getAmount();
            item.encodedArtId = rewardMsg.getEncodedArtId();
            baseItem = item;
            // Setting rewardType after baseItem is assigned still changes the returned item,
            // because both names refer to the same object.
            item.rewardType = rewardMsg.getType();
            item.relatedUser = UserProfile.fromProfile(rewardMsg.getRelatedUser());
            break;
        }
        // Type 10 copies only the follower's id, nickname, gender and age into an ImageItem.
        case 10: {
            PBAboutMsg.PBUGCRelationFollowMsg followMsg = msg.getUgcRelationFollowMsg();
            ImageItem imageItem = new ImageItem();
            imageItem.userId = followMsg.getUserId();
            imageItem.nickName = followMsg.getNickName();
            imageItem.userGender = followMsg.getUserGender();
            imageItem.userAge = followMsg.getUserAge();

            baseItem = imageItem;
            break;
        }
        // Types 11, 12 and 13 all read the same winning-lottery payload and build identical items;
        // only baseItem.type tells them apart. Each copies createTime into msgTime as well, so
        // the msgTime fallback below never applies to them.
        case 11: {
            PBAboutMsg.PBWinningLotteryMsg winningLotteryMsg = msg.getWinningLotteryMsg();
            ArticleItem articleItem = new ArticleItem();
            articleItem.goodsName = winningLotteryMsg.getGoodsName();
            articleItem.goodsImg = winningLotteryMsg.getGoodsImg();
            articleItem.snNo = winningLotteryMsg.getSnNo();
            articleItem.snId = winningLotteryMsg.getSnId();
            articleItem.luckyNo = winningLotteryMsg.getLuckyNo();
            articleItem.createTime = winningLotteryMsg.getCreateTime();
            articleItem.msgTime = winningLotteryMsg.getCreateTime();
            articleItem.addressStatus = winningLotteryMsg.getAddressStatus();
            articleItem.goodsType = winningLotteryMsg.getGoodsType();
            
            baseItem = articleItem;
            break;
        }
        case 12: {
            PBAboutMsg.PBWinningLotteryMsg winningLotteryMsg = msg.getWinningLotteryMsg();
            ArticleItem articleItem = new ArticleItem();
            articleItem.goodsName = winningLotteryMsg.getGoodsName();
            articleItem.goodsImg = winningLotteryMsg.getGoodsImg();
            articleItem.snNo = winningLotteryMsg.getSnNo();
            articleItem.snId = winningLotteryMsg.getSnId();
            articleItem.luckyNo = winningLotteryMsg.getLuckyNo();
            articleItem.createTime = winningLotteryMsg.getCreateTime();
            articleItem.msgTime = winningLotteryMsg.getCreateTime();
            articleItem.addressStatus = winningLotteryMsg.getAddressStatus();
            articleItem.goodsType = winningLotteryMsg.getGoodsType();
            
            baseItem = articleItem;
            break;
        }
        case 13: {
            PBAboutMsg.PBWinningLotteryMsg winningLotteryMsg = msg.getWinningLotteryMsg();
            ArticleItem articleItem = new ArticleItem();
            articleItem.goodsName = winningLotteryMsg.getGoodsName();
            articleItem.goodsImg = winningLotteryMsg.getGoodsImg();
            articleItem.snNo = winningLotteryMsg.getSnNo();
            articleItem.snId = winningLotteryMsg.getSnId();
            articleItem.luckyNo = winningLotteryMsg.getLuckyNo();
            articleItem.createTime = winningLotteryMsg.getCreateTime();
            articleItem.msgTime = winningLotteryMsg.getCreateTime();
            articleItem.addressStatus = winningLotteryMsg.getAddressStatus();
            articleItem.goodsType = winningLotteryMsg.getGoodsType();
            
            baseItem = articleItem;
            break;
        }
        // Type 14 keeps both the raw artId and the encodedArtId of the activity.
        case 14: {
            PBAboutMsg.PBActivityMsg activityMsg = msg.getActivityMsg();
            AudioItem audioItem = new AudioItem();
            audioItem.artId = activityMsg.getArtId();
            audioItem.encodedArtId = activityMsg.getEncodedArtId();

            baseItem = audioItem;
            break;
        }
        // Type 15 reads only the snId of the lottery refund payload.
        case 15: {
            TextItem textItem = new TextItem();
            textItem.snId = msg.getLotteryRefundMsg().getSnId();

            baseItem = textItem;
            break;
        }
        // Type 16 copies the article id, content and image into a LinkItem.
        case 16: {
            PBAboutMsg.PBUgcToPgcMsg ugcToPgcMsg = msg.getUgcToPgcMsg();
            LinkItem ugcItem = new LinkItem();
            ugcItem.encodedArtId = ugcToPgcMsg.getEncodedArtId();
            ugcItem.articleContent = ugcToPgcMsg.getArticleContent();
            ugcItem.articleImg = ugcToPgcMsg.getArticleImg();

            baseItem = ugcItem;
            break;
        }
        default:
            break;
        }
        // Returns before the shared fields so that unhandled types produce no partly filled item.
        if (baseItem == null) {
            return null;
        }
        // These shared fields are set on every built item, whatever its subclass. content and type
        // come from the outer message, and no case sets them.
        baseItem.content = msg.getContent();
        baseItem.type = msg.getType();
        // Only branches that leave msgTime null get the message time here. Cases 9, 10, 14, 15
        // and 16 never set msgTime, so they always take msg.getMsgTime(). A branch that fills
        // msgTime keeps its own value, unless that value is null.
        if (baseItem.msgTime == null) {
            baseItem.msgTime = msg.getMsgTime();
        }
        // icon and id always come from the outer message, not from the type-specific payload.
        baseItem.icon = msg.getIcon();
        baseItem.id = msg.getId();
        // isAnonymous holds the raw anonymity flag. The branches above read the same value,
        // but only 1 counts as anonymous there.
        baseItem.isAnonymous = msg.getIsAnonymous();
        
        return baseItem;
    }

    /**
     * Copies a feed article into a FeedNewsItem and converts its hot comments in order through
     * toCommentItem. Two integer flags become booleans in different ways: hasPraised is true for
     * any nonzero value, while isCollected is true only for 1. For example, a value of 2 gives
     * hasPraised true but isCollected false.
     */
    public static FeedNewsItem toFeedNewsItem(PBAboutFeedArticle.PBFeedArticle article) {
        FeedNewsItem item = new FeedNewsItem();
        item.id = article.getId();
        item.title = article.getTitle();
        item.type = article.getType();
        item.cover = article.getCover();
        item.icon = article.getIcon();
        item.mediaUrl = article.getMediaUrl();
        item.content = article.getContent();
        item.commentNum = article.getCommentNum();
        item.collectNum = article.getCollectNum();
        item.shareNum = article.getShareNum();
        item.seriesId = article.getSeriesId();
        item.seriesName = article.getSeriesName();
        item.isRecommended = article.getIsRecommended();
        item.mediaShareUrl = article.getMediaShareUrl();
        item.publishTime = article.getPublishTime();
        item.index = article.getIndex();
        item.appPos = article.getAppPos();
        item.videoId = article.getVideoId();
        item.videoUrl = article.getVideoUrl();
        item.videoPoster = article.getVideoPoster();
        item.praiseNum = article.getPraiseNum();
        item.hasPraised = article.getHasPraised() != 0;
        item.multiIcon1 = article.getMultiIcon1();
        item.multiIcon2 = article.getMultiIcon2();
        item.multiIcon3 = article.getMultiIcon3();
        item.isCollected = (article.getIsCollected() == 1);
        item.author = article.getAuthor();
        item.authorIcon = article.getAuthorIcon();
        item.isExpend = article.getIsExpend();
        // user goes through UserProfile.fromProfile (luckyUser on goods items is a detail info).
        item.user = UserProfile.fromProfile(article.getUser());
        item.intro = article.getIntro();
        item.videoTimeLength = article.getVideoTimeLength();
        item.picDetail = article.getPicDetail();
        item.coverPicWidth = article.getCoverPicWidth();
        item.coverPicHeight = article.getCoverPicHeight();
        // A new list is built on each call, so hotComments is an empty list, never null, when the
        // article has no hot comments.
        List<CommentItem> list = new ArrayList<CommentItem>();
        
        for(PBAboutComment.PBComment comment: article.getHotCmtsList()) {
            list.add(toCommentItem(comment));
        }
        item.hotComments = list;
        item.videoFrom = article.getVideoFrom();
        item.videoOutUrl = article.getVideoOutUrl();
        item.videoReferer = article.getVideoReferer();
        return item;
    }

    /**
     * Returns null when the wrapper is null or carries no article. Otherwise it converts the inner
     * article and then adds collectTime, which the plain converter leaves unset.
     */
    public static FeedNewsItem toFeedNewsItem(PBAboutFeedArticle.PBCollectFeedArticle collectItem) {
        FeedNewsItem item = null;
        if (collectItem != null && collectItem.hasArticle()) {
            item = toFeedNewsItem(collectItem.getArticle());
            item.collectTime = collectItem.getCollectTime();
        }
        return item;
    }

    /**
     * A null response gives null, while a response with no entries gives an empty list. Each entry
     * goes through toGoodsItem and keeps its order.
     */
    public static List<GoodsItem> toGoodsItems(PBAboutGoods.PBGoodsResponse goodsResponse) {
        List<GoodsItem> list = null;
        
        if (goodsResponse != null) {
            list = new ArrayList<GoodsItem>();
            
            // The count check only skips a loop that would run zero times anyway.
            if (goodsResponse.getJcdataCount() != 0) {
                for (PBAboutGoods.PBGoods pbGoods: goodsResponse.getJcdataList()) {
                    list.add(toGoodsItem(pbGoods));
                }
            }
        }
        
        return list;
    }
    
    /**
     * Returns null for a null message. Otherwise it copies the goods fields, converts luckyUser
     * and expInfo through their helpers, and for status 1 derives a local countdown end time.
     */
    public static GoodsItem toGoodsItem(PBAboutGoods.PBGoods pbGoods) {
        GoodsItem item = null;
        
        if (pbGoods != null) {
            item = new GoodsItem();
            item.encodedId = pbGoods.getEncodedId();
            item.name = pbGoods.getName();
            
            // URLs are added one by one to the list item.urls already holds, rather than replacing
            // that list.
            for(String url: pbGoods.getUrlsList()) {
                item.urls.add(url);
            }
            item.snNo = pbGoods.getSnNo();
            item.revealedNumber = pbGoods.getRevealedNumber();
            item.joinedNumber = pbGoods.getJoinedNumber();
            item.payedNumber = pbGoods.getPayedNumber();
            item.status = pbGoods.getStatus();
            item.startTime = pbGoods.getStartTime();
            item.stopTime = pbGoods.getStopTime();
            item.countDown = pbGoods.getCountDown();
            item.luckyUser = UserProfile.fromDetailInfo(pbGoods.getLuckyUser());
            // For status 1 the end time comes from the countdown, or is one minute from now without one
            if (pbGoods.getCountDown() > 0 && item.status == 1) {
                // countDown is added straight to currentTimeMillis, so it is taken as
                // milliseconds: countDown 30000 at time T gives T + 30000. When status is not 1,
                // countDownEndTime is left unchanged whatever countDown holds.
                item.countDownEndTime = System.currentTimeMillis() + pbGoods.getCountDown();
            } else if (pbGoods.getCountDown() <= 0 && item.status == 1) {
                item.countDownEndTime = System.currentTimeMillis() + 60 * 1000;
            }
            item.luckyNo = pbGoods.getLuckyNo();
            item.luckyUserPayedNum = pbGoods.getLuckyUserPayedNum();
            // lotteryNos and shortCutNums are assigned the lists the getters return, not filled
            // element by element as urls is.
            item.lotteryNos = pbGoods.getLotteryNosList();
            
            item.price = pbGoods.getPrice();
            item.shortCutNums = pbGoods.getShortCutNumList();
            item.sscLuckyNo = pbGoods.getSscLuckyNo();
            item.baseNumA = pbGoods.getBaseNumA();
            item.sscNo = pbGoods.getSscNo();
            item.nextSnId = pbGoods.getNextSnId();
            item.isShared = pbGoods.getIsShared();
            item.openTime = pbGoods.getOpenTime();
            item.newSnId = pbGoods.getNewSnId();
            item.goodsType = pbGoods.getGoodsType();
            item.addressStatus = pbGoods.getAddressStatus();
            item.hot = pbGoods.getHot();
            item.shareUrl = pbGoods.getShareUrl();
            // expInfo goes through ExpInfo.fromProto, as luckyUser goes through
            // UserProfile.fromDetailInfo above.
            item.expInfo = ExpInfo.fromProto(pbGoods.getExpInfo());
            item.detailUrl = pbGoods.getDetailUrl();
            item.createTime = pbGoods.getCreateTime();
        }
        
        return item;
    }

    /**
     * Copies an address message into a new AddressItem. There is no null check, so a null message
     * fails at the first getter.
     */
    public static AddressItem parseAddress(PBAboutAddress.PBAddress pb) {
        AddressItem item = new AddressItem();
        item.id = pb.getId();
        item.name = pb.getName();
        item.phone = pb.getPhone();
        item.postcode = pb.getPostcode();
        item.address = pb.getAddress();
        item.qq = pb.getQq();
        item.wxpay = pb.getWxpay();
        item.alipay = pb.getAlipay();
        
        return item;
    }
    
    /**
     * Holder for the four fields of a UGC status message. has_more stays an int, as the message
     * gives it.
     */
    public static class UgcStatus {
        public int version;
        public int code;
        public int has_more;
        public String msg;
    }
    
    /**
     * A null message gives null; otherwise code, has_more, msg and version are copied into a new
     * UgcStatus.
     */
    public static UgcStatus parsePBUGCStatus(PBAboutUGCStatus.PBUGCStatus pb) {
        UgcStatus item = null;
        
        if (pb != null) {
            item = new UgcStatus();
            item.code = pb.getCode();
            item.has_more = pb.getHasMore();
            item.msg = pb.getMsg();
            item.version = pb.getVersion();
        }
        
        return item;
    }
}
