/*
 * Holds a chat-history reply: four plain strings and a list of ChatHistory entries, each holding
 * one message with its sender fields; no method here reads or validates them.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * This payload sits under data in BrisaNixChatHistoryListReplyBean, yet it also extends
 * BaseReplyBean85 itself.
 */
public class BrisaNixChatHistoryListReply extends BaseReplyBean85 {

        public String assistant;
        public String group;
        public String assistantTime;
        public String groupTime;
        public List<ChatHistory> historyList;

        /**
         * One message entry; all seven fields are strings, including createTime, so any time
         * parsing happens outside this class.
         */
        public static class ChatHistory {

            public String userId;
            public String userName;
            public String userLogo;
            public String createTime;
            public String msg;
            public String msgType;
            public String hash;

        }
    }
