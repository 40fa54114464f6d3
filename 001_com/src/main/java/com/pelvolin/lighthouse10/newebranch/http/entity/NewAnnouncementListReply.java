/*
 * Reply with a total count and data, a list of announcements. Each holds an id, title, content and
 * desc, type and version strings, int isTop and status values, and a long publishTime.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 名称:党委公告的响应实体类<br>
 */

public class NewAnnouncementListReply extends BaseReplyBean85{

    public int count;


    public List<ListBean> data;

    public static class ListBean {

        public String announcementContent;
        public String announcementId;
        public String announcementTitle;
        public String desc;
        public int isTop;
        public long publishTime;
        public int status;
        public String type;
        public String version;
    }
}
