/*
 * Paged reply of study materials with count, pageNo and pageSize. Each DataBean carries one
 * material's title, content and branch, with both a numeric createTime and a formatDate string.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class StudyMaterialListReply extends BaseReplyBean85 {

    public int count;
    public int pageSize;
    public int pageNo;
    public List<DataBean> data;
    public static class DataBean {
        public long createTime;
        public String formatDate;
        public String studyMaterialContent;
        public String studyMaterialLog;
        public String branchId;
        public String studyMaterialId;
        public String studyMaterialTitle;
        public String branchName;
        public List<AttachmentListBean> attachmentList;

    }

    /**
     * Declared directly in the reply rather than inside DataBean, and reached from
     * DataBean.attachmentList as StudyMaterialListReply.AttachmentListBean.
     */
    public static class AttachmentListBean {
        public String attachmentType;
        public String delFlag;
        public long createTime;
        public String createBy;
        public String attachmentId;
        public String attachmentAddr;
        public String belongTypeId;
        public int version;
        public long updateTime;
        public String updateBy;

    }
}
