/*
 * Reply listing test results in datalist; each entry holds class names, a double score, an int
 * useTime and the submit time as text.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexCreditMyTestBeanReply extends BaseReplyBeanLorlevex {

    public List<LorlevexMytestBean> datalist;

    public static class LorlevexMytestBean {

        public String className;
        public String showClassName;
        public double score;
        public int useTime;
        public String subTime;

    }
}
