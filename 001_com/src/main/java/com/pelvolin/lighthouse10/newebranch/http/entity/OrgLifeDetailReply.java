/*
 * Holds the full detail of one meeting as returned in a reply. It has scheduling times as longs,
 * people and text fields, flags, and lists of nested beans for attachments, images, uploaded
 * files, attendees and classifications. The nested beans only hold fields and have no behaviour.
 * AttachmentListBean and UploadFileListBean have the same fields, and ImgContentListBean differs
 * only by lacking attachmentRelName. Fields typed Object can hold any runtime type, so code
 * reading them must check that type before casting.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class OrgLifeDetailReply extends BaseReplyBean85 {


    public String leaveListStr;
    public String leaveStatus;
    public int isplanFlag; //	预留（是否已经计划）
    public long startTime;
    public int plantimeupdateFlag;
    public List<AttachmentListBean> attachmentList;
    public boolean zzjx;
    /**
     * These top-level classification fields are typed Object, while the fields with the same names
     * inside MeetingUnClassInficationListBean are Strings.
     */
    public Object classificationName;
    public Object updateTime;
    public String speaker;
    /** 记录人: who took the minutes of the meeting. */
    public String recorder;
    public String updateBy;
    public String branchId;
    public String meetingLog;
    public String meetingName;
    public String delFlag;
    public long planTime;
    public String branchName;
    public String enroll;
    public Object formatDate;
    /**
     * attendUserList, personnelList, absentList and the ...ListStr fields each hold people as one
     * String, while userlist holds them as UserlistBean objects; this class does no splitting or
     * conversion between the two forms.
     */
    public String attendUserList;
    public Object newAbsentList;
    public int version;
    public List<ImgContentListBean> imgContentList;
    public int absentNum;
    public String enrollStatus;
    public String leave;
    public Object desc;
    public int planadjustmentFlag;
    public long endTime;
    public String meetingId;
    public String meetingContent;
    public String absentList; //	预留（缺席人员）
    public String publishFlag;
    public int actualNum;
    public String agenda;
    public String personnelList;
    public Object classificationId;
    public String createBy;
    public String enrollListStr;
    public boolean zzbm;
    public String planStatus;
    public List<UserlistBean> userlist;
    public boolean yjs;
    public Object publishTime;
    public String meetingAddress;
    public List<UploadFileListBean> uploadFileList;
    public String meetingNum;
    public String createBranchid;
    public boolean imgContentFlag;
    public long plancompleteTime; //	预留（计划完成时间）
    /**
     * Each entry pairs this meeting's id with one classification id and name, along with its own
     * audit fields.
     */
    public List<MeetingUnClassInficationListBean> meetingUnClassInficationList;
    public long createTime;
    public Object newPersonnelList;

    /**
     * createTime and updateTime are longs in this bean, while the reply's own updateTime is typed
     * Object.
     */
    public static class AttachmentListBean {
        public String attachmentAddr;
        public String attachmentId;
        public String attachmentType; //	附件类型 0 图片 1 文件
        public String attachmentRelName; //附件的真实名称
        public String belongTypeId;
        public String createBy;
        public long createTime;
        public String delFlag;
        public String updateBy;
        public long updateTime;
        public int version;

    }

    public static class ImgContentListBean {
        public String attachmentId;
        public String attachmentType; // 	附件类型 0 图片 1 文件
        public String attachmentAddr;
        public String belongTypeId;
        public String createBy;
        public long createTime;
        public String delFlag;
        public String updateBy;
        public long updateTime;
        public int version;
     }

    /**
     * One attendee. personnelHash is carried as a separate String beside personnelId, and reason
     * and interName are only meaningful where the server fills them.
     */
    public static class UserlistBean {
        public String personnelId;
        public String personnelHash;
        public String personnelName;
        public String reason; //请假原因
        public String personnelType; //	人员性质（0组织人员 /1党员）
        public String unionId;
        public String interName; // 列席身份(要求小于6)
    }

    public static class MeetingUnClassInficationListBean {
        public String classificationId;
        public String meetingId;
        public String classificationName;
        public String createBy;
        public long createTime;
        public String delFlag;
        public String unionId;
        public String updateBy;
        public long updateTime;
        public int version;
     }

    /**
     * Has the same fields as AttachmentListBean, declared in a different order.
     */
    public static class UploadFileListBean {
        public String attachmentId;
        public String attachmentType; // the type of attachment
        public String attachmentRelName;//the true name of attachment
        public String attachmentAddr;
        public String belongTypeId;
        public String createBy;
        public long createTime;
        public String delFlag;
        public String updateBy;
        public long updateTime;
        public int version;

    }
 }
