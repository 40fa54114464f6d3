/*
 * Reply holding a ranking page: data has the caller's own rank and score, a rankme summary and the
 * ranked list. It extends the base reply class from the other package named in its import, not the
 * class of that name beside it.
 */
package com.pelvolin.lighthouse10.competition.http.entity;

import com.pelvolin.lighthouse.competition.http.entity.BaseReplyBeanCompetitionService;

import java.util.List;

public class RankingListReply extends BaseReplyBeanCompetitionService {

    public DataBean data;

    public static class RankListBean {

        /**
         * Every ranking field here is a String, numbers included, so sort or sum them only after
         * parsing.
         */
        public String myRank;
        public String gameRoundId;
        public String status;
        public String participationCount;
        public String id;
        public String orgName;
        public String totalOrgMember;
        public String totalScore;
        public String avgTime;
        public String avgScore;
        public String totalParticipateMember;
        public String totalParticipateMasses;
        public String participate;
        public String participantId;
        public String participationRatio;
        public String orgId;
        public String cityRank;
        public String gameId;

    }

    public static class DataBean {

        public String selfRank;
        public String nowTime;
        public RankmeBean rankme;
        public String selfScore;
        public List<RankListBean> rankList;

    }

    public static class RankmeBean {

        public String gameId;
        public String id;
        public String gameRoundId;
        /**
         * Unlike in RankListBean, the scores here are ints, while avgTime stays a String.
         */
        public int totalScore;
        public int avgScore;
        public String avgTime;
        public String participationRatio;

    }
}
