/*
 * Holds one page of announcements: paging numbers plus a data list of DataBean entries. In each
 * entry, publishTime is a long, version and status are ints, and type stays a String code.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class OpenPublicReply extends BaseReplyBean85 {

    public int pageNo;
    public int pageSize;
    public int count;
    public List<DataBean> data;

    public static class DataBean {

        public String announcementId;
        public String announcementTitle;
        public String announcementContent;
        public int version;
        public long publishTime;
        public int status;
        public String type;
    }
}
