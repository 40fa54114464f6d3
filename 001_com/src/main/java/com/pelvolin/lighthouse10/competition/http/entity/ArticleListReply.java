/*
 * Reply holding a list of articles; the audit fields are untyped Object, so callers must check
 * their runtime type before use.
 */
package com.pelvolin.lighthouse10.competition.http.entity;

import java.util.List;

public class ArticleListReply extends BaseReplyBeanCompetitionService {

    public boolean success;
    public List<DataBean> data;


    public static class DataBean {

        public String id;
        public String title;
        public String content;
        public Object createTime;
        public Object createBy;
        public Object modifyTime;
        public Object modifyBy;
        public String status;
        public String newsType;
    }
}
