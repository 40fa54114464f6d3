/*
 * Holds a list of per-course entries. Each entry pairs a course id with a long study-time count
 * and an int study status.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class LorlevexLearnStatusReply extends BaseReplyBeanDtdkt {

    public List<DataBean> data;

    public static class DataBean {

        public long studyTimes;
        public String courseId;
        public int studyStatus;
    }
}
