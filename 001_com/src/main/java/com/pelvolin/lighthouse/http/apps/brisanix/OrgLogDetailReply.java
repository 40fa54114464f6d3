/*
 * Extends WebHttpBaseReplyBean with one entry's announcement fields and an addrList of strings;
 * unlike AnnouncementDetailReply, publishTime is a long, version an int and publishTimeStr typed
 * Object.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

public class OrgLogDetailReply extends WebHttpBaseReplyBean {
    public String announcementContent;
    public String announcementId;
    public String announcementTitle;
    public long publishTime;
    public Object publishTimeStr;
    public int version;
    public List<String> addrList;
}
