/*
 * Lists per-course study state, where each entry pairs a courseId with an int studyStatus and a
 * long studyTimes.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktLearnStatusReply extends BaseReplyBeanDtdkt {

    public List<DataBean> data;


    public static class DataBean {

        public int studyStatus;
        public long studyTimes;
        public String courseId;

    }

}
