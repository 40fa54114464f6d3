/*
 * Holds one outgoing chat message; createTime is a string here, unlike the long createTime in
 * ChatHistoryMessageReply entries.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

public class ChatSendMessageApply {

    public String chatId;
    public String createTime;
    public String msg;
    public int msgType;
    public String receiveId;
    public String receiveName;
    public String sendId;
    public String sendName;
}
