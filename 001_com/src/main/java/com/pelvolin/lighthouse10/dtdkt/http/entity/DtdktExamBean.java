package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse.competition.http.entity.BaseBean;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktExamOptionsBean;

import java.util.List;

/**
 * Holds a list of exam questions, each with content, score, answer, type, sort key and audit
 * fields, and options held both as one options string and as an allOptions list.
 */
public class DtdktExamBean extends BaseBean {

    public List<DataBean> data;

    /**
     * Score and sort arrive as strings, so they need parsing before arithmetic or numeric
     * ordering.
     */
    public static  class DataBean {
        public String id;
        public String content;
        public String score;
        public String answer;
        public String options;
        public List<DtdktExamOptionsBean> allOptions;
        public String type;
        public String sort;


        public String examId;
        public String delFlag;
        public String createUserId;
        public String createDatetime;
        public String lastUpdateUserId;
        public String lastUpdateDatetime;
    }
}
