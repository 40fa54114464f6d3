/*
 * Extends BaseReplyBeanMaster with success and a list of DataBean rows; unlike the other meeting
 * types here, startTime and endTime are strings, not longs.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

public class NewBrisaNixPlanListApply extends BaseReplyBeanMaster {

    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        public String startTime;
        public String endTime;
        public String meetingName;
        public String meetingId;
        public String type;
        public String status;

    }
}
