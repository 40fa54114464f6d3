/*
 * Reply that carries one work plan in data, with its person, problems, solution, completion fields
 * and attachments, and turns completionStatus into display text.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadPicBean;

import android.text.TextUtils;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class WorkPlanBean extends BaseReplyBeanMaster2 {

    public DataBean data;

    public static class DataBean {

        public String id;
        public String createDatetime;
        public String lastUpdateDatetime;
        public boolean del;
        public String person;
        public String problems;
        public String content;
        public String solution;
        public String weeklyId;
        public String discoverProblems;
        public String completionStatus;
        public String completionStatement;
        public String remarks;
        /**
         * An int here, so it reads 0 when never set.
         */
        public int attachmentCount;
        public String lastWeekWorkPlanId;
        public List<PELRIREXUploadPicBean> appAttachments;

        /**
         * Null or empty gives "--", exactly "1" gives the completed label, and any other text,
         * such as "0" or "2", gives the not-completed label.
         */
        public String getCompletionStatus() {
            if (TextUtils.isEmpty(completionStatus)) {
                return "--";
            } else if (!TextUtils.isEmpty(completionStatus) && completionStatus.equals("1")) {
                return "已完成";
            } else {
                return "未完成";
            }
        }
    }
}
