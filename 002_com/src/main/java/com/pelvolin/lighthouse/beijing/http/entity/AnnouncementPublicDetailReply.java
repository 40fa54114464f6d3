/*
 * Wraps one announcement's public detail in a nested DataBean under the shared BaseReplyBean85
 * fields, so callers read reply.data rather than top-level fields. The attachment and HTML section
 * beans sit beside DataBean at the outer level. They are separate types from those in
 * AnnouncementDetailReply even though their fields match.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class AnnouncementPublicDetailReply extends BaseReplyBean85 {

    /**
     * Null until set, so callers check it before reading any announcement field.
     */
    public DataBean data;


    public static class DataBean {

        public String type;
        public long publishTime;
        public String announcementTitle;
        public String announcementContent;
        public int version;
        public List<AttachmentBean> attachment;
        public List<AnnouncementHtmlListBean> announcementHtmlList;

    }

    public static class AttachmentBean {

        public String attachmentId;
        public String attachmentType;
        public String belongTypeId;
        public String createBy;
        public long createTime;
        public String updateBy;
        public long updateTime;
        public int version;
        public String attachmentAddr;
        public String delFlag;
        public String attachmentRelName;


    }

    public static class AnnouncementHtmlListBean {

        public String name;
        public String createBy;
        public long createTime;
        public String updateBy;
        public long updateTime;
        public int version;
        public String delFlag;
        public String id;
        public String content;
        public String announcementId;

    }
}
