/*
 * Reply with a total count and one page of notices in data. Each ListBean also carries its own
 * count field, separate from the outer total.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

public class NoticeListReply extends WebHttpBaseReplyBean{

    public int count;
    public List<ListBean> data;


    public static class ListBean {
        public String announcementId;
        public String announcementTitle;
        public int count;
        public long publishTime;
        public String version;
    }
}
