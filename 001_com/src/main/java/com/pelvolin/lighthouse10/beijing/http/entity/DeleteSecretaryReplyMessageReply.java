/*
 * Reply fields on top of BaseReplyBean85; code here is a boolean, not an int.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class DeleteSecretaryReplyMessageReply extends BaseReplyBean85 {

    public boolean code;
    public String msg;

}
