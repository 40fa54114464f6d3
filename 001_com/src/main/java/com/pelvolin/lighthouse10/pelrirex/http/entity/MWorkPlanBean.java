/*
 * Single work-plan entry in data, with its completion details, problems and solution, person,
 * remarks and attachments.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class MWorkPlanBean extends BaseReplyBeanMaster2 {

    public DataBean data;

    public static class DataBean {

        public String completionStatus;
        public String lastWeekWorkPlanId;
        public String createDatetime;
        public String discoverProblems;
        public boolean del;
        public String lastUpdateDatetime;
        /**
         * An int here, while JobPlanReply.JobPlanBean keeps attachmentCount as a String and
         * substitutes "0" for empty.
         */
        public int attachmentCount;
        public String weeklyId;
        public String content;
        public String id;
        public List<PELRIREXUploadPicBean> appAttachments;
        public String completionStatement;
        public String person;
        public String problems;
        public String remarks;
        public String solution;

    }
}
