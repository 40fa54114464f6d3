/*
 * Reply built on BaseBean whose data lists exam questions; each question holds raw content, id,
 * options, type and answer strings, plus allOptions, a list of option objects.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.competition.http.entity.BaseBean;

import java.util.List;

public class LorlevexExamBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        /**
         * 1	单选题
         * 2	多选题
         * 3	判断
         */

        //解析json赋值
        public String content;
        public String id;
        public String options;
        public String type;
        public String answer;

        public List<LorlevexExamOptionsBean> allOptions;


    }
}
