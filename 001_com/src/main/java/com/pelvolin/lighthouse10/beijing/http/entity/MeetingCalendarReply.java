/*
 * Meeting calendar reply on BaseReplyBean85: a list of ListBean meetings, with times as longs and
 * most other values, even counts, as strings.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class MeetingCalendarReply extends BaseReplyBean85 {

    public List<ListBean> list;

    public static class ListBean {

        public String meetingId;
        public String meetingName;
        /**
         * startTime, planTime and endTime are longs whose unit this class does not fix.
         */
        public long startTime;
        public long planTime;
        public long endTime;
        public String meetingAddress;
        public String recorder;
        public String speaker;
        public String meetingNum;
        public String actualNum;
        public String meetingLog;
        public String meetingContent;
        public String branchId;
        public String branchName;
        public String publishFlag;
        public long publishTime;
        public String absentNum;
        /**
         * personnelList is a single string here, not a list, and absentList is an untyped Object,
         * so readers must parse or type-check both.
         */
        public String personnelList;
        public Object absentList;
        public String classificationId;
        public String planStatus;
        public String planBeginStatus;
        public String planAdjustmentFlag;
        public String isPlan;


    }
}
