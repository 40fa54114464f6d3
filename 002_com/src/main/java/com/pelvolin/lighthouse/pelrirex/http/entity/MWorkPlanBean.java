/*
 * Carries a single work-plan record in its data field: text parts, a deleted flag, timestamps kept
 * as Strings, and an attachment list beside a separate attachment count.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class MWorkPlanBean extends BaseReplyBeanMaster2 {




    public DataBean data;


    public static class DataBean {


        public String id;
        public String weeklyId;
        public String person;
        public String problems;
        public String solution;
        public String content;
        public boolean del;
        public String lastWeekWorkPlanId;
        public String discoverProblems;
        public String completionStatus;
        public String completionStatement;
        public String remarks;
        public String createDatetime;
        public String lastUpdateDatetime;
        /**
         * attachmentCount is a separate number from appAttachments, and nothing here keeps the two
         * equal.
         */
        public int attachmentCount;
        public List<PELRIREXUploadPicBean> appAttachments;

    }
}
