/*
 * Request body for weekly data. Every field is a String except the attachment list, so counts such
 * as workPlanCount and attachmentCount are held as text rather than as numbers.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import java.util.List;

public class WeeklyCommonBody {
    public String person;
    public String problems;
    public String solution;
    public String remarks;
    public String weekId;
    public String weeklyId;
    public String id;
    public String content;
    public String status;
    public String lastWeekWorkPlanId;
    public String discoverProblems;
    public String completionStatus;
    public String completionStatement;
    public String workPlanCount;
    public String temporary;
    public String temporaryId;
    public List<PELRIREXUploadPicBean> appAttachments;
    public String selWeekId;
    public String workPlanId;
    public String attachmentCount;
}
