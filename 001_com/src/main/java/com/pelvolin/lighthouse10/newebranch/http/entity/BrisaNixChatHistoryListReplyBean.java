package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

/**
 * Wraps a BrisaNixChatHistoryListReply as the data field of a reply that itself extends
 * BaseReplyBean85.
 */
public class BrisaNixChatHistoryListReplyBean extends BaseReplyBean85 {
    public BrisaNixChatHistoryListReply data;

}
