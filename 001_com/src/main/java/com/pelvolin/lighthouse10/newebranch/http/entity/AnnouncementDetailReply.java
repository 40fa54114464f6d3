/*
 * Carries one announcement's details as flat fields on the reply itself, not under a data wrapper.
 * The formatted body comes as a list of HTML fragments, and files come as attachment records. Both
 * nested types are plain field holders local to this class.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class AnnouncementDetailReply extends BaseReplyBean85 {
    public String announcementId;
    public String branchName;
    public String announcementTitle;
    public String announcementContent;
    /**
     * publishTime is numeric and publishTimeStr is its text form. They are filled independently,
     * so neither is derived from the other here.
     */
    public long    publishTime;
    public String  publishTimeStr;
    public int version;
    /**
     * Fragments arrive as a list, and nothing here sorts them. Any display order is decided by
     * whoever renders the list.
     */
    public List<AnnouncementHtmlListBean> announcementHtmlList;
    public List<AttachmentBean> attachment;


    /**
     * One stored HTML fragment of the announcement, with its own id, parent announcementId, delete
     * flag and audit fields.
     */
    public static class AnnouncementHtmlListBean {

        public String id;
        public String name;
        public String announcementId;
        public String content;
        public String delFlag;
        public long   createTime;
        public String createBy;
        public String updateBy;
        public long   updateTime;
        public int    version;
    }

    /**
     * File metadata for an announcement. This class is separate from the identically shaped
     * AttachmentBean in AnnouncementPublicDetailReply, so the two cannot be assigned to each
     * other.
     */
    public static class AttachmentBean {

        public String attachmentId;
        public String belongTypeId;
        public String attachmentType;
        public String attachmentAddr;
        public String attachmentRelName;
        public String delFlag;
        public String createBy;
        public long   createTime;
        public String updateBy;
        public long   updateTime;
        public int version;
    }
}
