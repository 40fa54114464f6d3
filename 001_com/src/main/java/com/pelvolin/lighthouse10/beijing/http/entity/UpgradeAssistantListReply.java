/*
 * Carries a list of announcements with paging values on top of the common reply base; each
 * UpgradeAssistant entry only holds fields, with no logic.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

@SuppressWarnings("unused")
public class UpgradeAssistantListReply extends BaseReplyBean85 {

    public int code;
    public int pageSize;
    public int count;

    public List<UpgradeAssistant> data;

    public static class UpgradeAssistant {

        /**
         * Times are Strings here, unlike the long createTime and updateTime in the study-material
         * reply, so callers must parse them themselves.
         */
        public String updateTime;
        public String createBy;
        public String updateBy;
        public String delFlag;
        public String createTime;
        /**
         * 公告id
         */
        public String announcementId;
        /**
         * 公告标题
         */
        public String announcementTitle;
        /**
         * 公告内容
         */
        public String announcementContent;
        public String publishFlag;
        /**
         * 公告类型
         */
        public String type;
        public String publishTime;
        public String attachmentPath;
        public String version;
        public String createName;


    }


}
