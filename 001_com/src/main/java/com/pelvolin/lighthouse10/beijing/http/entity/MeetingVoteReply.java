/*
 * Adds one boolean field, isSuccess, to BaseReplyBean85; the field and the inherited isSuccess()
 * method are separate members.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class MeetingVoteReply extends BaseReplyBean85 {

    public boolean isSuccess;

}
