/*
 * Adds a single boolean result to the shared BaseReplyBean85 reply fields.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class ChatSendMessageReply extends BaseReplyBean85 {

    public boolean result;

}
