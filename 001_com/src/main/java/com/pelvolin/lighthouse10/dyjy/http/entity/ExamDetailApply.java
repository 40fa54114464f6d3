package com.pelvolin.lighthouse10.dyjy.http.entity;

/**
 * 考试详情
 */
public class ExamDetailApply {
    public String orgId;
    public String orgCode;
    public String orgName;
    /**
     * unifiedId is a long, matching ExamListReply.DataBean.unifiedId.
     */
    public long unifiedId;// 考试id
    public String userId; // 用户 hash
    public String userHash;
    public String userName;// 用户名字
    public int versionUnifiedUserRel;// 版本号唯一 初次为 0
}
