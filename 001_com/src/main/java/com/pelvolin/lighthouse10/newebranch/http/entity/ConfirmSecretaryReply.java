/*
 * Carries a single boolean result for the secretary confirmation.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class ConfirmSecretaryReply extends BaseReplyBean85{
    public boolean result;
}
