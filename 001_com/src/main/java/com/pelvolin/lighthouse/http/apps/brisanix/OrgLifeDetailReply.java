/*
 * Extends WebHttpBaseReplyBean with one meeting's full record, its classification entries and its
 * attachments, as plain public fields with no behaviour.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

public class OrgLifeDetailReply extends WebHttpBaseReplyBean {

    /**
     * yjs, zzbm and zzjx are booleans defaulting to false; nothing in this class derives or sets
     * them.
     */
    public boolean yjs;
    public String desc;
    public String meetingId;
    public long publishTime;
    public String leave;
    public long startTime;
    public long endTime;
    public String meetingLog;
    public String speaker;
    /**
     * Counts here are ints, whereas MeetingCalendarReply carries absentNum, actualNum and
     * meetingNum as strings.
     */
    public int absentNum;
    public String personnelList;
    public String createBy;
    public String meetingName;
    public String formatDate;
    /**
     * plantimeupdateFlag, planadjustmentFlag and isplanFlag are int codes here, while
     * MeetingCalendarReply carries planAdjustmentFlag and isPlan as strings.
     */
    public int plantimeupdateFlag;
    public String classificationName;
    public String updateBy;
    public long plancompleteTime;
    public boolean zzjx;
    public String delFlag;
    public String branchId;
    public String planStatus;
    public String meetingContent;
    public String meetingAddress;
    public long updateTime;
    public boolean zzbm;
    public long createTime;
    public int version;
    public String recorder;
    public String publishFlag;
    public String leaveListStr;
    public int planadjustmentFlag;
    public String branchName;
    public int actualNum;
    public String enrollListStr;
    public int isplanFlag;
    public long planTime;
    public List<MeetingUnClassInficationListBean> meetingUnClassInficationList;
    public List<AttachmentListBean> attachmentList;
    public int meetingNum;
    public String classificationId;
    public String absentList;
    public String enroll;


    /**
     * One classification entry tied to the meeting by meetingId, with its own audit fields.
     */
    public static class MeetingUnClassInficationListBean {
        public String createBy;
        public long createTime;
        public String delFlag;
        public String classificationId;
        public String classificationName;
        public String updateBy;
        public long updateTime;
        public int version;
        public String meetingId;
        public String unionId;


    }

    /**
     * Same fields as OrgLifeNewsListReply.AttachmentListBean and BranchInfoReply.AttachmentBean,
     * but a distinct type, so lists of one cannot be used as lists of another without copying.
     */
    public static class AttachmentListBean {
        public String createBy;
        public long createTime;
        public String delFlag;
        public String attachmentAddr;
        public long updateTime;
        public String attachmentType;
        public String belongTypeId;
        public String updateBy;
        public String attachmentId;
        public int version;

    }
}
