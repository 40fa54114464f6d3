/*
 * Paged reply on BaseReplyBeanCompetitionService: success, page fields, joinActRate and
 * joinActCounts as strings, and DataBean meeting rows with long start and end times.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.competition.http.entity.BaseReplyBeanCompetitionService;

import java.util.List;

public class MemberDetailReply extends BaseReplyBeanCompetitionService {

    public boolean success;
    public int pageSize;
    public int pageNo;
    public String joinActRate;
    public String joinActCounts;
    public List<DataBean> data;

    public static class DataBean {

        public String type;
        public String meetingName;
        public long endTime;
        public String meetingId;
        public long startTime;
        public String inType;
    }
}
