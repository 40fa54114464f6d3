/*
 * Reply for one notice: title, content, id, version and publishTime, with publishTime kept as a
 * String rather than a long.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class NoticeDetailReply extends BaseReplyBean85 {

    public String announcementTitle;
    public String version;
    public String publishTime;
    public String announcementContent;
    public String announcementId;
}
