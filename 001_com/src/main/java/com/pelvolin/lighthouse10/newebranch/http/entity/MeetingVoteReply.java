/*
 * Adds a single isSuccess boolean to BaseReplyBean85.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

/**
 * 名称:会议投票响应实体类<br>
 */

public class MeetingVoteReply extends BaseReplyBean85 {

    public boolean isSuccess;
}
