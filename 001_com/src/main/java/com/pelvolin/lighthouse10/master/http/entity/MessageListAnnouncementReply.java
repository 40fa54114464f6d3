/*
 * Page of announcement notices: data holds the entries, each with subject, content, state,
 * priority, ids and client fields.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

/**
 * 获取公告信息通知列表
 */
public class MessageListAnnouncementReply extends BaseReplyBeanMaster {

    /**
     * next_page is an int here but a String in the news list replies.
     */
    public int next_page;
    public List<DataBean> data;

    public static class DataBean {

        public String priority;
        public String subject;
        public String content;
        public String state;
        public String createTime;
        public String infoId;
        public String infoType;
        public String clientName;
        public String clientId;

    }
}
