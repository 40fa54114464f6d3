/*
 * Carries a single boolean result for a send-message request.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class ChatSendMessageReply extends BaseReplyBean85{

    public boolean result;

}
