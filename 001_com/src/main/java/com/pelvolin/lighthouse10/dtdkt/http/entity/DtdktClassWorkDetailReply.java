package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

/**
 * Reply carrying one class work item under data: name, content, publish month, time and flag, plus
 * creation and update audit fields. ClassWorkDetail has the same fields as
 * DtdktClassWorkListReply.DataBean, so a list entry and a detail can be copied field by field.
 */
public class DtdktClassWorkDetailReply extends BaseReplyBeanDtdkt {

    public ClassWorkDetail data;

    public static class ClassWorkDetail{

        public String publishMonth;
        public String content;
        public String id;
        public String lastUpdateUserId;
        public String lastUpdateDatetime;
        public String createUserId;
        public String createDatetime;
        public String name;
        public String publishTime;
        public String publishFlag;
    }
}
