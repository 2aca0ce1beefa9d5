/*
 * Declares the server's HTTP endpoints as a Retrofit interface; ApiServicePool turns it into
 * proxies, and the proxy used decides the host and the headers sent. Methods come in three calling
 * styles: those returning a protobuf message run synchronously on the caller's thread, void
 * methods taking a Callback return at once and deliver the result later, and methods returning an
 * Observable send their request when subscribed. Protobuf responses are decoded by the converter
 * that ApiServicePool installs, while endpoints typed as Response hand the raw body to the caller.
 */
package com.zallemex.news.jiecaonews.rest;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutComment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutMsg;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutPicUpload;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutSeries;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCTopic;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.pojo.HostConfig;

import java.util.Map;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.QueryMap;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import rx.Observable;

/**
 * Paths here are relative to the endpoint of the proxy that invokes them; nothing in the interface
 * fixes a host.
 */
public interface JiecaoService {

    //----------Base Api--------------------
    //-----------------------------
    @FormUrlEncoded
    @POST("/client/article/list.pb")
    PBAboutArticle.PBArticles fetchArticles(
            @Field("time") String time,
            @Field("is_after") String is_after,
            @Field("size") String size,
            @Field("types") String types,
            @Field("pre") String pre);
    /**
     * Overloads share one path and differ only in arity; this one adds the sid field, and in
     * Retrofit 1 a null form argument is left out of the body.
     */
    @FormUrlEncoded
    @POST("/client/article/list.pb")
    PBAboutArticle.PBArticles fetchArticles(
            @Field("time") String time,
            @Field("is_after") String is_after,
            @Field("size") String size,
            @Field("types") String types,
            @Field("pre") String pre,
            @Field("sid") String sid);
    
    /**
     * Same path as the POST variants, but sent as a GET, with each map entry becoming one query
     * parameter.
     */
    @GET("/client/article/list.pb")
    PBAboutArticle.PBArticles fetchArticles(
            @QueryMap Map<String, String> options);

    /**
     * The uid replaces the {user_id} segment, URL-encoded, so the path becomes, for example,
     * /user/v1/profileinfo/42.pb for uid "42".
     */
    @GET("/user/v1/profileinfo/{user_id}.pb")
    PBAboutUser.PBUserResponse fetchUserProfile(
            @Path("user_id") String uid);
    
    @FormUrlEncoded
    @POST("/client/article/hot.pb")
    PBAboutArticle.PBArticles fetchHotArticles(
            @Field("hot_grade") String hot_grade, 
            @Field("is_after") String is_after, 
            @Field("size") String size,
            @Field("types") String types,
            @Field("pre") String pre);

    @FormUrlEncoded
    @POST("/client/article/hot.pb")
    PBAboutArticle.PBArticles fetchHotArticles(
            @Field("hot_grade") String hot_grade,
            @Field("is_after") String is_after,
            @Field("size") String size,
            @Field("types") String types,
            @Field("pre") String pre,
            @Field("sid") String sid);

    /**
     * Unlike fetchArticles, size is an int here; Retrofit writes it into the form as its decimal
     * string.
     */
    @FormUrlEncoded
    @POST("/client/article/new.pb")
    PBAboutArticle.PBArticles fetchLatestArticles(
            @Field("time") String time,
            @Field("is_after") String afterTime,
            @Field("size") int size,
            @Field("types") String types,
            @Field("pre") String pre,
            @Field("ed") String ed);

    @FormUrlEncoded
    @POST("/client/article/flsv2.pb")
    PBAboutFeedArticle.PBFeedArticles fetchInfiniteFeedList(
            @Field("time") String time,
            @Field("is_after") String afterTime,
            @Field("size") int size,
            @Field("types") String types,
            @Field("ed") String ed);


    //-----------------------------------start.register article related interface---------------------------------
    @FormUrlEncoded
    @POST("/client/col/add.pb")
    PBAboutStatus.PBCommonStatus collectArticle(
            @Field("id") String articleId);

    @FormUrlEncoded
    @POST("/client/col/del.pb")
    PBAboutStatus.PBCommonStatus uncollectArticle(
            @Field("id") String articleId);

    /**
     * This deprecated overload posts to the older cmt/add path with only two fields, while the
     * seven-field overload below targets comment2/add.
     */
    @FormUrlEncoded
    @POST("/client/cmt/add.pb")
    @Deprecated
    PBAboutStatus.PBCommonStatus postComment(
            @Field("art_id") String articleId,
            @Field("content") String content);

    /**
     * cmt_id and pos are sent alongside the article id, and anon is an int flag, not a boolean.
     */
    @FormUrlEncoded
    @POST("/client/comment2/add.pb")
    PBAboutStatus.PBCommonStatus postComment(
            @Field("art_id") String articleId,
            @Field("content") String content,
            @Field("uid") String uid,
            @Field("anon") int anon,
            @Field("cmt_id") String commentId,
            @Field("pos") int pos,
            @Field("imgurl") String imgUrl);

