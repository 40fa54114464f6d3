/*
 * Holds one study material's detail: title, content, audit times as longs, and a version.
 * attachmentList holds AttachmentListBean entries, each giving an attachment's id, type, address,
 * owning id and its own audit fields.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class StudyMaterialDetailReply extends BaseReplyBean85 {

    public String studyMaterialTitle;
    public String studyMaterialContent;
    public long createTime;
    public String updateBy;
    public long updateTime;
    public int version;
    public List<AttachmentListBean> attachmentList;

    public static class AttachmentListBean {

        public String attachmentId;
        public String attachmentType;
        public String attachmentAddr;
        public String belongTypeId;
        public String createBy;
        public long createTime;
        public String updateBy;
        public long updateTime;
        public int version;
        public String delFlag;
    }
}
