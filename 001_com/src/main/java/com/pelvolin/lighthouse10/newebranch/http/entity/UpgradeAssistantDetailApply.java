/*
 * Models a reply whose data field holds one DetailBean announcement, with its title, content,
 * type, publish time and version all kept as strings.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class UpgradeAssistantDetailApply extends BaseReplyBean85 {

    public DetailBean data;

    public static class DetailBean {
        public String announcementId;
        public String type;
        public String announcementTitle;
        public String announcementContent;
        public String publishTime;
        public String version;
    }
}
