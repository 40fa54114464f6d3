/*
 * Request body for adding or editing one work-plan entry, carrying its text fields and attachments
 * as uploaded-picture beans.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import java.util.List;

public class AddJobPlanBody {
    public String id;
    public String content;
    public String attachmentCount;
    public String solution;
    public String person;
    public String discoverProblems;
    public String completionStatus;
    public String completionStatement;
    public String problems;
    public String remarks;
    /**
     * Same PELRIREXUploadPicBean list type that the reply beans use for attachments.
     */
    public List<PELRIREXUploadPicBean> appAttachments;
    public String lastWeekWorkPlanId;
    public String temporaryId;
}
