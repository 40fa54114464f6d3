/*
 * Reply for one page of study materials: a count, the page number and size, and the items, each
 * with branch, dates, title, content and attachments.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

public class StudyMaterialListReply extends WebHttpBaseReplyBean {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        public String branchName;
        public String branchId;
        public long createTime;
        public String formatDate;
        public String studyMaterialLog;
        public String studyMaterialId;
        public String studyMaterialTitle;
        public String studyMaterialContent;
        public List<AttachmentListBean> attachmentList;

    }

    /**
     * Declared at the top level of the reply rather than inside DataBean, though in this class
     * only DataBean's attachmentList refers to it.
     */
    public static class AttachmentListBean {

        public String attachmentId;
        public String attachmentAddr;
        public String belongTypeId;
        public String createBy;
        public String delFlag;
        public long createTime;
        public String attachmentType;
        public long updateTime;
        public String updateBy;
        public int version;

    }
}
