/*
 * Reply carrying one page of announcement rows, with paging ints beside the data list.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class OpenPublicReply extends BaseReplyBean85 {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    /**
     * publishTime is a long here, while status and version are ints. An int or long that is never
     * assigned stays 0.
     */
    public static class DataBean {

        public String announcementContent;
        public String announcementId;
        public String announcementTitle;
        public long publishTime;
        public int status;
        public String type;
        public int version;
    }
}
