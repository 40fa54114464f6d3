/*
 * Holds the reply for one announcement's detail: its title, content, branch and publish time, kept
 * both as a long and as a preformatted string, plus lists of HTML sections and attachments. These
 * fields sit directly on the reply rather than under a data wrapper.
 */
package com.pelvolin.lighthouse.newebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class AnnouncementDetailReply extends BaseReplyBean85 {

    public String announcementTitle;
    public long publishTime;
    public String branchName;
    public String announcementContent;
    public String announcementId;
    public int version;
    public String publishTimeStr;
    public List<AnnouncementHtmlListBean> announcementHtmlList;
    public List<AttachmentBean> attachment;


    /**
     * Static, so sections can be created without an enclosing reply; each section carries its own
     * announcementId and content.
     */
    public static class AnnouncementHtmlListBean {

        public String name;
        public String createBy;
        public String updateBy;
        public long createTime;
        public long updateTime;
        public int version;
        public String id;
        public String delFlag;
        public String content;
        public String announcementId;
    }

    public static class AttachmentBean {

        public String createBy;
        public String updateBy;
        public long createTime;
        public long updateTime;
        public int version;
        public String attachmentId;
        public String delFlag;
        public String belongTypeId;
        public String attachmentAddr;
        public String attachmentRelName;
        public String attachmentType;
    }
}
