/*
 * Holds a server acknowledgement of a sent message: a result code, the message id the server
 * assigned and the server's send time, all held in fields with plain getters and setters.
 */
package com.mideto.im.wrapper.base.model;

public class AckMessage {
    private int code;
    private String serverMsgId;
    /**
     * 服务器发送消息的时间
     */
    private long serverSendTime;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getServerMsgId() {
        return serverMsgId;
    }

    public void setServerMsgId(String serverMsgId) {
        this.serverMsgId = serverMsgId;
    }

    public long getServerSendTime() {
        return serverSendTime;
    }

    public void setServerSendTime(long serverSendTime) {
        this.serverSendTime = serverSendTime;
    }
}
