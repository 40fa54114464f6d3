/*
 * Holds sender and receiver ids, a message type code and two paging integers.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

public class ChatHistoryMessageApply {
    public String receiveId;
    public String sendId;
    public int msgType;
    public int pageNo;
    public int pageSize;
}
