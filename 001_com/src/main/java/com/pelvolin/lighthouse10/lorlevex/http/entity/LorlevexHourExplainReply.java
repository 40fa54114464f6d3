/*
 * Reply whose datalist holds entries with pcode, pcodeName and pcodeValue, pkeyCode and pkeyName,
 * an order id and audit times. createUserId, lastUpdateUserId and premarks are untyped Object,
 * while id and del are boxed, so any of them can be null.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexHourExplainReply extends BaseReplyBeanLorlevex {

    public List<NetHourExplain> datalist;

    public static class NetHourExplain {
        public String orderId;
        public String createDatetime;
        public Object createUserId;
        public String lastUpdateDatetime;
        public Object lastUpdateUserId;
        public String pcodeName;
        public String pcode;
        public String pcodeValue;
        public Integer id;
        public String pkeyCode;
        public String pkeyName;
        public Object premarks;
        public Boolean del;

    }
}
