/*
 * Fetches a follow-update count from the protobuf API and keeps the last successful value in a
 * static field, which the getter reads and the reset method sets back to 0.
 */
package com.zallemex.news.jiecaonews.util;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class FollowUpdateCounter {

    private static int followUpdatedNum;

    public static Observable<Integer> fetchFollowUpdatedNum() {

        return ApiServicePool.createProtobufApi().fetchFollowUgcUpdatedNum()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<PBAboutUGCMoment.PBUGCNumResponse, Integer>() {
                    @Override
                    public Integer call(PBAboutUGCMoment.PBUGCNumResponse response) {
                        // A non-zero status emits 0 but leaves the stored count untouched, so
                        // getFollowUpdatedNum still returns the earlier value.
                        if(response.getStatus().getCode() == 0) {
                            followUpdatedNum = response.getNum();
                            return followUpdatedNum;
                        } else {
                            return 0;
                        }
                    }
                });

    }

    public static int getFollowUpdatedNum() {
        return followUpdatedNum;
    }

    public static void resetFollowUpdatedNum() {
        followUpdatedNum = 0;
    }

}
