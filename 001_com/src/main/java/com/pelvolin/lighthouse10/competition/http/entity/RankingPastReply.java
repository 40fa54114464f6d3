/*
 * Reply listing past rounds, each with its start and end times as longs, a per-question score and
 * several string fields.
 */
package com.pelvolin.lighthouse10.competition.http.entity;

import java.util.List;

public class RankingPastReply extends BaseReplyBeanCompetitionService {

    public List<DataBean> data;

    public static class DataBean {

        public long startTime;
        public long endTime;
        public String id;
        public int subjectScore;
        public String gameId;
        public String difficultyLevelGroup;
        public String roundTitle;
        public String status;


    }
}
