/*
 * Adds no fields, so it holds only what BaseReplyBeanMaster declares.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

public class HttpCommonReply extends BaseReplyBeanMaster {
}
