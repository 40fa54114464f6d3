/*
 * Holds the reply fields for one notice: its id, title, content and version, plus its publish time
 * kept as a String.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

/**
 * 通知公告详情
 */
public class NoticeDetailReply extends BaseReplyBean85 {

    public String announcementContent;
    public String version;
    public String announcementId;
    public String publishTime;
    public String announcementTitle;


}
