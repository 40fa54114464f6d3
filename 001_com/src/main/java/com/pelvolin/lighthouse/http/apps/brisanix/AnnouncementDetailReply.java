/*
 * Extends WebHttpBaseReplyBean with one announcement's fields, all strings, including publishTime,
 * which AnnouncementListReply items hold as a long.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

public class AnnouncementDetailReply extends WebHttpBaseReplyBean {
    public String announcementContent;
    public String announcementId;
    public String announcementTitle;
    public String publishTime;
    public String publishTimeStr;
    public String version;
}
