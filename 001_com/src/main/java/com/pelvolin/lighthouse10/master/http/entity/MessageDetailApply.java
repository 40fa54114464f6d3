package com.pelvolin.lighthouse10.master.http.entity;

/**
 * 查看最新的消息通知
 */
public class MessageDetailApply {

    /**
     * infoId : 需要查看消息详情的信息主键
     * infoType : 需要查看消息详情的信息类型
     */

    public String infoId;
    /**
     * Pairs with infoId, matching the infoId and infoType fields of list entries.
     */
    public String infoType;

}
