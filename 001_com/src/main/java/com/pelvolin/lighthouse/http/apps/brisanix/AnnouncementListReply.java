/*
 * Extends WebHttpBaseReplyBean with a count and a list of ListBean items, each carrying one
 * announcement's fields.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

public class AnnouncementListReply extends WebHttpBaseReplyBean {
    public int count;
    public List<ListBean> data;

    public static class ListBean {
        public String announcementContent;
        public String announcementId;
        public String announcementTitle;
        public String desc;
        /**
         * Held as a long here, unlike the string publishTime in AnnouncementDetailReply.
         */
        public long publishTime;
        public String type;
        public String version;
    }

}
