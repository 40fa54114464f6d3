/*
 * Reply holding one entry in data with id, codeX, status, description and value, all typed as
 * String.
 */
package com.pelvolin.lighthouse10.competition.http.entity;

public class SubjectIdReply extends BaseReplyBeanCompetitionService {

    public boolean success;
    public DataBean data;


    public static class DataBean {

        public String id;
        public String codeX;
        public String status;
        public String description;
        public String value;
    }
}
