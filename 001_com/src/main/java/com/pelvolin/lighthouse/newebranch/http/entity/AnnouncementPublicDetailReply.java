/*
 * Holds the reply for an announcement's public detail, with everything nested under the data field
 * instead of on the reply itself. Its section and attachment types mirror those in
 * AnnouncementDetailReply field for field, but they are separate classes, so a value of one cannot
 * be assigned to the other.
 */
package com.pelvolin.lighthouse.newebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class AnnouncementPublicDetailReply extends BaseReplyBean85 {

    public DataBean data;

    /**
     * Unlike AnnouncementDetailReply, this payload has a type field and has no branch name or
     * formatted publish time.
     */
    public static class DataBean {

        public String type;
        public String announcementId;
        public String announcementTitle;
        public String announcementContent;
        public long publishTime;
        public int version;
        public List<AnnouncementHtmlListBean> announcementHtmlList;
        public List<AttachmentBean> attachment;
    }

    public static class AnnouncementHtmlListBean {

        public String id;
        public String announcementId;
        public String name;
        public String content;
        public String delFlag;
        public long createTime;
        public long updateTime;
        public String createBy;
        public String updateBy;
        public int version;
    }

    public static class AttachmentBean {

        public String attachmentId;
        public String attachmentRelName;
        public String attachmentAddr;
        public String belongTypeId;
        public String attachmentType;
        public String delFlag;
        public long createTime;
        public long updateTime;
        public String createBy;
        public String updateBy;
        public int version;
    }
}
