/*
 * Carries one page of study-material results: paging counters sit beside a list of records, and
 * each record holds its own list of attachments. The classes only hold public values with no
 * logic, so whatever fills them decides which fields end up set.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class StudyMaterialListReply extends BaseReplyBean85 {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    @SuppressWarnings("unused")
    public static class DataBean {

        public String studyMaterialId;
        public String studyMaterialTitle;
        public String branchId;
        public String branchName;
        public long createTime;
        public String formatDate;
        public String studyMaterialLog;
        public String studyMaterialContent;

        /**
         * Uses the separate AttachmentListBean below; stays null until something assigns it.
         */
        public List<AttachmentListBean> attachmentList;


    }

    public static class AttachmentListBean {
        public String attachmentId;
        public String belongTypeId;
        public String createBy;
        public String updateBy;
        public String delFlag;
        public String attachmentAddr;
        public String attachmentType;
        public long updateTime;
        public long createTime;
        public int version;


    }

}
