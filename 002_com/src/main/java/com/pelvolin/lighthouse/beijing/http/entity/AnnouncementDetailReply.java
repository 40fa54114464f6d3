/*
 * Holds one announcement's detail on top of the shared reply fields inherited from
 * BaseReplyBean85. The title, branch name, publish time, version and content sit at top level.
 * Attached files and HTML sections arrive as two lists of nested beans, and both lists stay null
 * until assigned.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class AnnouncementDetailReply extends BaseReplyBean85 {

    public String announcementId;
    public String announcementTitle;
    public String branchName;
    /**
     * publishTime is a numeric long and publishTimeStr is a separate text form, and nothing in
     * this class keeps the two in step.
     */
    public long publishTime;
    public String publishTimeStr;
    public int version;

    public List<AttachmentBean> attachment;
    public List<AnnouncementHtmlListBean> announcementHtmlList;

    public String announcementContent;

    public static class AttachmentBean {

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

    public static class AnnouncementHtmlListBean {

        public String announcementId;
        public String content;
        public String createBy;
        public long createTime;
        public String delFlag;
        public String id;
        public String name;
        public String updateBy;
        public long updateTime;
        public int version;

    }


}
