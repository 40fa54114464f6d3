/*
 * Paged reply of LearnBean items: datalist holds one page and data a single item, with pagenum,
 * totalpages and totalelements as int counters.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class PELRIREXDsxxListReply extends BaseReplyBeanAppoint {


    public List<LearnBean> datalist;

    /**
     * data has the same LearnBean shape as each datalist entry.
     */
    public LearnBean data;
    public int pagenum;
    public int totalpages;
    public int totalelements;

    public static class LearnBean {

        public String classify;//    对应的是类别的字典classify （如果中间有逗号分隔就是多选）
        public String teamId;
        public String teamCode;
        public String summary;//摘要
        public String title;
        public String content;
        public String createUserId;
        public String classify_dict;
        public String lastUpdateDatetime;
        public String createDatetime;//    发布时间
        public String teamName;
        public String id;
    }
}
