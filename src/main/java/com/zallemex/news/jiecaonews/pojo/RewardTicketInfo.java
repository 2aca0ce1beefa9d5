/*
 * Converts a protobuf reward-ticket response into plain public-field objects: parseResponse walks
 * the ticket list through parseRewardTicket and copies the status through parseUgcStatus. Each of
 * the three parsers returns null for null input.
 */
package com.zallemex.news.jiecaonews.pojo;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutReward;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;

import java.util.ArrayList;
import java.util.List;

public class RewardTicketInfo {


    public UgcStatus status;

    public List<RewardTicket> tickets;

    public static RewardTicketInfo parseResponse(
            PBAboutReward.PBRewardTicketResponse response) {
        if (response == null) {
            return null;
        }
        RewardTicketInfo info = new RewardTicketInfo();
        List<PBAboutReward.PBRewardTicket> list = response.getJcdataList();
        // A null list leaves tickets null, while an empty list gives an empty ArrayList; a null
        // element adds a null entry, since parseRewardTicket returns null for it.
        if (list == null) {
            info.tickets = null;
        } else {
            info.tickets = new ArrayList<>();
            for (PBAboutReward.PBRewardTicket ticket : list) {
                RewardTicket newTicket = parseRewardTicket(ticket);
                info.tickets.add(newTicket);
            }
        }

        // The status is parsed separately from the tickets, so a null status still yields an info
        // that keeps its tickets.
        info.status = parseUgcStatus(response.getStatus());

        return info;
    }

    public static UgcStatus parseUgcStatus(PBAboutUGCStatus.PBUGCStatus pbUGCStatus) {
        if (pbUGCStatus == null) {
            return null;
        }
        UgcStatus status = new UgcStatus();

        status.code = pbUGCStatus.getCode();
        status.hasMore = pbUGCStatus.getHasMore();
        status.msg = pbUGCStatus.getMsg();
        status.version = pbUGCStatus.getVersion();
        return status;
    }

    public static RewardTicket parseRewardTicket(PBAboutReward.PBRewardTicket ticket) {
        if (ticket == null) {
            return null;
        }
        RewardTicket rewardTicket = new RewardTicket();
        rewardTicket.charge = ticket.getCharge();
        // Stores the list the protobuf getter returns as is; no copy is made here.
        rewardTicket.lotteryNos = ticket.getLotteryNosList();
        return rewardTicket;
    }

    public static class UgcStatus {
        public int version;//版本
        public int hasMore  ;//是否有更多
        public int code;//错误码
        public String msg;//错误提示信息
    }

    public static class RewardTicket {
        public String charge;
        public List<Integer> lotteryNos;//彩票号

    }

}
