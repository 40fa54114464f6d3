/*
 * Reply listing announcements, with count, pageSize and an int code declared here on top of
 * BaseReplyBean85.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class UpgradeAssistantListReply extends BaseReplyBean85 {
    public int count;
    public int pageSize;
    public int code;

    public List<UpgradeAssistant> data;

    /**
     * One announcement; every field, including publishTime, createTime, delFlag and publishFlag,
     * is kept as a String.
     */
    public static class UpgradeAssistant {
        public String version;
        public String createBy;
        public String updateBy;
        public String createName;
        public String publishTime;
        public String announcementContent;
        public String announcementId;
        public String attachmentPath;
        public String announcementTitle;
        public String type;
        public String delFlag;
        public String publishFlag;
        public String createTime;
        public String updateTime;
    }
}
