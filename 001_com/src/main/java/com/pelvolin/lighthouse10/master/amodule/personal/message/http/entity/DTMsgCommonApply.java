/*
 * Shared request body for message calls; each call sets only the fields it needs, for example
 * idCardHash for the settings query.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.message.http.entity;

public class DTMsgCommonApply {
    public String userId;
    public String terminalCode;
    public String pageNum;
    public String pageSize;
    public String code;

    public String msgId;
    public String receiveUserId;
    public String userMsgId;

    public String idCardHash;

    public String messageType;
    public String status;

    public String id;
}
