/*
 * Reply body for a notice list: a total count and one entry per announcement with its id, title,
 * version, own count and publish time.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class NoticeListReply extends BaseReplyBean85 {

    public int count;
    public List<ListBean> data;

    public static class ListBean {

        public int count;
        public String announcementTitle;
        public String version;
        public String announcementId;
        public long publishTime;
    }
}
