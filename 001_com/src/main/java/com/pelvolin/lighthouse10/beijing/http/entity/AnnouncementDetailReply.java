/*
 * Describes one announcement as flat public fields on top of BaseReplyBean85, with two nested
 * element types for its attachment and HTML section lists. Nothing here checks or fills fields, so
 * either list may be null and numeric fields stay 0 until set.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class AnnouncementDetailReply extends BaseReplyBean85 {

    /**
     * publishTime is a long while publishTimeStr is a separate text form; nothing here keeps the
     * two in step.
     */
    public long publishTime;
    public String publishTimeStr;
    public String branchName;
    public String announcementTitle;
    public String announcementContent;
    public int version;
    public String announcementId;
    public List<AttachmentBean> attachment;
    public List<AnnouncementHtmlListBean> announcementHtmlList;

    /**
     * Element type of the attachment list; its time fields are longs and version is an int.
     */
    public static class AttachmentBean {
        public String attachmentId;
        public String createBy;
        public long createTime;
        public String delFlag;
        public String belongTypeId;
        public String attachmentRelName;
        public String attachmentType;
        public int version;
        public String attachmentAddr;
        public String updateBy;
        public long updateTime;
    }

    public static class AnnouncementHtmlListBean {
        public String content;
        public String createBy;
        public long createTime;
        public String delFlag;
        public String id;
        public String name;
        public String updateBy;
        public long updateTime;
        public int version;
        public String announcementId;
    }
}
