package com.pelvolin.lighthouse.pelrirex.http.entity;

import java.util.List;

/**
 * 事件上报列表、审核提交
 */
public class EventCommonBody {

    public String title; // 标题
    public String summary; // 摘要
    public String pageNum;
    public String pageSize;
    public String id;
    /**
     * The codes here (0 draft, 1 publish) use a different numbering from
     * EventApply.DataBean.state, where 1 is draft. Do not copy one value into the other.
     */
    public String state; // 状态 0 草稿，1 发布，2 审核成功/驳回 3 上报给帮扶单位
    public List<PELRIREXUploadPicBean> appAttachments; // 列表
    public String teamCode;
    public String teamId;
    public String content; // 内容
    public String businessId; // 业务id，新增：工作交办新增id
    public String teamName;
    public String advice; // 上報給幫扶部門 意見
    public String idCardHash; // 身份证哈希值
}
