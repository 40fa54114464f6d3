/*
 * Query for chat history between a sender and receiver, with time bounds, message type and paging;
 * the ints default to 0.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class ChatHistoryMessageApply {


    public String sendId;
    public String receiveId;
    public String lastTime;
    public int reqType;
    public String    endTime;
    public int    msgType;
    public int  pageNo;
    public int  pageSize;


}
