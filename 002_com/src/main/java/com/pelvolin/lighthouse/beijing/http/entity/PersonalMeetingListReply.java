/*
 * Paged reply of meetings built on BaseReplyBeanMaster rather than BaseReplyBean85; each DataBean
 * holds start and end times as longs, plus meeting and personal status as strings.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

public class PersonalMeetingListReply extends BaseReplyBeanMaster {



    public int pageNo;
    public int pageSize;
    public int count;
    public List<DataBean> data;

    public static class DataBean {

        public long endTime;
        public String meetingId;
        public String meetingName;
        public String meetingStatus;
        public String personalStatus;
        public String meetingAddress;
        public long startTime;
        public String isplanFlag;
    }
}
