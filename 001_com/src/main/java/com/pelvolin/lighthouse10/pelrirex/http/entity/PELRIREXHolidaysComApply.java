/*
 * Request body shared by holiday operations. It holds applicant details, leave dates and day
 * counts, approval fields (pass, opinion, comment, type), process instance, task and vacation ids,
 * paging and attachments. Every value is a String except the attachment list.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadPicBean;

import java.util.List;

public class PELRIREXHolidaysComApply {

    public String id;// 从详情页带入的id
    public String memberName;
    public String telephone;
    public String memberTyp;
    public String memberType;//申请人类型（1.队员2.队长（书记）
    public String idCardHash;
    public String endTime;
    public String vacationDays;
    public String days;
    public String sfRemedial;
    public String reason;
    public String vacationType;//假期类型
    public String pass;// 标注确认默认 1拒绝默认是1的
    public String opinion;
    public String comment;
    public String type;
    public String terminateTime;

    public String processInstanceId;
    public String vacationId;
    public String realVacationDays;
    public String status;
    /**
     * pageNum and pageSize are strings, so page numbers are converted to text before they are set.
     */
    public String pageNum;
    public String pageSize;
    public String categoryDict;

    public String taskId;

    public List<PELRIREXUploadPicBean> appAttachments;
    public String applyId;

}
