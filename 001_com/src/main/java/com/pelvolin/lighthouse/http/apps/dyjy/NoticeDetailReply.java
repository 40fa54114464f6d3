/*
 * Notice detail reply. publishTime and version arrive as strings, whereas NoticeListReply types
 * publishTime as a long.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

public class NoticeDetailReply extends WebHttpBaseReplyBean {

    public String announcementContent;
    public String announcementId;
    public String announcementTitle;
    public String publishTime;
    public String version;
}
