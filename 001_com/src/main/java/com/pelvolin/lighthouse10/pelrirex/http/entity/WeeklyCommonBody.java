/*
 * Holds a weekly work item that links week, weekly, work plan and temporary ids with problem,
 * solution and completion text, plus attachments.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import java.util.List;

public class WeeklyCommonBody {
    
    public String id;
    public String weekId;
    public String selWeekId;
    public String weeklyId;
    public String lastWeekWorkPlanId;
    public String workPlanId;
    public String temporaryId;
    public String discoverProblems;
    public String solution;
    public String completionStatus;
    public String completionStatement;
    public String status;
    public String problems;
    public String temporary;
    public String content;
    public String remarks;
    /**
     * The counts here are strings, while WorkPlanBean.DataBean holds attachmentCount as an int.
     */
    public String workPlanCount;
    public String person;
    public String attachmentCount;
    public List<PELRIREXUploadPicBean> appAttachments;

}
