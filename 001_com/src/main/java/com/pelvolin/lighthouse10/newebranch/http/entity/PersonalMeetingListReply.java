/*
 * Holds one page of a person's meetings: paging numbers and a data list. Each DataBean gives a
 * meeting's name, its times as longs, its address, and its status codes as Strings.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

public class PersonalMeetingListReply extends BaseReplyBeanMaster {

    public int pageNo;
    public int pageSize;
    public int count;
    public List<DataBean> data;

    public static class DataBean {

        public String meetingId;
        public String meetingName;
        public long startTime;
        public long endTime;
        public String meetingAddress;
        public String meetingStatus;
        public String isplanFlag;
        public String personalStatus;
    }
}
