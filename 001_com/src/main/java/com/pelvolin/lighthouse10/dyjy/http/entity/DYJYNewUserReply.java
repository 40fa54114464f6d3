/*
 * Reply that adds a message and a String success code to the fields of BaseReplyBean85.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class DYJYNewUserReply extends BaseReplyBean85 {
    public String message;

    /**
     * 0: 代表成功
     */
    public String success;
}
