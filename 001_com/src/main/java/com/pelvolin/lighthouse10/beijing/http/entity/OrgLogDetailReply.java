/*
 * Detail reply for one announcement: title, content, a long publishTime and addrList as plain
 * Strings.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class OrgLogDetailReply extends BaseReplyBean85 {

    public String announcementContent;
    public String announcementId;
    public String announcementTitle;
    public long publishTime;
    /**
     * publishTimeStr is typed Object alongside the numeric publishTime, so check its runtime type
     * before use.
     */
    public Object publishTimeStr;
    public int version;
    public List<String> addrList;
}
