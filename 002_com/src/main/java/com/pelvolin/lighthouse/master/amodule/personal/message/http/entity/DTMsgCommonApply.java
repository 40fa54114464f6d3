/*
 * Request bean shared by the message calls. It holds paging values (pageNum, pageSize, id),
 * filters (status, messageType) and user and message identifiers, all as Strings, so page numbers
 * are sent as text.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.http.entity;

public class DTMsgCommonApply {

    public String status;         //消息状态
    public String messageType;    //消息类型
    public String id;             //分页查询的索引
    public String pageNum;        //第几页
    public String pageSize;       //一页包含几个消息
    public String msgId;
    public String receiveUserId;       //标识用户
    public String terminalCode;   //终端推送token
    public String userId;        //标识用户
    public String code;
    public String userMsgId;
    public String idCardHash;
}
