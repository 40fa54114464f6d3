/*
 * Models a paged reply whose data list holds UpgradeAssistant announcement entries; every field of
 * an entry, including the publish, create and update times, is a string.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class UpgradeAssistantListReply extends BaseReplyBean85 {

    public int code;
    /**
     * count and pageSize describe the page; no page number is kept, unlike the study material list
     * reply.
     */
    public int count;
    public int pageSize;
    public List<UpgradeAssistant> data;

    public static class UpgradeAssistant {
        public String announcementId;
        public String announcementTitle;
        public String announcementContent;
        public String attachmentPath;
        public String createBy;
        public String createName;
        public String delFlag;
        public String publishFlag;
        public String publishTime;
        public String type;
        public String updateBy;
        public String version;
        public String createTime;
        public String updateTime;
    }

}
