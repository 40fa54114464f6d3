/*
 * Paging, type and sender and receiver filters for chat history; lastTime and endTime are strings,
 * not numbers.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class ChatHistoryMessageApply {

    public int reqType;
    public int pageSize;
    public int pageNo;
    public int msgType;
    public String sendId;
    public String receiveId;
    public String lastTime;
    public String endTime;

}
