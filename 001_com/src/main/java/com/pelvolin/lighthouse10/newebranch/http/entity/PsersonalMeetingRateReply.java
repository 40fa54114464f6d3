/*
 * Holds a person's meeting figures in data: meetingCount as an int and rate as a String. Because
 * rate is not a number, it must be parsed before any arithmetic.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.competition.http.entity.BaseReplyBeanCompetitionService;

public class PsersonalMeetingRateReply extends BaseReplyBeanCompetitionService {

    public DataBean data;

    public static class DataBean {

        public int meetingCount;
        public String rate;
    }
}
