package com.pelvolin.lighthouse.pelrirex.http.entity;

import java.util.List;

/**
 * 新增工作周报
 */
public class AddJobPlanBody {

    public String content; // 工作内容
    public String person; // 责任人
    /**
     * Sent as the string "0" or "1", not as a number or boolean.
     */
    public String completionStatus; // 完成情况 0未完成 1已完成
    public String completionStatement; // 完成情况表述
    public String problems; // 存在问题
    public String solution; // 解决办法
    public String remarks; // 备注
    public String discoverProblems; // 发现问题解决情况
    public List<PELRIREXUploadPicBean> appAttachments;
    /**
     * Sent as given; nothing here derives it from appAttachments.size().
     */
    public String attachmentCount; // 附件总个数
    public String lastWeekWorkPlanId; // 上周的关联id
    public String id;
    public String temporaryId; // 临时附件id
}
