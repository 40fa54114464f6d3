/*
 * Reply holding one class exam with its id, name, status, num and maxNum, maximum score, duration
 * and remark.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

public class LorlevexClassExamReply extends BaseReplyBeanLorlevex {


    public ClassExamInfo data;

    public static class ClassExamInfo {

        public String examId;
        public String name;
        public String examStatus;
        public String num;
        public String maxNum;
        /**
         * maxScore is an int, while num, maxNum and duration are strings, so any numeric use of
         * those needs parsing.
         */
        public int maxScore;
        public String duration;
        public String remark;
    }

}
