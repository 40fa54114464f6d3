/*
 * Reply carrying one exam's details: a duration, the attempt counts num and maxNum, maxScore, and
 * String id, status, name, passScore and remark.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

public class LorlevexMyExamReply extends BaseReplyBeanLorlevex {
    public DataBean data;

    public static class  DataBean {

        public int duration;
        public int maxNum;
        public int num;
        public int maxScore;
        public String examId;
        public String examStatus;
        public String name;
        /**
         * passScore is a String while maxScore is an int, so comparing the two needs a parse
         * first.
         */
        public String passScore;
        public String remark;
    }
}
