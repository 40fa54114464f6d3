/*
 * Reply whose list holds one ListBean per meeting. Each ListBean carries ids, branch, name,
 * address, content, log, speaker and recorder as strings. It also holds plan and publish flags and
 * attendance counts as strings, and start, end, plan and publish times as longs.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 名称:党员活动的响应实体类<br>
 */

public class MeetingCalendarReply extends BaseReplyBean85{

    public List<ListBean> list;

    public static class ListBean {

        public String absentNum;
        public String actualNum;
        public String branchId;
        public String branchName;
        public String classificationId;
        public long endTime;
        public String isPlan;
        public String meetingAddress;
        public String meetingContent;
        public String meetingId;
        public String meetingLog;
        public String meetingName;
        public String meetingNum;
        /**
         * A single String rather than a collection, so any parsing into people happens outside
         * this class.
         */
        public String personnelList;
        public String planAdjustmentFlag;
        public String planBeginStatus;
        public String planStatus;
        public long planTime;
        public String publishFlag;
        public long publishTime;
        public String recorder;
        public String speaker;
        public long startTime;
        /**
         * Typed Object, so what it holds at runtime depends on whatever fills it, and callers must
         * check before casting.
         */
        public Object absentList;
    }
}
