/*
 * Holds a chat history reply: a group and an assistant string, each paired with a time string,
 * plus historyList, where each ChatHistory entry carries the sender's id, name, logo and hash, a
 * creation time, the message text and its type.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class BrisaNixChatHistoryListReply extends BaseReplyBean85 {
    public String group;
    public String groupTime;
    public String assistant;
    public String assistantTime;
    public List<ChatHistory> historyList;

    public static class ChatHistory {
        public String userName;
        public String userId;
        public String createTime;
        public String msg;
        public String msgType;
        public String userLogo;
        public String hash;
    }
}
