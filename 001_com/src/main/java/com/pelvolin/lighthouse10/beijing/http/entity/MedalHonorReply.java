/*
 * Extends BaseReplyBeanCompetitionService rather than BaseReplyBean85 and nests a DataBean whose
 * only field is the goodOrg flag.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.competition.http.entity.BaseReplyBeanCompetitionService;

public class MedalHonorReply extends BaseReplyBeanCompetitionService {

    public boolean success;
    public DataBean data;

    public static class DataBean {

        public boolean goodOrg;
    }
}
