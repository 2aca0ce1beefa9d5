/*
 * Exposes the reward wallet, verification code, cash-out, reward history, reward order and price
 * endpoints under AppConfig.HTTPS_P as RxJava Observables. Each method follows the same chain as
 * the other API classes: a request from HttpClient2.RequestBuilder, HttpClient2's fetch on the io
 * scheduler, delivery on the Android main thread, and a map that parses the bytes with a protobuf
 * parseFrom. Several methods emit the parsed message as is, leaving status checks to the caller.
 * fetchRewardHistory, fetchRewardPrices and fetchBoundPhone reduce the reply to plain values.
 * Parse or conversion failures are rethrown as OnErrorThrowable and reach subscribers through
 * onError.
 */
package com.zallemex.news.jiecaonews.background.api;

import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutReward;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;
import com.zallemex.news.jiecaonews.pojo.RewardItem;
import com.zallemex.news.jiecaonews.util.HttpClient2;
import com.zallemex.news.jiecaonews.view.activity.RewardPayActivity;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RewardApi {
    /**
     * Puts uid in the path after reward/wallet/ and emits the parsed PBRewardAmountResponse
     * without inspecting it.
     */
    public static Observable<PBAboutReward.PBRewardAmountResponse> fetchRewardWallet(String uid) {
        String url = AppConfig.HTTPS_P + "reward/wallet/" + uid;
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .buildGet();
        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutReward.PBRewardAmountResponse>() {

                    @Override
                    public PBAboutReward.PBRewardAmountResponse call(byte[] response) {
                        try {
                            PBAboutReward.PBRewardAmountResponse resp = PBAboutReward.PBRewardAmountResponse.parseFrom(response);
                            return resp;
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBRewardAmountResponse parse failed!"));
                        }
                    }
                });
    }

    /**
     * Posts phone to reward/scode and emits the PBUGCStatus reply; cashOut later sends its code
     * argument under the same name, scode.
     */
    public static Observable<PBAboutUGCStatus.PBUGCStatus> sendVerifyCode(String phone) {
        String url = AppConfig.HTTPS_P + "reward/scode";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .param("phone", phone)
                .buildPost();

        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutUGCStatus.PBUGCStatus>() {

                    @Override
                    public PBAboutUGCStatus.PBUGCStatus call(byte[] response) {
                        try {
                            PBAboutUGCStatus.PBUGCStatus resp = PBAboutUGCStatus.PBUGCStatus.parseFrom(response);
                            return resp;
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBUGCStat parse failed!"));
                        }
                    }
                });
    }

    /**
     * Posts a withdrawal to reward/cash with realName sent as name, code as scode and amount as
     * decimal text. A reply that parses is emitted whatever its status, so a refused request shows
     * up only in the emitted PBUGCStatus, not as onError.
     */
    public static Observable<PBAboutUGCStatus.PBUGCStatus> cashOut(String realName, String account, int amount, String channel, String code, String phone) {
        String url = AppConfig.HTTPS_P + "reward/cash";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .param("name", realName)
                .param("amount", String.valueOf(amount))
                .param("scode", code)
                .param("account", account)
                .param("channel", channel)
                .param("phone", phone)
                .buildPost();

        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutUGCStatus.PBUGCStatus>() {

                    @Override
                    public PBAboutUGCStatus.PBUGCStatus call(byte[] response) {
                        try {
                            PBAboutUGCStatus.PBUGCStatus resp = PBAboutUGCStatus.PBUGCStatus.parseFrom(response);
                            return resp;
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBUGCStat parse failed!"));
                        }
                    }
                });
    }

    /**
     * Emits the first phone of the PBRewardPhoneResponse; when the list is empty, getPhone(0)
     * throws and the subscriber gets onError rather than null.
     */
    public static Observable<String> fetchBoundPhone() {
        String url = AppConfig.HTTPS_P + "reward/phone";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .buildGet();
        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], String>() {

                    @Override
                    public String call(byte[] response) {
                        try {
                            PBAboutReward.PBRewardPhoneResponse resp = PBAboutReward.PBRewardPhoneResponse.parseFrom(response);
                            return resp.getPhone(0);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "Get binded phone parse failed!"));
                        }
                    }
                });
    }

    /**
     * Pages rewards from reward/ls for one targetType and targetId, with lastId as the cursor and
     * size as the page length.
     */
    public static Observable<List<RewardItem>> fetchRewardHistory(int type, String targetId, int size, String lastId) {
        String url = AppConfig.HTTPS_P + "reward/ls";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .param("targetType", String.valueOf(type))
                .param("targetId", targetId)
                .param("lastId", lastId)
                .param("size", String.valueOf(size))
                .buildGet();
        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], List<RewardItem>>() {

                    @Override
                    public List<RewardItem> call(byte[] response) {
                        try {
                            PBAboutReward.PBRewardResponse resp = PBAboutReward.PBRewardResponse.parseFrom(response);
                            // An empty jcdata list emits null, not an empty list.
                            if (resp.getJcdataList() == null || resp.getJcdataCount() <= 0) {
                                return null;
                            }
                            // The stat's rewardCount is copied into the status field of every
                            // item, so each item carries the total; for example, three rewards
                            // with rewardCount 12 yield three items whose status is 12.
                            int totalCount = resp.getStat().getRewardCount();
                            List<RewardItem> res = new ArrayList<>();
                            for (PBAboutReward.PBReward reward : resp.getJcdataList()) {
                                RewardItem item = RewardItem.fromProto(reward);
                                item.status = totalCount;
                                res.add(item);
                            }
                            return res;
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "fetchArticleRewardHistory parse failed!"));
                        }
                    }
                });
    }

    /**
     * Posts to reward/order like LotteryApi's order methods, but rewardId goes out as targetType
     * and a null note becomes an empty msg; the whole ticket response is emitted.
     */
    public static Observable<PBAboutReward.PBRewardTicketResponse> createRewardOrder(RewardPayActivity.PayRequest payReq) {
        String url = AppConfig.HTTPS_P + "reward/order";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .param("amount", payReq.amount + "")
                .param("channel", payReq.channel)
                .param("targetId", payReq.targetId)
                .param("targetType", payReq.rewardId + "")
                .param("msg", payReq.note == null ? "" : payReq.note)
                .buildPost();
        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutReward.PBRewardTicketResponse>() {

                    @Override
                    public PBAboutReward.PBRewardTicketResponse call(byte[] response) {
                        try {
                            PBAboutReward.PBRewardTicketResponse resp = PBAboutReward.PBRewardTicketResponse.parseFrom(response);
                            return resp;
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "Pay money and get order parse failed!"));
                        }
                    }
                });
    }

    public static Observable<List<Integer>> fetchRewardPrices() {
        String url = AppConfig.HTTPS_P + "reward/prices";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .buildGet();
        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], List<Integer>>() {

                    @Override
                    public List<Integer> call(byte[] response) {
                        try {
                            PBAboutReward.PBRewardPriceResponse resp = PBAboutReward.PBRewardPriceResponse.parseFrom(response);
                            List<Integer> res = new ArrayList<>();
                            // Flattens the price entries into integers in reply order, so entries
                            // priced 1, 5 and 10 give [1, 5, 10]; an empty reply gives an empty
                            // list, not null.
                            for (PBAboutReward.PBRewardPrice price : resp.getJcdataList()) {
                                res.add(price.getPrice());
                            }
                            return res;
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "Pay money and get order parse failed!"));
                        }
                    }
                });
    }
}
