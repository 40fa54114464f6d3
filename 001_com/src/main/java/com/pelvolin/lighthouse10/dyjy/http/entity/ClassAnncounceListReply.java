/*
 * Paged reply with page size, page number, a total count and a list of announcement rows.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 公告列表
 */

public class ClassAnncounceListReply extends BaseReplyBean85 {

    public int pageSize;
    public int pageNo;
    public int count;
    public List<DataBean> data;

    public static class DataBean {

        public String classAnnounceId;
        /**
         * announceVersion is a String here, unlike the numeric version fields in other replies.
         */
        public String announceVersion;
        public long publishTime;
        public String announceName;
    }
}
