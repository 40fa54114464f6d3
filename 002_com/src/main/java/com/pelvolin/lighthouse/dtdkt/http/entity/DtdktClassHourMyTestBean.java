/*
 * Response bean for a list of test records: a count field beside the list, where each record holds
 * exam and user identifiers, string timestamps, a string score and a nullable Long useTime.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktClassHourMyTestBean extends BaseReplyBeanDtdkt {
    public int count;
    public List<DtdktClassHourBean> data;

    public static class DtdktClassHourBean {
        public String createDatetime;
        public String createUserId;
        public String delFlag;
        public String examId;
        public String examName;
        public String id;
        public String lastUpdateDatetime;
        public String lastUpdateUserId;
        public Long useTime;
        public String userId;
        public String userScore;
    }
}
