/*
 * Reply built on the competition BaseBean that lists exam questions in data. Each question keeps
 * its options as a raw JSON string in options, next to allOptions, a typed list of
 * LorlevexExamOptionsBean.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.competition.http.entity.BaseBean;

import java.util.List;

/**
 * Description: 测试bean
 */
public class LorlevexExamBean extends BaseBean{

    /**
     * data : [{"content":"测试是谁啊啊啊","score":0,"answer":"","type":"0","id":220814539261558784,"options":"[{\"optionName\":0,\"optionContent\":\"12312\"},{\"optionName\":1,\"optionContent\":\"3123\"},{\"optionName\":2,\"optionContent\":\"123\"},{\"optionName\":3,\"optionContent\":\"3123\"}]"},{"content":"测试题目","score":0,"answer":"","type":"1","id":220814539261687808,"options":"[{\"optionName\":0,\"optionContent\":\"接口调哪啦\"},{\"optionName\":1,\"optionContent\":\"还在等什么\"},{\"optionName\":2,\"optionContent\":\"还不接\"},{\"optionName\":3,\"optionContent\":\"哦了\"}]"}]
     */

    public List<DataBean> data;

    /**
     * One question; the score key shown in the sample has no matching field in this class.
     */
    public static class DataBean {
        /**
         * content : 测试是谁啊啊啊
         * score : 0
         * answer :
         * type : 0
         * id : 220814539261558784
         * options : [{"optionName":0,"optionContent":"12312"},{"optionName":1,"optionContent":"3123"},{"optionName":2,"optionContent":"123"},{"optionName":3,"optionContent":"3123"}]
         */
        public String content;
        public String answer;
        public String type;
        public String id;
        public String options;
        /**
         * Typed option list kept next to the raw options string; nothing in this class fills it
         * from that string.
         */
        public List<LorlevexExamOptionsBean> allOptions;
    }
}
