/*
 * Holds a reply listing entries that each have an id, a program name and a manufacture value, plus
 * an untyped ext field.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.competition.http.entity.BaseReplyBeanCompetitionService;

import java.util.List;

public class SearchTypeReply extends BaseReplyBeanCompetitionService {

    public Object ext;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String programName;
        public String manufacture;
    }
}
