/*
 * Reply holder listing per-course study state: each entry pairs a courseId with an int studyStatus
 * and a long studyTimes.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktLearnStatusReply extends BaseReplyBeanDtdkt{

    public List<DataBean> data;

    public static class DataBean {
        public String courseId;
        public int studyStatus;
        public long studyTimes;
    }
}
