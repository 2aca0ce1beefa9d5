/*
 * Loads each generated protobuf outer class listed in OUTER and round-trips a selection of
 * messages through bytes, checking that nested message fields survive serialization. The first
 * test finds each outer class by name and calls its static getDescriptor to get the file
 * descriptor. For every message type in that file it loads the nested class and compares the
 * default instance's descriptor with the file's. The other two tests build messages with the
 * shared status() and user() builders, write them with toByteArray, read them back with parseFrom
 * and check a field one level down. A field whose type comes from another outer class is therefore
 * checked across that reference.
 */
package com.zallemex.news.jiecaonews.dto.pb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;

import org.junit.Test;

public class PBClassesTest {
    /**
     * Suffixes of the PBAbout outer classes; each must match its proto file name, PBAbout plus the
     * suffix plus ".proto". A generated file is covered here only once its suffix is added to this
     * list.
     */
    private static final String[] OUTER = {
            "Address", "Audio", "Comment", "ConsumeReward", "ExpInfo", "Goods", "LuckyCarousel", "Order",
            "UGCComment", "UGCPicture", "UserProfile",
            "UGCStatus", "Status", "User", "Article", "FeedArticle", "UGCMoment", "UGCTopic", "Reward", "Msg",
            "Series", "VerifyStatus", "PicUpload", "Invitation", "AppAd", "Search", "Headline", "App"};

    @Test
    public void everyOuterClassAndMessageLoads() throws Exception {
        for (String name : OUTER) {
            // Loading by name runs the outer class's static initialiser, which builds its
            // descriptor, so a broken file shows up as an exception thrown from this loop.
            Class<?> outer = Class.forName("com.zallemex.news.jiecaonews.dto.pb.PBAbout" + name);
            // getDescriptor is static, so invoke takes null as its receiver.
            Descriptors.FileDescriptor file = (Descriptors.FileDescriptor) outer.getMethod("getDescriptor").invoke(null);
            assertEquals("PBAbout" + name + ".proto", file.getName());
            // The suffix is the assertion message, so a failure names the file that declares no
            // messages.
            assertFalse(name, file.getMessageTypes().isEmpty());
            for (Descriptors.Descriptor type : file.getMessageTypes()) {
                // Generated message classes are nested in their outer class, hence a binary name
                // with '$', for example PBAboutUser$PBUserDetailInfo.
                Class<?> msg = Class.forName(outer.getName() + "$" + type.getName());
                Message instance = (Message) msg.getMethod("getDefaultInstance").invoke(null);
                // Comparing full names checks that the nested class is bound to the descriptor the
                // file declares, package prefix included.
                assertEquals(type.getFullName(), instance.getDescriptorForType().getFullName());
            }
        }
    }

    /**
     * A shared nested status with code 7, a message string and hasMore 1, so each round trip below
     * can read a different field of it.
     */
    private static PBAboutUGCStatus.PBUGCStatus.Builder status() {
        return PBAboutUGCStatus.PBUGCStatus.newBuilder().setCode(7).setMsg("好").setHasMore(1);
    }

    /**
     * User details nested in several messages below; the nickname, encoded id and fansNum 3 are
     * the values read back.
     */
    private static PBAboutUser.PBUserDetailInfo.Builder user() {
        return PBAboutUser.PBUserDetailInfo.newBuilder().setEncodedUserId("u1").setNickname("张三").setFansNum(3);
    }

