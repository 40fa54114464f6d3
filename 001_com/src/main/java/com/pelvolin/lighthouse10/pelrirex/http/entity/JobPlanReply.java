/*
 * Work-plan reply in two shapes: a paged datalist of plan entries, or a week summary in data
 * holding its own workPlanList. The getters on each entry turn empty values into "0" or "--" and
 * turn completionStatus into a label.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import android.text.TextUtils;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.util.ArrayList;
import java.util.List;

public class JobPlanReply extends BaseReplyBeanAppoint {

    public int pagenum;
    public int totalpages;
    public int pagerealsize;
    public int totalelements;
    public int pagesize;
    public List<JobPlanBean> datalist;
    /**
     * Week view: team name, week id, entry count and week time, with the entries in workPlanList.
     */
    public DataBean data;

    public static class DataBean {
        public String teamName;
        public String weekId;
        public String weekWorkSize;
        public String weekTime;
        public ArrayList<JobPlanBean> workPlanList;
    }

    /**
     * Declared without static, so creating one in Java code needs an enclosing JobPlanReply
     * instance.
     */
    public class JobPlanBean {

        public String completionStatus;
        public String lastWeekWorkPlanId;
        public String discoverProblems;
        /**
         * Held as a String here, unlike the int attachmentCount in MWorkPlanBean.
         */
        public String attachmentCount;
        public String weeklyId;
        public String content;
        public String id;
        public List<PELRIREXUploadPicBean> appAttachments;
        public String completionStatement;
        public String person;
        public String problems;
        public String remarks;
        public String solution;

        /**
         * Null or empty gives "0"; any other value is returned unchanged.
         */
        public String getAttachmentCount() {
            if (TextUtils.isEmpty(attachmentCount)) return "0";
            return attachmentCount;
        }

        /**
         * Null or empty gives "--", "1" gives 已完成 (completed), and any other value, for example
         * "0", gives 未完成 (not completed).
         */
        public String getCompletionStatus() {
            if (TextUtils.isEmpty(completionStatus)) return "--";
            else if (!TextUtils.isEmpty(completionStatus) && completionStatus.equals("1"))
                return "已完成";
            else return "未完成";

        }

        /**
         * Null or empty gives "--" so the screen shows a placeholder instead of a blank.
         */
        public String getCompletionStatement() {
            if (TextUtils.isEmpty(completionStatement)) return "--";
            return completionStatement;
        }

    }
}
