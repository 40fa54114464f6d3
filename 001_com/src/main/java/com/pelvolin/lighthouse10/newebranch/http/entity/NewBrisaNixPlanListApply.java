/*
 * Extends BaseReplyBeanMaster with a success flag and a list of meetings. Each meeting has an id,
 * name, status and type, with start and end times kept as strings instead of longs.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

public class NewBrisaNixPlanListApply extends BaseReplyBeanMaster {

    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        public String endTime;
        public String meetingId;
        public String meetingName;
        public String startTime;
        public String status;
        public String type;
    }
}
