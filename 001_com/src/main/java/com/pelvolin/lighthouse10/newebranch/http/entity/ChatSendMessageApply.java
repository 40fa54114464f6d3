/*
 * Outgoing chat message, with sender, receiver, message type, text and attachment references.
 * Everything is a public field with no validation.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import java.util.List;

public class ChatSendMessageApply {

    public String chatId;
    public String msg;
    public String sendId;
    public String sendName;
    public String receiveId;
    public String receiveName;
    public String msgSendtype;
    public int    msgType;
    /**
     * createTime is a String here, while ChatHistoryMessageReply.DataBean uses a long.
     */
    public String createTime;
    public List<Attachment> attachmentList;

    /**
     * Minimal attachment reference with only id, owner type, type and address. It lacks the audit
     * fields of the reply-side Attachment classes.
     */
    public static class Attachment {
        public String attachmentId;
        public String belongTypeId;
        public String attachmentType;
        public String attachmentAddr;
    }
}
