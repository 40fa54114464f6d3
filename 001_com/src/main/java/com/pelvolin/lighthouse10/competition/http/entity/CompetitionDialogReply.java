/*
 * Reply listing dialog entries; only content and status are typed as String, while the others are
 * Object, so callers must check what each holds at runtime.
 */
package com.pelvolin.lighthouse10.competition.http.entity;

import java.util.List;

public class CompetitionDialogReply extends BaseReplyBeanCompetitionService {

    public boolean success;
    public List<DataBean> data;


    public static class DataBean {

        public Object id;
        public Object title;
        public String content;
        public Object createTime;
        public Object createBy;
        public Object modifyTime;
        public Object modifyBy;
        public String status;
        public Object newsType;
        public Object articleUrl;
        public Object roundId;
    }
}
