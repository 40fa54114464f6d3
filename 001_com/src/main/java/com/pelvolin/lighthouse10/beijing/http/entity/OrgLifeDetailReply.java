/*
 * Holds the detail of one branch meeting as public fields with no logic. Scalar fields describe
 * the meeting, and its times are longs. Five nested lists carry uploaded files, attachments,
 * images, classification links and per-person entries. Fields typed Object have no fixed shape in
 * this class.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 支部生活详情的reply
 */
public class OrgLifeDetailReply extends BaseReplyBean85 {

    /**
     * Entries have the same eleven fields as AttachmentListBean below, in a different order. They
     * are separate classes, so a list of one cannot be assigned to the other.
     */
    public List<UploadFileListBean> uploadFileList;
    public String meetingContent;
    public String meetingId;
    /**
     * imgContentFlag is a boolean, while publishFlag and delFlag are Strings. An unset boolean
     * stays false.
     */
    public boolean imgContentFlag;
    public int version;
    public String publishFlag;
    public String meetingLog;
    public String meetingName;
    /**
     * personnelList, attendUserList, absentList, leaveListStr and enrollListStr are single
     * Strings, not lists. Splitting them into entries is up to the caller. userlist is the typed
     * per-person list.
     */
    public String personnelList;
    public String attendUserList;
    public long createTime;
    /**
     * newPersonnelList, classificationId, desc, updateTime, newAbsentList, classificationName,
     * publishTime and formatDate are typed Object. Check their runtime type before any cast.
     * publishTime in particular is a long in OrgLifeNewsListReply rows.
     */
    public Object newPersonnelList;
    public Object classificationId;
    public String delFlag;
    public String branchId;
    public String leaveListStr;
    /**
     * isplanFlag, plantimeupdateFlag and planadjustmentFlag are ints here. OrgLifeNewsListReply
     * rows declare isPlanFlag, planTimeUpdateFlag and planAdjustmentFlag as Strings, so copying
     * between the two needs a conversion.
     */
    public int isplanFlag;
    public Object desc;
    public long planTime;
    public String enrollStatus;
    public int plantimeupdateFlag;
    public String updateBy;
    public String recorder;
    public List<AttachmentListBean> attachmentList;
    public String leaveStatus;
    public Object updateTime;
    public String branchName;
    public String createBy;
    public String agenda;
    /**
     * absentNum and actualNum are plain ints. Nothing in this class keeps them in step with
     * absentList or userlist.
     */
    public int absentNum;
    public long endTime;
    public List<ImgContentListBean> imgContentList;
    public String leave;
    public Object newAbsentList;
    public String absentList;
    public Object classificationName;
    public int planadjustmentFlag;
    /**
     * startTime, endTime, planTime, plancompleteTime and createTime are longs. A long that is
     * never assigned stays 0.
     */
    public long startTime;
    public String meetingAddress;
    public String createBranchid;
    public String planStatus;
    /**
     * meetingNum is a String here but an int in OrgLifeNewsListReply rows.
     */
    public String meetingNum;
    public String speaker;
    public Object publishTime;
    public Object formatDate;
    public List<MeetingUnClassInficationListBean> meetingUnClassInficationList;
    public String enrollListStr;
    public long plancompleteTime;
    public List<UserlistBean> userlist;
    public int actualNum;
    public String enroll;
    /**
     * yjs, zzbm and zzjx are booleans. OrgLifeNewsListReply rows declare fields of the same names.
     */
    public boolean yjs;
    public boolean zzbm;
    public boolean zzjx;

    public static class UploadFileListBean {

        public String attachmentAddr;
        public String attachmentId;
        public String attachmentRelName;
        public String attachmentType;
        public String belongTypeId;
        public String createBy;
        public long createTime;
        public String delFlag;
        public String updateBy;
        public long updateTime;
        public int version;
    }

    /**
     * Holds the same fields as UploadFileListBean. createTime and updateTime are longs, and
     * version is an int.
     */
    public static class AttachmentListBean {

        public String attachmentId;
        public String attachmentAddr;
        public String attachmentType;
        public String attachmentRelName;
        public String belongTypeId;
        public String createBy;
        public long createTime;
        public String updateBy;
        public long updateTime;
        public String delFlag;
        public int version;
    }

    /**
     * Has the attachment fields minus attachmentRelName.
     * StudyMaterialDetailReply.AttachmentListBean declares the same ten fields in its own class.
     */
    public static class ImgContentListBean {

        public String attachmentId;
        public String attachmentAddr;
        public String attachmentType;
        public String belongTypeId;
        public String createBy;
        public long createTime;
        public String delFlag;
        public String updateBy;
        public long updateTime;
        public int version;
    }

    /**
     * Pairs a classificationId and classificationName with a meetingId and unionId.
     * OrgLifeNewsListReply rows nest a separate class with these same ten fields.
     */
    public static class MeetingUnClassInficationListBean {

        public String classificationId;
        public String classificationName;
        public String unionId;
        public String meetingId;
        public String createBy;
        public long createTime;
        public String updateBy;
        public long updateTime;
        public String delFlag;
        public int version;
    }

    /**
     * One person entry. Every field is a String, including personnelHash and reason.
     */
    public static class UserlistBean {

        public String personnelId;
        public String personnelName;
        public String personnelType;
        public String unionId;
        public String interName;
        public String reason;
        public String personnelHash;
    }

}
