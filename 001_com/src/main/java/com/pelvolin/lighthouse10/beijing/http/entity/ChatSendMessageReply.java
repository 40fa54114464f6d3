/*
 * Adds one boolean result over BaseReplyBean85; it reads false unless set.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class ChatSendMessageReply extends BaseReplyBean85 {

    public boolean result;
}
