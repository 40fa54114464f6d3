/*
 * Reply built on the competition service's reply base, carrying one DataBean whose rate is a
 * String and whose meetingCount is an int.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.competition.http.entity.BaseReplyBeanCompetitionService;

public class PsersonalMeetingRateReply extends BaseReplyBeanCompetitionService {


    public DataBean data;

    public static class DataBean {
        public String rate;
        public int meetingCount;
    }
}
