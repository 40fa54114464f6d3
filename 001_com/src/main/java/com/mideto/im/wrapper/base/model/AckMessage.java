/*
 * Holds one server acknowledgement: a result code, the message id the server assigned and the
 * server's send time. Fields start at 0 and null and change only through the setters, with no
 * validation.
 */
package com.mideto.im.wrapper.base.model;

public class AckMessage {
    private int code;
    private String serverMsgId;
    private long serverSendTime;

    public int getCode() {
        return code;
    }

    public String getServerMsgId() {
        return serverMsgId;
    }

    public long getServerSendTime() {
        return serverSendTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setServerMsgId(String serverMsgId) {
        this.serverMsgId = serverMsgId;
    }

    public void setServerSendTime(long serverSendTime) {
        this.serverSendTime = serverSendTime;
    }
}
