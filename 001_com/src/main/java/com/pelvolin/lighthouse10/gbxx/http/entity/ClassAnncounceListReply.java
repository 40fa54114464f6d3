/*
 * Paged reply holding count, page numbers and announcement rows. Each row gives an id, a name, a
 * numeric publishTime and a version kept as a string.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ClassAnncounceListReply extends BaseReplyBean85 {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        public String classAnnounceId;
        public String announceName;
        public long publishTime;
        public String announceVersion;
    }
}
