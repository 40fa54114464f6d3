/*
 * Paged reply on BaseReplyBeanCompetitionService. It holds join counts and a join rate as strings,
 * page numbers, a success flag, and a list of DataBean entries. Each entry names a meeting with
 * its type, its inType and long start and end times.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.competition.http.entity.BaseReplyBeanCompetitionService;

import java.util.List;

/**
 * 名称:党员详情响应实体类<br>
 */

public class MemberDetailReply extends BaseReplyBeanCompetitionService{

    public String joinActCounts;
    public String joinActRate;
    public int pageNo;
    public int pageSize;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        public String  inType;
        public String type;
        public String meetingId;
        public String  meetingName;
        public long endTime;
        public long startTime;
    }
}
