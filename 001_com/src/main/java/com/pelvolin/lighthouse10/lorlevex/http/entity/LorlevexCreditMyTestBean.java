package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

/**
 * Records arrive as a list under data; this nested DtdktClassHourBean is a separate class from the
 * one in LorlevexCreditRecord.
 */
public class LorlevexCreditMyTestBean extends BaseReplyBeanLorlevex {

    public List<DtdktClassHourBean> data;

    public static class DtdktClassHourBean {


        public String examId;
        public String examName;
        public String userId;
        public String userScore;
        public String id;
        public String delFlag;
        public String createUserId;
        public String createDatetime;
        public String lastUpdateDatetime;
        public String lastUpdateUserId;
        /**
         * useTime is a boxed Long, so it is null when absent rather than zero.
         */
        public Long useTime;
    }

}
