/*
 * Adds one boolean result, false unless set, to the BaseReplyBean85 reply fields.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class ConfirmSecretaryReply extends BaseReplyBean85 {

    public boolean result;
}
