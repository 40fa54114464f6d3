/*
 * Paged reply listing class announcements, one DataBean per announcement.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

/**
 * Description: 班级通知列表请求回复
 * <br/>
 */

public class ClassAnncounceListReply extends WebHttpBaseReplyBean {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    /**
     * Summary entry without the description text, which only the detail reply carries; publishTime
     * is a long.
     */
    public static class DataBean {

        public String classAnnounceId;
        public String announceName;
        public String announceVersion;
        public long publishTime;
    }
}
