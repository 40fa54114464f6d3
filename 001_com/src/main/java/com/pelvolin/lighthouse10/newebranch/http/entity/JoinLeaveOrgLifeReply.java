/*
 * Adds only a success flag to what BaseReplyBean85 carries.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

/**
 * 名称:加入离开组织生活响应实体类<br>
 */

public class JoinLeaveOrgLifeReply extends BaseReplyBean85{

    public boolean success;
}
