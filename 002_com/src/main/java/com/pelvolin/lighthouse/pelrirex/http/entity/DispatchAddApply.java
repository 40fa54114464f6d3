/*
 * Request body sent to create or edit a work assignment, carrying sender, receiver, title,
 * content, attachments and an int status flag.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import java.util.List;

/**
 * 新增工作交办
 */
public class DispatchAddApply {

    public String id; // 修改使用
    public String teamCode;
    public String teamName;
    public String sender; // 登录人
    public String title; // 标题
    public String teamId;
    public String receiverName;
    public String receiver; // 工作对象
    public String content; // 交办内容
    public int status; // 0 草稿，1 发布
    public List<PELRIREXUploadPicBean> appAttachments; // 文件列表
}
