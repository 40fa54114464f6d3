/*
 * Wraps the chat-history payload in a single data field, which stays null until something sets it.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class BrisaNixChatHistoryListReplyBean extends BaseReplyBean85 {

    public BrisaNixChatHistoryListReply data;

}
