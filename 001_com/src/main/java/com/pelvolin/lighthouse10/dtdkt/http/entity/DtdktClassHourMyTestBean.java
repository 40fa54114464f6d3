/*
 * Reply listing test records, each with exam id and name, user score, time used and audit fields,
 * together with a top-level count.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktClassHourMyTestBean extends BaseReplyBeanDtdkt {

    public int count;

    public List<DtdktClassHourBean> data;

    public static class DtdktClassHourBean {

        public String userId;
        public String examId;
        public String examName;
        public String userScore;
        /**
         * Boxed Long, so a missing useTime stays null rather than 0; check for null before
         * unboxing.
         */
        public Long useTime;
        public String createDatetime;
        public String createUserId;
        public String lastUpdateDatetime;
        public String lastUpdateUserId;
        public String delFlag;
        public String id;


    }
}
