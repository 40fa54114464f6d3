/*
 * Adds only a success flag to BaseReplyBean85; no method here reads it.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class JoinLeaveOrgLifeReply extends BaseReplyBean85 {

    public boolean success;

}
