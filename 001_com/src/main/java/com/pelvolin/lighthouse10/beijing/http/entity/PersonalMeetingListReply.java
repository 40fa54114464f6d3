/*
 * One page of a person's meetings. Each row holds String statuses and long start and end times.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

/**
 * 个人参与的活动列表
 */
public class PersonalMeetingListReply extends BaseReplyBeanMaster {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        public String personalStatus;
        public String meetingId;
        public String meetingName;
        /**
         * isplanFlag is a String here but an int in OrgLifeDetailReply.
         */
        public String isplanFlag;
        public String meetingAddress;
        public String meetingStatus;
        /**
         * startTime and endTime are longs. If never assigned, they stay 0.
         */
        public long startTime;
        public long endTime;
    }
}
