/*
 * Reply adding a success flag, a playFlag text and a message to the BaseReplyBean85 fields.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class VideoUpdateTimeReply extends BaseReplyBean85 {

    public boolean success;
    public String playFlag;
    public String message;
}
