/*
 * Holds one announcement's detail: id, title, content and publish time as a long. publishTimeStr
 * is typed Object, and addrList holds strings.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class OrgLogDetailReply extends BaseReplyBean85 {

    public String announcementId;
    public String announcementTitle;
    public String announcementContent;
    public int version;
    public long publishTime;
    public Object publishTimeStr;
    public List<String> addrList;
}
