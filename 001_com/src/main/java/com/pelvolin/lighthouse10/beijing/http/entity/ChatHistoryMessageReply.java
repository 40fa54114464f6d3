/*
 * Page of chat messages: pageSize, pageNo and count sit beside a data list of messages, each with
 * optional attachments. Time types are mixed: a message's createTime is a long, while an
 * attachment's updateTime is a string.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ChatHistoryMessageReply extends BaseReplyBean85 {

    public int pageSize;
    public int pageNo;
    public int count;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * The boolean display flags userLogo, manLogo, womanLogo, left and right read false unless
         * set, and nothing here keeps left and right exclusive.
         */
        public boolean userLogo;
        public String receiveName;
        public String msg;
        public String logo;
        public boolean manLogo;
        public boolean left;
        public String msgSendtype;
        public String sendName;
        public boolean womanLogo;
        public int msgType;
        public String chatId;
        public String receiveId;
        public long createTime;
        public String sendId;
        public boolean right;
        public String logoState;
        public List<Attachment> attachmentList;
    }

    public static class Attachment {

        public String delFlag;
        public String attachmentId;
        public String attachmentType;
        public long createTime;
        public String createBy;
        public String updateBy;
        public String belongTypeId;
        public String attachmentRelName;
        public String updateTime;
        public int version;
        public String attachmentAddr;

    }
}
