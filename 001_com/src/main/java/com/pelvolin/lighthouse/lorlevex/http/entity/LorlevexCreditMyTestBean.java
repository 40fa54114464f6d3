/*
 * Reply listing test records in data as DtdktClassHourBean entries, each holding ids, timestamps,
 * an exam name and a score.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

/**
 * 类描述：我的测试列表-bean
 */
public class LorlevexCreditMyTestBean extends BaseReplyBeanLorlevex {

    public List<DtdktClassHourBean> data;

    /**
     * One test record. userScore stays a string such as 50.0, while useTime is a boxed Long, so it
     * is null rather than 0 when unset.
     */
    public static class DtdktClassHourBean {
        /**
         * id : 541956354251522592
         * lastUpdateDatetime : 2019-01-09 18:34:37
         * createDatetime : 2019-01-09 18:34:37
         * examId : 437281834349948928
         * examName : 初任笔试（按等级多选题）测试
         * userId : 219562419970310144
         * userScore : 50.0
         * useTime : 0
         * delFlag : 0
         * lastUpdateUserId : 219562419970310144
         * createUserId : 219562419970310144
         */

        public String id;
        public String lastUpdateDatetime;
        public String createDatetime;
        public String examId;
        public String examName;
        public String userId;
        public String userScore;
        /**
         * Because the type is boxed, unboxing an unset value throws NullPointerException.
         */
        public Long useTime;
        public String delFlag;
        public String lastUpdateUserId;
        public String createUserId;

    }
}
