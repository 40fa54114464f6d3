package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class LorlevexLearnStatusReply extends BaseReplyBeanDtdkt {


    /**
     * data : [{"courseId":"402880816ece2a68016ed85b097304b0","studyTimes":20451,"studyStatus":1}]
     */

    public List<DataBean> data;


    public static class DataBean {
        /**
         * courseId : 402880816ece2a68016ed85b097304b0
         * studyTimes : 20451
         * studyStatus : 1
         */

        public String courseId;

        /**
         * studyTimes is a long, e.g. 20451, and studyStatus an int code, e.g. 1.
         * LorlevexCreditRecord uses String studyTimes instead.
         */
        public long studyTimes;


        public int studyStatus;
    }
}
