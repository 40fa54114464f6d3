/*
 * Holds sender and receiver ids, message type, time bounds, request direction and paging for a
 * chat history query. Any int field left unset is sent as 0.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

public class ChatHistoryMessageApply {

    /**
     * 消息发送者ID
     */
    public String sendId;

    /**
     * 消息接收者ID
     */
    public String receiveId;

    /**
     * 消息类型 1：文字 2：图片
     */
    public int msgType;

    public String endTime;

    public String lastTime;

    /**
     * 请求类型 1：获取设置相对于lastTime参考时间之前的count条记录 2：获取设置相对于lastTime参考时间之后的count条记录
     */
    public int reqType;

    public int pageNo;

    public int pageSize;





}
