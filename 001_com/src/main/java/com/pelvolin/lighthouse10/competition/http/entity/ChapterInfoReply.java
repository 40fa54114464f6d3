/*
 * Reply listing chapters by id and title; totalSubject arrives as a String, not a number.
 */
package com.pelvolin.lighthouse10.competition.http.entity;

import java.util.List;

public class ChapterInfoReply extends BaseReplyBeanCompetitionService {

    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String title;
        public String totalSubject;
    }
}
