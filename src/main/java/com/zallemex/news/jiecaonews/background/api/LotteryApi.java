/*
 * Wraps the lottery, goods, address, order and payment endpoints as RxJava Observables. Every
 * method builds an OkHttp Request with HttpClient2.RequestBuilder and passes it to the shared
 * HttpClient2 instance's fetch. It then maps the returned bytes into a protobuf message and
 * usually into an app pojo, through PBTransfer or a static converter on the pojo. All paths but
 * fetchLotteryMoments use the AppConfig.HTTPS_P base; that method uses HTTPS_UGC. Fetching is
 * subscribed on the io scheduler and observed on the Android main thread. Parse or conversion
 * exceptions are rethrown as OnErrorThrowable and reach subscribers through onError, while several
 * methods emit null for an empty or missing reply.
 */
package com.zallemex.news.jiecaonews.background.api;

import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutAddress;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutConsumeReward;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutGoods;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutLuckyCarousel;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutOrder;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutReward;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBTransfer;
import com.zallemex.news.jiecaonews.pojo.AddressItem;
import com.zallemex.news.jiecaonews.pojo.ConsumeReward;
import com.zallemex.news.jiecaonews.pojo.GoodsItem;
import com.zallemex.news.jiecaonews.pojo.LuckyCarouselItem;
import com.zallemex.news.jiecaonews.pojo.OrderResponse;
import com.zallemex.news.jiecaonews.pojo.RewardItem;
import com.zallemex.news.jiecaonews.pojo.RewardTicketInfo;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;
import com.zallemex.news.jiecaonews.util.HttpClient2;
import com.zallemex.news.jiecaonews.view.activity.LotteryOrderPayActivity;
import com.zallemex.news.jiecaonews.view.activity.LotteryRechargeActivity;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LotteryApi {
    /**
     * Requests a page of goods from goods/lotteryV2, sending sn under the name hot and size as
     * decimal text; the Observable emits the list PBTransfer.toGoodsItems builds from the
     * PBGoodsResponse.
     */
    public static Observable<List<GoodsItem>> fetchHotGoods(String sn, int size) {
        String url = AppConfig.HTTPS_P + "goods/lotteryV2";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .param("hot", sn)
                .param("size", String.valueOf(size))
                .buildGet();

        // The fetch runs on the io scheduler and results arrive on the Android main thread; since
        // map comes after observeOn, the protobuf parse in call also runs on the main thread.
        // Every method below repeats this chain.
        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], List<GoodsItem>>() {

                    @Override
                    public List<GoodsItem> call(byte[] response) {
                        try {
                            PBAboutGoods.PBGoodsResponse resp = PBAboutGoods.PBGoodsResponse.parseFrom(response);
                            if (resp != null) {
                                return PBTransfer.toGoodsItems(resp);
                            }
                            // On the resp == null branch the subscriber receives null rather than
                            // an empty list, so callers must null-check the emitted value.
                            return null;
                        } catch (Exception e) {
                            // addValueAsLastCause appends the label string as the last cause of e,
                            // and OnErrorThrowable.from wraps the result; throwing it from map
                            // ends the stream through onError instead of emitting a value. Each
                            // parser in this class reports failures this way.
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "fetchGoodsItems parse failed!"));
                        }
                    }
                });
    }

    /**
     * Pages through goods/latestAnnounce; the lastId argument is sent under the name openTime, and
     * parsing matches fetchHotGoods, including the null emission.
     */
    public static Observable<List<GoodsItem>> fetchLatestAnnounceGoods(String lastId, int size) {
        String url = AppConfig.HTTPS_P + "goods/latestAnnounce";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .param("openTime", lastId)
                .param("size", String.valueOf(size))
                .buildGet();

        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], List<GoodsItem>>() {

                    @Override
                    public List<GoodsItem> call(byte[] response) {
                        try {
                            PBAboutGoods.PBGoodsResponse resp = PBAboutGoods.PBGoodsResponse.parseFrom(response);
                            if (resp != null) {
                                return PBTransfer.toGoodsItems(resp);
                            }
                            return null;
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "fetchRecentGoodsItems parse failed!"));
                        }
                    }
                });
    }

    /**
     * Sends snid, size and time as query parameters to moments/lottery on the HTTPS_UGC base and
     * reads the reply as a PBUGCMomentResponse rather than a goods response.
     */
    public static Observable<List<UgcContentItem>> fetchLotteryMoments(String snid, int size, String time) {
        String url = AppConfig.HTTPS_UGC + "moments/lottery";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .param("snid", snid)
                .param("size", String.valueOf(size))
                .param("time", time)
                .buildGet();
        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], List<UgcContentItem>>() {

                    @Override
                    public List<UgcContentItem> call(byte[] response) {
                        try {
                            PBAboutUGCMoment.PBUGCMomentResponse pbugcMomentResponse = PBAboutUGCMoment.PBUGCMomentResponse.parseFrom(response);
                            if (pbugcMomentResponse != null) {
                                // An empty jcdata list never reaches
                                // UgcContentItem.fromMomentResponse; this method emits null for
                                // it, the same as for a missing response.
                                if (pbugcMomentResponse.getJcdataList().size() != 0) {
                                    return UgcContentItem.fromMomentResponse(pbugcMomentResponse);
                                }
                            }
                            return null;
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "fetchShowlotteryItems parse failed!"));
                        }
                    }
                });
    }

    /**
     * Fetches reward records for one target from lottery/ls with a fixed page size of 20.
     * String.valueOf leaves non-null String arguments unchanged and turns a null one into the text
     * "null".
     */
    public static Observable<List<RewardItem>> fetchLotteryRecords(String lotteryId, String lastId) {
        String url = AppConfig.HTTPS_P + "lottery/ls";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .param("lastId", String.valueOf(lastId))
                .param("size", "20")
                .param("targetId", String.valueOf(lotteryId))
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
                            if (resp != null) {
                                // Records are converted only when jcdata has at least one entry;
                                // an empty page and a missing response both emit null.
                                if (resp.getJcdataList().size() != 0) {
                                    return RewardItem.listFromProto(resp);
                                }
                            }
                            return null;
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "fetchLotteryRecordItems parse failed!"));
                        }
                    }
                });
    }

    /**
     * Puts sn into the path after goods/detail/ instead of a query parameter and emits a single
     * GoodsItem built from the first jcdata entry.
     */
    public static Observable<GoodsItem> fetchGoodsDetail(String sn) {
        String url = AppConfig.HTTPS_P + "goods/detail/" + sn;
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .buildGet();
        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], GoodsItem>() {

                    @Override
                    public GoodsItem call(byte[] response) {
                        try {
                            PBAboutGoods.PBGoodsResponse resp = PBAboutGoods.PBGoodsResponse.parseFrom(response);
                            // Only status code 0 leads to conversion and any other code emits
                            // null. With code 0 but an empty jcdata list, getJcdata(0) throws
                            // IndexOutOfBoundsException, which the catch turns into onError.
                            if (resp.getStatus().getCode() == 0) {
                                return PBTransfer.toGoodsItem(resp.getJcdata(0));
                            }
                            return null;
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "fetchALottery parse failed!"));
                        }
                    }
                });
    }

    /**
     * Handles the reply exactly like fetchGoodsDetail but against goods/newsn/ with sn in the
     * path; both share the same error label, so the failure message alone does not tell them
     * apart.
     */
    public static Observable<GoodsItem> fetchGoodsBySn(String sn) {
        String url = AppConfig.HTTPS_P + "goods/newsn/" + sn;
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .buildGet();
        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], GoodsItem>() {

                    @Override
                    public GoodsItem call(byte[] response) {
                        try {
                            PBAboutGoods.PBGoodsResponse resp = PBAboutGoods.PBGoodsResponse.parseFrom(response);
                            if (resp.getStatus().getCode() == 0) {
                                return PBTransfer.toGoodsItem(resp.getJcdata(0));
                            }
                            return null;
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "fetchALottery parse failed!"));
                        }
                    }
                });
    }

    /**
     * Pages goods from goods/myLottery, sending lastTime, size, a fixed v of "1" and the key
     * argument under the name type.
     */
    public static Observable<List<GoodsItem>> fetchMyGoods(String lastTime, int size, String key) {
        String url = AppConfig.HTTPS_P + "goods/myLottery";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .param("lastTime", lastTime)
                .param("size", String.valueOf(size))
                .param("v", "1")
                .param("type", key)
                .buildGet();

        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], List<GoodsItem>>() {

                    @Override
                    public List<GoodsItem> call(byte[] response) {
                        try {
                            PBAboutGoods.PBGoodsResponse resp = PBAboutGoods.PBGoodsResponse.parseFrom(response);
                            if (resp != null) {
                                if (resp.getJcdataList().size() != 0) {
                                    return PBTransfer.toGoodsItems(resp);
                                }
                            }
                            // Unlike the other list fetchers in this class, an empty or missing
                            // reply emits a fresh empty ArrayList instead of null.
                            return new ArrayList<GoodsItem>();
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "fetchMyGoodsItems parse failed!"));
                        }
                    }
                });
    }

    /**
     * Sends a postal address edit to address/edit as a GET with a fixed version of "0" and emits
     * the parsed PBAddressResponse unchanged, so the caller reads its status itself.
     */
    public static Observable<PBAboutAddress.PBAddressResponse> saveAddress(String id, String name, String phone, String postCode, String address, String snId) {
        String url = AppConfig.HTTPS_P + "address/edit";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .param("id", id)
                .param("name", name)
                .param("phone", phone)
                .param("postcode", postCode)
                .param("address", address)
                .param("version", "0")
                .param("snid", snId)
                .buildGet();

        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutAddress.PBAddressResponse>() {

                    @Override
                    public PBAboutAddress.PBAddressResponse call(byte[] response) {
                        try {
                            PBAboutAddress.PBAddressResponse resp = PBAboutAddress.PBAddressResponse.parseFrom(response);
                            return resp;
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "uploadAddress parse failed!"));
                        }
                    }
                });
    }

    /**
     * Reads address/ls and converts at most one address with PBTransfer.parseAddress.
     */
    public static Observable<AddressItem> fetchAddresses(String snId) {
        String url = AppConfig.HTTPS_P + "address/ls";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .buildGet();

        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], AddressItem>() {

                    @Override
                    public AddressItem call(byte[] response) {
                        try {
                            PBAboutAddress.PBAddressResponse resp = PBAboutAddress.PBAddressResponse.parseFrom(response);
                            // Example: a reply holding three addresses emits only the first; a
                            // reply holding none emits null rather than failing.
                            return resp.getJcdataList().size() > 0 ? PBTransfer.parseAddress(resp.getJcdataList().get(0)) : null;
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "uploadAddress parse failed!"));
                        }
                    }
                });
    }

    /**
     * Posts a payment order to reward/order, the endpoint also used by createRechargeOrder and
     * RewardApi.createRewardOrder. amount and targetType become text by concatenation with "", and
     * a null extra is sent as an empty msg.
     */
    public static Observable<RewardTicketInfo> createLotteryOrder(final LotteryOrderPayActivity.PaymentRequest payReq) {
        String url = AppConfig.HTTPS_P + "reward/order";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .param("amount", payReq.amount + "")
                .param("channel", payReq.type)
                .param("targetId", payReq.goodsId)
                .param("targetType", payReq.targetType + "")
                .param("msg", payReq.extra == null ? "" : payReq.extra)
                .buildPost();
        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], RewardTicketInfo>() {

                    @Override
                    public RewardTicketInfo call(byte[] response) {
                        try {
                            PBAboutReward.PBRewardTicketResponse resp = PBAboutReward.PBRewardTicketResponse.parseFrom(response);
                            // RewardTicketInfo.parseResponse builds the emitted value; any
                            // exception it throws reaches the subscriber through onError like a
                            // parse failure.
                            return RewardTicketInfo.parseResponse(resp);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "Pay money and get order parse failed!"));
                        }
                    }
                });
    }

    /**
     * Builds the same reward/order POST from a ChargeRequest: payType goes out as channel, subject
     * as targetId and the request's channel field as targetType.
     */
    public static Observable<String> createRechargeOrder(final LotteryRechargeActivity.ChargeRequest payReq) {
        String url = AppConfig.HTTPS_P + "reward/order";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .param("amount", payReq.amount + "")
                .param("channel", payReq.payType)
                .param("targetId", payReq.subject)
                .param("targetType", payReq.channel + "")
                .param("msg", payReq.extra == null ? "" : payReq.extra)
                .buildPost();
        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], String>() {

                    @Override
                    public String call(byte[] response) {
                        try {
                            PBAboutReward.PBRewardTicketResponse resp = PBAboutReward.PBRewardTicketResponse.parseFrom(response);
                            // Emits only the charge string of the first jcdata entry; an empty
                            // jcdata list makes getJcdata(0) throw, which arrives as onError.
                            return resp.getJcdata(0).getCharge();
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "Pay money and get order parse failed!"));
                        }
                    }
                });
    }

    /**
     * Posts to pay/charge/score with the source argument sent as amount and appVersion as version,
     * and emits only the integer code of the PBUGCStatus reply, leaving its meaning to the
     * subscriber.
     */
    public static Observable<Integer> chargeScore(String source, String appVersion) {
        String url = AppConfig.HTTPS_P + "pay/charge/score";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .param("amount", source)
                .param("version", appVersion)
                .buildPost();
        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], Integer>() {

                    @Override
                    public Integer call(byte[] response) {
                        try {
                            PBAboutUGCStatus.PBUGCStatus resp = PBAboutUGCStatus.PBUGCStatus.parseFrom(response);
                            return resp.getCode();
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "Pay money and get order parse failed!"));
                        }
                    }
                });
    }

    /**
     * Posts phone, qq, alipay, wxpay and snid to address/editVirtual; id and type are sent as
     * text, with type going out under the name version.
     */
    public static Observable<PBTransfer.UgcStatus> saveVirtualAddress(int id, String phone, String qq, String alipay, String wxpay, String snId, int type) {
        String url = AppConfig.HTTPS_P + "address/editVirtual";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .param("id", id + "")
                .param("phone", phone)
                .param("alipay", alipay)
                .param("wxpay", wxpay)
                .param("qq", qq)
                .param("snid", snId)
                .param("version", type + "")
                .buildPost();
        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBTransfer.UgcStatus>() {

                    @Override
                    public PBTransfer.UgcStatus call(byte[] response) {
                        try {
                            PBAboutAddress.PBAddressResponse resp = PBAboutAddress.PBAddressResponse.parseFrom(response);
                            // The reply is read as a PBAddressResponse, but only its status is
                            // passed on, converted by PBTransfer.parsePBUGCStatus.
                            return PBTransfer.parsePBUGCStatus(resp.getStatus());
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "Pay money and get order parse failed!"));
                        }
                    }
                });
    }

    /**
     * Reads address/lsVirtual and, like fetchAddresses, emits the first entry through
     * PBTransfer.parseAddress or null when none is returned.
     */
    public static Observable<AddressItem> fetchVirtualAddresses() {
        String url = AppConfig.HTTPS_P + "address/lsVirtual";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .buildGet();

        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], AddressItem>() {

                    @Override
                    public AddressItem call(byte[] response) {
                        try {
                            PBAboutAddress.PBAddressResponse resp = PBAboutAddress.PBAddressResponse.parseFrom(response);
                            return resp.getJcdataList().size() > 0 ? PBTransfer.parseAddress(resp.getJcdataList().get(0)) : null;
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "uploadAddress parse failed!"));
                        }
                    }
                });
    }

    /**
     * Fetches goods/luckyCarousel with no parameters and leaves all list building, including empty
     * replies, to LuckyCarouselItem.parseList.
     */
    public static Observable<List<LuckyCarouselItem>> fetchLuckyCarousel() {
        String url = AppConfig.HTTPS_P + "goods/luckyCarousel";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .buildGet();

        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], List<LuckyCarouselItem>>() {

                    @Override
                    public List<LuckyCarouselItem> call(byte[] response) {
                        try {
                            PBAboutLuckyCarousel.PBLuckyCarouselResponse resp = PBAboutLuckyCarousel.PBLuckyCarouselResponse.parseFrom(response);
                            return LuckyCarouselItem.parseList(resp);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "uploadAddress parse failed!"));
                        }
                    }
                });
    }

    /**
     * Appends the int orderNo to the path, so 42 gives consumeReward/42, and emits a ConsumeReward
     * from the first jcdata entry; an empty list surfaces as onError through getJcdata(0).
     */
    public static Observable<ConsumeReward> fetchConsumeReward(int orderNo) {
        String url = AppConfig.HTTPS_P + "consumeReward/" + orderNo;
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .buildGet();

        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], ConsumeReward>() {

                    @Override
                    public ConsumeReward call(byte[] response) {
                        try {
                            PBAboutConsumeReward.PBConsumeRewardResponse resp = PBAboutConsumeReward.PBConsumeRewardResponse.parseFrom(response);
                            return ConsumeReward.fromProto(resp.getJcdata(0));
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "uploadAddress parse failed!"));
                        }
                    }
                });
    }

    /**
     * Pages orders with lastIdClient sent as lastId, plus size, mode and orderType converted to
     * decimal text; the whole PBOrderResponse goes to OrderResponse.fromProto, which builds the
     * emitted value.
     */
    public static Observable<OrderResponse> fetchOrders(String lastIdClient, int size, int mode, int orderType) {
        String url = AppConfig.HTTPS_P + "orders";
        Request request = new HttpClient2.RequestBuilder()
                .param("lastId", lastIdClient)
                .param("size", String.valueOf(size))
                .param("mode", String.valueOf(mode))
                .param("orderType", String.valueOf(orderType))
                .url(url)
                .buildGet();

        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], OrderResponse>() {

                    @Override
                    public OrderResponse call(byte[] response) {
                        try {
                            PBAboutOrder.PBOrderResponse resp = PBAboutOrder.PBOrderResponse.parseFrom(response);
                            return OrderResponse.fromProto(resp);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "getOrderResponse parse failed!"));
                        }
                    }
                });
    }
}