    @FormUrlEncoded
    @POST("/client/comment2/ls.pb")
    PBAboutComment.PBComments fetchCommentList(
            @Field("time") String time,
            @Field("is_after") String afterTime,
            @Field("size") int size,
            @Field("art_id") String articleId);

    //pgc赏金文评论
    @FormUrlEncoded
    @POST("/client/cmt/reward/add.pb")
    PBAboutStatus.PBCommonStatus postPgcRewardComment(
            @Field("artid") String articleId,
            @Field("content") String content,
            @Field("anon") int anon,
            @Field("rewardid") String rewardId,
            @Field("imgurl") String imgUrl
    );

    /**
     * Asynchronous: the call returns immediately and the status arrives through the callback,
     * which also receives any error from the installed error handler.
     */
    @FormUrlEncoded
    @POST("/client/cmt/del.pb")
    void deleteComment(
            @Field("cmt_id") long commentId,
            Callback<PBAboutStatus.PBCommonStatus> result);
    //-----------------------------------end.register article related interface---------------------------------



    @POST("/client/article/fapp.pb")
    PBAboutFeedArticle.PBFeedArticles fetchFeedAdAppList();

    /**
     * Typed as a raw Response, so no converter runs and the caller must read and parse the .htm
     * body itself.
     */
    @FormUrlEncoded
    @POST("/client/cmt/pre_cmt.htm")
    @Deprecated
    void fetchTopComments(@Field("art_id") String article_id,
                          Callback<Response> result);

    @FormUrlEncoded
    @POST("/client/article2/ls.pb")
    PBAboutFeedArticle.PBFeedArticles fetchHandedpickFeedList(
            @Field("time") String time,
            @Field("is_after") String afterTime,
            @Field("size") int size,
            @Field("types") String types,
            @Field("ed") String ed,
            @Field("version") int version);

    /**
     * Paging here is keyed by a numeric beginId, not by the time string used by the other feed
     * lists.
     */
    @FormUrlEncoded
    @POST("/client/article2/hotv2.pb")
    PBAboutFeedArticle.PBFeedArticles fetchRankFeedList(
            @Field("beginId") long beginId,
            @Field("is_after") String afterTime,
            @Field("size") int size);

    /**
     * Nothing is sent until the Observable is subscribed, and each new subscription sends the
     * request again.
     */
    @GET("/moments/fugcnum")
    Observable<PBAboutUGCMoment.PBUGCNumResponse> fetchFollowUgcUpdatedNum();

    @FormUrlEncoded
    @POST("/client/device/up_android_token.do")
    void uploadDeviceToken(@Field("device_token") String token,
                           @Field("unreg") int unreg,
                           Callback<PBAboutStatus.PBCommonStatus> result);

    /**
     * The platform name becomes the final path segment, so one method serves every provider route
     * under /client/user/.
     */
    @FormUrlEncoded
    @POST("/client/user/{platform}")
    void login(@Path("platform") String platformName,
               @Field("access_token") String accessToken,
               Callback<Response> result);


    @FormUrlEncoded
    @POST("/client/stat/video/view.pb")
    void countVideo(@Field("art_id") String art_id,
                    Callback<Response> result);


    /**
     * Sent as multipart; the TypedFile supplies both the bytes and the content type of the avatar
     * part.
     */
    @Multipart
    @POST("/pic/v1/upload/avatar.pb")
    PBAboutPicUpload.PBPicUploadResult uploadUserProfileAvatar(@Part("avatar")TypedFile image);

    /**
     * The picture, its MD5 and the moment's uuid travel as three separate parts, the last two as
     * plain-text parts.
     */
    @Multipart
    @POST("/pic/v1/upload/ugc.pb")
    PBAboutPicUpload.PBPicUploadResult uploadUgcPhoto(
            @Part("ugc_pic")TypedFile picFile,
            @Part("md5_ugc_pic")TypedString picMd5,
            @Part("ugc_id")TypedString momentContentUuid);

    @Multipart
    @POST("/pic/v1/upload/pic.pb")
    PBAboutPicUpload.PBPicUploadResult uploadPic(@Part("pic")TypedFile image);

    /**
     * Each map entry becomes one form field, so the caller chooses which profile fields to send.
     */
    @FormUrlEncoded
    @POST("/user/v1/profile/{uid}.pb")
    PBAboutStatus.PBCommonStatus uploadUserProfileInfo(@Path("uid") String uid,
                                                       @FieldMap Map<String, String> options);

