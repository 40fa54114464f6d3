/*
 * Extends WebHttpBaseReplyBean with a count, pageNo, pageSize and a list of DataBean chat entries.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

public class ChatHistoryMessageReply extends WebHttpBaseReplyBean {
    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    /**
     * One chat entry with ids, names, message text, a long createTime and five boolean flags that
     * nothing in this class sets or checks.
     */
    public static class DataBean {
        public String chatId;
        public long createTime;
        public String msg;
        public int msgType;
        public String receiveId;
        public String sendId;
        public boolean left;
        public boolean right;
        public String logoState;
        public String logo;
        public String sendName;
        public String receiveName;
        public boolean userLogo;
        public boolean manLogo;
        public boolean womanLogo;

    }
}
