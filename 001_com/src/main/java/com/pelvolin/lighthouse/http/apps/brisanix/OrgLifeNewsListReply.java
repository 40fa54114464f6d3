/*
 * Extends WebHttpBaseReplyBean with a count, page numbers and a list of OrgLifeNewsBean meeting
 * summaries, each carrying its own attachment list.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

public class OrgLifeNewsListReply extends WebHttpBaseReplyBean {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<OrgLifeNewsBean> data;

    /**
     * Declared separately from OrgLifeDetailReply.AttachmentListBean despite identical fields, so
     * the two nested types cannot be assigned to each other.
     */
    public static class AttachmentListBean {
        public String attachmentId;
        public String belongTypeId;
        public String createBy;
        public long createTime;
        public String delFlag;
        public String updateBy;
        public long updateTime;
        public int version;
        public String attachmentAddr;
        public String attachmentType;
    }

    /**
     * A reduced meeting record that shares field names with OrgLifeDetailReply but leaves out most
     * of its fields, such as personnelList and planTime.
     */
    public static class OrgLifeNewsBean {
        public String meetingAddress;
        public boolean yjs;
        public String meetingId;
        public boolean zzbm;
        public long publishTime;
        public boolean zzjx;
        public String branchId;
        public String publishFlag;
        public long endTime;
        public String branchName;
        public String formatDate;
        public long startTime;
        public String meetingName;
        public String classificationName;
        public String meetingContent;
        public int meetingNum;
        public List<AttachmentListBean> attachmentList;
    }

}
