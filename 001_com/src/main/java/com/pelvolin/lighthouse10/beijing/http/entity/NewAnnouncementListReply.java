/*
 * Announcement list reply: count beside ListBean rows whose isTop and status are ints, publishTime
 * a long and version a string.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class NewAnnouncementListReply extends BaseReplyBean85 {

    public int count;
    public List<ListBean> data;

    public static class ListBean {

        public String version;
        public int isTop;
        public String announcementId;
        public String desc;
        public String type;
        public String announcementTitle;
        public int status;
        public long publishTime;
        public String announcementContent;
    }
}
