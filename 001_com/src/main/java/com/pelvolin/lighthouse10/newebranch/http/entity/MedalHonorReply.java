/*
 * Reply built on BaseReplyBeanCompetitionService rather than BaseReplyBean85. It carries a success
 * flag and a DataBean holding a single boolean, goodOrg.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.competition.http.entity.BaseReplyBeanCompetitionService;

public class MedalHonorReply extends BaseReplyBeanCompetitionService{

    public DataBean data;
    public boolean success;

    public static class DataBean {

        public boolean goodOrg;
    }
}
