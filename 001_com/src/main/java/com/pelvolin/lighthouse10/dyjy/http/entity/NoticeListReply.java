/*
 * Holds a reply for one page of notices, with an overall count and, for each notice, its id,
 * title, version, publish time and its own count.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 通知公告
 */
public class NoticeListReply extends BaseReplyBean85 {

    public int count;
    public List<ListBean> data;

    public static class ListBean {

        /**
         * publishTime is a long here, but it is a String in the notice detail reply.
         */
        public long publishTime;
        public String version;
        public String announcementId;
        public int count;
        public String announcementTitle;


    }
}
