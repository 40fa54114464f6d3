/*
 * Reply whose data holds meetingCount as an int and rate as a String. Any numeric use of rate
 * needs parsing first.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.competition.http.entity.BaseReplyBeanCompetitionService;

/**
 * 支委成员活动率reply
 */
public class PsersonalMeetingRateReply extends BaseReplyBeanCompetitionService {

    public DataBean data;

    public static class DataBean {
        public int meetingCount;
        public String rate;
    }
}
