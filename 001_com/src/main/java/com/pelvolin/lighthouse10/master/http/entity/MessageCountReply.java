/*
 * Unread notice count reply; the count arrives as the String data, not a number.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

/**
 * 获取消息通知未读数量
 */
public class MessageCountReply extends BaseReplyBeanMaster {

    public String data;

}
