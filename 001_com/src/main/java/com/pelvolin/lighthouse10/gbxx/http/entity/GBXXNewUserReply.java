/*
 * Reply that adds a bindFlag and a message string to BaseReplyBean85.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class GBXXNewUserReply extends BaseReplyBean85 {
    public String bindFlag;
    public String message;
}
