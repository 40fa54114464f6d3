/*
 * Outgoing chat message holding sender, receiver, text and type, plus an optional list of
 * attachments.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import java.util.List;

public class ChatSendMessageApply {

    public String receiveId;
    public String sendId;
    public String sendName;
    public String receiveName;
    public String msg;
    public String msgSendtype;
    public int msgType;
    /**
     * createTime is sent as a string here, while the history reply returns it as a long.
     */
    public String createTime;
    public String chatId;
    public List<Attachment> attachmentList;

    public static class Attachment {
        public String attachmentId;
        public String attachmentType;
        public String belongTypeId;

        public String attachmentAddr;
    }
}
