/*
 * Maps the collect state reply as one integer field, collect_state.
 */
package com.pelvolin.lighthouse10.reader.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

public class ReaderCollectStateReply extends BaseReplyBeanMaster {
    public int collect_state;
}
