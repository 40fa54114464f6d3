/*
 * Carries a public announcement's details nested under a data object rather than as top-level
 * fields. Its nested HTML-fragment and attachment types mirror those in AnnouncementDetailReply
 * but are distinct classes.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class AnnouncementPublicDetailReply extends BaseReplyBean85 {


    /**
     * Readers must null-check data before reaching the announcement fields, since nothing here
     * initializes it.
     */
    public DataBean data;

    /**
     * Unlike AnnouncementDetailReply, this adds a type field and drops branchName and
     * publishTimeStr.
     */
    public static class DataBean {

        public String      announcementId;
        public String      announcementTitle;
        public String      announcementContent;
        public String      type;
        public long        publishTime;
        public int         version;
        public List<AnnouncementHtmlListBean> announcementHtmlList;
        public List<AttachmentBean>           attachment;

    }

    /**
     * Fragment records use the same field layout as the private-detail reply, but the class is
     * separate so mapping between them needs a copy.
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