    @Test
    public void existingMessagesRoundTripWithGeneratedFields() throws Exception {
        // Each block serializes a built message, parses the bytes again and reads a value through
        // its nested message, so a lost nested value fails the block's assertion.
        PBAboutAddress.PBAddressResponse address = PBAboutAddress.PBAddressResponse.parseFrom(
                PBAboutAddress.PBAddressResponse.newBuilder().setStatus(status())
                        .addJcdata(PBAboutAddress.PBAddress.newBuilder().setId(2).setName("n")).build().toByteArray());
        assertEquals("好", address.getStatus().getMsg());
        assertEquals(2, address.getJcdata(0).getId());

        // PBComments nests an article from the Article outer class, and shareNum 4 must come back
        // through that nested message.
        PBAboutComment.PBComments comments = PBAboutComment.PBComments.parseFrom(PBAboutComment.PBComments.newBuilder()
                .setArticle(PBAboutArticle.PBArticle.newBuilder().setId("a9").setShareNum(4))
                .addComment(PBAboutComment.PBComment.newBuilder().setContent("c")).build().toByteArray());
        assertEquals("a9", comments.getArticle().getId());
        assertEquals(4, comments.getArticle().getShareNum());

        PBAboutConsumeReward.PBConsumeRewardDetail detail = PBAboutConsumeReward.PBConsumeRewardDetail.parseFrom(
                PBAboutConsumeReward.PBConsumeRewardDetail.newBuilder().setReward(5).setUser(user()).build().toByteArray());
        assertEquals("张三", detail.getUser().getNickname());
        assertEquals(5, detail.getReward());

        PBAboutGoods.PBGoodsResponse goods = PBAboutGoods.PBGoodsResponse.parseFrom(PBAboutGoods.PBGoodsResponse.newBuilder()
                .setStatus(status()).addJcdata(PBAboutGoods.PBGoods.newBuilder().setName("g").setLuckyUser(user()))
                .build().toByteArray());
        assertEquals(7, goods.getStatus().getCode());
        assertEquals(3, goods.getJcdata(0).getLuckyUser().getFansNum());

        PBAboutLuckyCarousel.PBLuckyCarousel carousel = PBAboutLuckyCarousel.PBLuckyCarousel.parseFrom(
                PBAboutLuckyCarousel.PBLuckyCarousel.newBuilder().setPrice(9).setLuckyUser(user()).build().toByteArray());
        assertEquals("u1", carousel.getLuckyUser().getEncodedUserId());

        PBAboutOrder.PBOrderResponse order = PBAboutOrder.PBOrderResponse.parseFrom(PBAboutOrder.PBOrderResponse.newBuilder()
                .setStatus(status()).addJcdata(PBAboutOrder.PBOrder.newBuilder().setAmount(6)).build().toByteArray());
        assertEquals(1, order.getStatus().getHasMore());
        assertEquals(6, order.getJcdata(0).getAmount());

        PBAboutUGCComment.PBUGCCommentResponse ugc = PBAboutUGCComment.PBUGCCommentResponse.parseFrom(
                PBAboutUGCComment.PBUGCCommentResponse.newBuilder().setStatus(status()).setCmtCount(1)
                        .addJcdata(PBAboutUGCComment.PBUGCComment.newBuilder().setContent("hi").setSender(user()))
                        .build().toByteArray());
        assertEquals(7, ugc.getStatus().getCode());
        assertEquals("张三", ugc.getJcdata(0).getSender().getNickname());

        // This result uses PBCommonStatus from the Status file, with its own status field, instead
        // of the UGC status used by the blocks above.
        PBAboutUserProfile.PBUserProfileResult profile = PBAboutUserProfile.PBUserProfileResult.parseFrom(
                PBAboutUserProfile.PBUserProfileResult.newBuilder()
                        .setStatus(PBAboutStatus.PBCommonStatus.newBuilder().setStatus(1).setMsg("ok"))
                        .setJcdata(PBAboutUserProfile.PBUserProfile.newBuilder().setNickname("p")).build().toByteArray());
        assertEquals(1, profile.getStatus().getStatus());
        assertEquals("p", profile.getJcdata().getNickname());
    }

    @Test
    public void generatedMessagesRoundTripWithExistingFields() throws Exception {
        // These messages nest types from several files at once: a feed article carries a user
        // profile and comment messages.
        PBAboutFeedArticle.PBFeedArticles feed = PBAboutFeedArticle.PBFeedArticles.parseFrom(
                PBAboutFeedArticle.PBFeedArticles.newBuilder().addArticles(PBAboutFeedArticle.PBFeedArticle.newBuilder()
                        .setTitle("t").setUser(PBAboutUserProfile.PBUserProfile.newBuilder().setNickname("p"))
                        .addHotCmts(PBAboutComment.PBComment.newBuilder().setContent("c"))).build().toByteArray());
        assertEquals("p", feed.getArticles(0).getUser().getNickname());
        assertEquals("c", feed.getArticles(0).getHotCmts(0).getContent());

        // A moment nests pictures, UGC comments whose sender is a user, and goods; each is read
        // back one level down.
        PBAboutUGCMoment.PBUGCMomentResponse moments = PBAboutUGCMoment.PBUGCMomentResponse.parseFrom(
                PBAboutUGCMoment.PBUGCMomentResponse.newBuilder().setStatus(status()).addJcdata(
                        PBAboutUGCMoment.PBUGCMoment.newBuilder().setId("m")
                                .addPics(PBAboutUGCPicture.PBUGCPicture.newBuilder().setUri("u").setWidth(8))
                                .addHotCmts(PBAboutUGCComment.PBUGCComment.newBuilder().setSender(user()))
                                .setGoods(PBAboutGoods.PBGoods.newBuilder().setName("g"))).build().toByteArray());
        assertEquals(8, moments.getJcdata(0).getPics(0).getWidth());
        assertEquals("张三", moments.getJcdata(0).getHotCmts(0).getSender().getNickname());
        assertEquals("g", moments.getJcdata(0).getGoods().getName());
    }
}
