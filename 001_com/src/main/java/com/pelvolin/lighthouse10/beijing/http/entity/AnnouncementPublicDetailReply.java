/*
 * Carries the same announcement content as the flat detail reply, but nested under a single data
 * object and with its own attachment and HTML section types. Callers must check data for null
 * before reading any field.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class AnnouncementPublicDetailReply extends BaseReplyBean85 {

    public DataBean data;

    /**
     * Unlike the flat reply, DataBean has a type field and lacks branchName and publishTimeStr.
     */
    public static class DataBean {
        public int version;
        public String announcementId;
        public String type;
        public long publishTime;
        public String announcementContent;
        public String announcementTitle;
        public List<AttachmentBean> attachment;
        public List<AnnouncementHtmlListBean> announcementHtmlList;
    }

    /**
     * Declared separately from the flat reply's nested types, so instances of one cannot be
     * assigned to the other even though the fields match.
     */
    public static class AttachmentBean {
        public String attachmentId;
        public String createBy;
        public long createTime;
        public String delFlag;
        public String updateBy;
        public long updateTime;
        public int version;
        public String belongTypeId;
        public String attachmentRelName;
        public String attachmentType;
        public String attachmentAddr;
    }

    public static class AnnouncementHtmlListBean {
        public String announcementId;
        public String createBy;
        public long createTime;
        public String delFlag;
        public String updateBy;
        public long updateTime;
        public int version;
        public String id;
        public String name;
        public String content;
    }
}
