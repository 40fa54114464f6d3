/*
 * Adds a msg String and a boolean named code to the BaseReplyBean85 reply fields.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class DeleteSecretaryReplyMessageReply extends BaseReplyBean85 {

    public String msg;
    public boolean code;
}
