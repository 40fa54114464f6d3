/*
 * Despite its Apply name, it extends BaseReplyBean85 and holds one announcement detail in data,
 * with publishTime and version carried as strings.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class UpgradeAssistantDetailApply extends BaseReplyBean85 {


    public DetailBean data;

    public static class DetailBean {

        public String version;
        public String publishTime;
        public String announcementContent;
        public String announcementId;
        public String announcementTitle;
        public String type;
    }
}