    /**
     * The three OAuth logins differ in path and in that only WeChat also sends an openid.
     */
    @FormUrlEncoded
    @POST("/user/v1/auth/qql.pb")
    void loginWithQQOauth(@Field("access_token") String accessToken,
                          @Field("device_token") String deviceToken,
                          Callback<PBAboutUser.PBUserLoginResult> result);

    @FormUrlEncoded
    @POST("/user/v1/auth/wechat.pb")
    void loginWithWeixinOauth(@Field("access_token") String accessToken,
                              @Field("openid") String openId,
                              @Field("device_token") String deviceToken,
                              Callback<PBAboutUser.PBUserLoginResult> result);


    @FormUrlEncoded
    @POST("/user/v1/auth/sinal.pb")
    void loginWithSinaOauth(@Field("access_token") String accessToken,
                            @Field("device_token") String deviceToken,
                            Callback<PBAboutUser.PBUserLoginResult> result);

    /**
     * A bodiless POST that returns a single article instead of a list.
     */
    @POST("/client/article/thru.pb")
    PBAboutArticle.PBArticle takeTimeMachine();

    /**
     * Unlike the article lists, paging here uses is_reload instead of is_after.
     */
    @FormUrlEncoded
    @POST("/client/msg/listv2.pb")
    PBAboutMsg.PBMsgs getMessages(
            @Field("time") String time,
            @Field("is_reload") String isReload,
            @Field("size") int size,
            @Field("type") String type,
            @Field("version") int version);


    /**
     * Empty-body POST with a raw Response (OkHttp wants a body, so the caller passes an empty one).
     * The caller parses the count itself.
     */
    @POST("/client/msg/num.pb")
    void getMessageCount(@Body retrofit.mime.TypedOutput empty, Callback<Response> result);

    /**
     * The message id is sent as a long form field, and the outcome reaches the caller only through
     * the callback.
     */
    @FormUrlEncoded
    @POST("/client/msg/cls.pb")
    void clearMessages(
            @Field("id") long msgId,
            Callback<PBAboutStatus.PBCommonStatus> result);




    //Ugc
    //----------------------------------------------API Start----------------------------------------------


    @GET("/jump/v2")
    Observable<HostConfig> getSpringBoardSite(@QueryMap Map<String, String>options);

    /**
     * The moment uuid fills the path, while the picture URI, thumbnail URI and MD5 go as form
     * fields.
     */
    @FormUrlEncoded
    @POST("/moments/put/{moment_uuid}")
    PBAboutUGCMoment.PBUGCMomentResponse updateUgcServer(
            @Path("moment_uuid") String momentUuid,
            @Field("uri") String picUri,
            @Field("thum") String thumbnailUri,
            @Field("md5") String picMd5);

    /**
     * The map goes into a form body: OkHttp 2.7 refuses a POST without one.
     */
    @FormUrlEncoded
    @POST("/moments/create")
    PBAboutUGCMoment.PBUGCMomentResponse publishUgcContent(@FieldMap Map<String, String> options);


    //topic相关接口
    //---------------------------------------------- start ----------------------------------------------
    @GET("/topic/ls?version=2")
    void getTopics(Callback<PBAboutUGCTopic.PBUGCTopicResponse> result);

    /**
     * Topics are delivered asynchronously through the callback; getTopics above fixes version=2 in
     * its path instead of taking it as an argument.
     */
    @GET("/topic/indexls.pb")
    void getPGCFeedTopics(Callback<PBAboutUGCTopic.PBUGCTopicResponse> result);
    //---------------------------------------------- end ----------------------------------------------

    //----------------------------------------------API end----------------------------------------------

    //----------series---------
    @FormUrlEncoded
    @POST("/client/article/fls.pb")
    PBAboutFeedArticle.PBFeedArticles fetchSeriesList(
            @Field("time") String time,
            @Field("is_after") String afterTime,
            @Field("size") int size,
            @Field("types") String types,
            @Field("sid") String seriesId,
            @Field("ed") String endId);

    /**
     * This bodiless GET overload returns the series catalogue, while the six-argument
     * fetchSeriesList pages articles within one series.
     */
    @GET("/client/series/list.pb")
    PBAboutSeries.PBSeriesList fetchSeriesList();

    /**
     * Series are identified here by a long sid, whereas the feed overload above passes the sid as
     * a String.
     */
    @FormUrlEncoded
    @POST("/client/series/sub.pb")
    PBAboutStatus.PBCommonStatus subscribeSeries(@Field("sid") long seriesId);

    /**
     * Mirror of subscribeSeries on the unsub path, with the same long sid.
     */
    @FormUrlEncoded
    @POST("/client/series/unsub.pb")
    PBAboutStatus.PBCommonStatus unsubscribeSeries(@Field("sid") long seriesId);

}
