/*
 * Converts a lucky-carousel protobuf response into a list of items. Each item carries an id, a
 * name, a price and the lucky user's profile, built through UserProfile.fromDetailInfo.
 */
package com.zallemex.news.jiecaonews.pojo;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutLuckyCarousel.PBLuckyCarousel;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutLuckyCarousel.PBLuckyCarouselResponse;

import java.util.ArrayList;
import java.util.List;

public class LuckyCarouselItem {
    public String encodedId;
    public String name;
    public int price;
    public UserProfile luckyUser;

    /**
     * A null response gives null and a response with no entries gives an empty list, so a null
     * result means only that no response was passed.
     */
    public static List<LuckyCarouselItem> parseList(PBLuckyCarouselResponse response){
        if (response == null){
            return null;

        }else {
            List<LuckyCarouselItem> list = new ArrayList<>();
            List<PBLuckyCarousel> dataList = response.getJcdataList();
            if (dataList == null || dataList.size() == 0){
                return list;
            }else {
                for (PBLuckyCarousel pbLuckyCarousel:dataList){
                    LuckyCarouselItem item = new LuckyCarouselItem();
                    item.encodedId = pbLuckyCarousel.getEncodedId();
                    item.name = pbLuckyCarousel.getName();
                    item.price = pbLuckyCarousel.getPrice();
                    // A new UserProfile is built for each item. fromDetailInfo leaves rewardCount
                    // and inviteCode at their defaults.
                    item.luckyUser = UserProfile.fromDetailInfo(pbLuckyCarousel.getLuckyUser());
                    list.add(item);
                }
            }
            return list;
        }
    }
}
