/*
 * Models a paged list reply for study materials: count, pageNo and pageSize sit beside the data
 * list, and each DataBean carries its own list of AttachmentListBean entries, so attachments are
 * reached per material rather than from the reply itself.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 学习资料列表
 */
public class StudyMaterialListReply extends BaseReplyBean85 {
    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;
    public static class DataBean {
        public String branchId;
        public String branchName;
        /**
         * Creation time is a long number here, kept alongside the separately supplied formatDate
         * string.
         */
        public long createTime;
        public String formatDate;
        public String studyMaterialContent;
        public String studyMaterialId;
        public String studyMaterialLog;
        public String studyMaterialTitle;
        public List<AttachmentListBean> attachmentList;
    }

    public static class AttachmentListBean {
        public String attachmentAddr;
        public String attachmentId;
        public String attachmentType;
        public String belongTypeId;
        public String createBy;
        public long createTime;
        public String delFlag;
        public String updateBy;
        public long updateTime;
        public int version;
    }
}
