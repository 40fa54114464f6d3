/*
 * Holds one outgoing chat message with sender, receiver, text, type and a createTime given as
 * text, not a long.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import java.util.List;

public class ChatSendMessageApply {


    public String sendId;
    public String receiveId;
    public String msg;
    public int msgType;
    public String msgSendtype;
    public String receiveName;
    public String sendName;
    public String createTime;

    public String chatId;
    /**
     * 附件列表
     */
    public List<Attachment> attachmentList;

    /**
     * A smaller attachment than the reply side's, carrying only the address, id, type and
     * belongTypeId.
     */
    public static class Attachment {

        public String attachmentAddr;
        public String attachmentId;
        public String attachmentType;
        public String belongTypeId;

    }
}
