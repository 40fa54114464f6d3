/*
 * Holds the result of a progress report: a success flag, a message and a playFlag String.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

/**
 * 视频进度上报结果
 */
public class VideoUpdateTimeReply extends BaseReplyBean85 {

    public boolean success;
    public String message;
    public String playFlag;
}
