/*
 * Reply describing one class exam in ClassExamInfo.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

public class LorlevexClassExamReply extends BaseReplyBeanLorlevex {

    public ClassExamInfo data;

    public static class ClassExamInfo {

        public String duration;
        public String num;
        public String remark;
        public String maxNum;
        public String name;
        public String examId;
        public String examStatus;
        /**
         * maxScore is the only int. duration, num and maxNum are Strings and must be parsed before
         * any arithmetic.
         */
        public int maxScore;
    }


}
