/*
 * Extends WebHttpBaseReplyBean with a list of ListBean meeting entries.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

public class MeetingCalendarReply extends WebHttpBaseReplyBean {

    public List<ListBean> list;

    public static class ListBean {
        public String publishFlag;
        public long endTime;
        /**
         * Typed Object, so the assigned value keeps whatever runtime type it was given and readers
         * must check it before casting.
         */
        public Object absentList;
        public long startTime;
        public String meetingLog;
        public String planStatus;
        public String recorder;
        public String meetingName;
        public String personnelList;
        public String meetingId;
        public long publishTime;
        public String classificationId;
        public String meetingNum;
        public String branchId;
        public long planTime;
        public String meetingContent;
        public String isPlan;
        /**
         * Counts such as absentNum, meetingNum and actualNum are strings here, whereas
         * OrgLifeDetailReply holds them as ints, so values moved between the two need parsing.
         */
        public String absentNum;
        public String meetingAddress;
        public String speaker;
        public String planBeginStatus;
        public String branchName;
        public String planAdjustmentFlag;
        public String actualNum;

    }
}
