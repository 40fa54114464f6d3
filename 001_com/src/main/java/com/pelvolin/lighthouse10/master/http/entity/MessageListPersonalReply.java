/*
 * Page of personal notices with the same DataBean fields as the announcement reply, declared as
 * its own class.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

/**
 * 获取个人消息通知列表
 */
public class MessageListPersonalReply extends BaseReplyBeanMaster {

    /**
     * next_page is an int, as in the announcement reply, not a String as in the news lists.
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
