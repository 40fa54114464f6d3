/*
 * Reply listing test results in datalist. score is a double, so a value of 2 is held as 2.0, and
 * useTime is an int that is 0 when unset.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexCreditMyTestBeanReply extends BaseReplyBeanLorlevex {


    public List<LorlevexMytestBean> datalist;

    public static class LorlevexMytestBean {
        /**
         * subTime : 2018-10-15 11:04
         * className : 计划复制笔试测试
         * score : 2
         * showClassName : 计划复制笔试测试-有答案解析
         * useTime : 0
         */

        public String subTime;
        public String className;
        public double score;
        public String showClassName;
        public int useTime;
    }
}
