/*
 * Wraps one announcement's detail in the data field on top of the common reply base; the nested
 * class only holds strings, the publish time included, with no parsing or logic.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class UpgradeAssistantDetailApply extends BaseReplyBean85 {

    public DetailBean data;

    public static class DetailBean {

        public String announcementContent;

        public String announcementId;
        public String announcementTitle;
        public String publishTime;
        /**
         * 公告类型
         */
        public String type;
        /**
         * 版本号
         */
        public String version;

    }
}
