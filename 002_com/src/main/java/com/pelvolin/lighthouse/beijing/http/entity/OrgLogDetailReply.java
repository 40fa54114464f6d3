/*
 * Reply model for one announcement's detail; publishTime is a long, while publishTimeStr is left
 * as Object, so its JSON type is not fixed here.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class OrgLogDetailReply extends BaseReplyBean85 {


    public long publishTime;
    public Object publishTimeStr;
    public String announcementId;
    public String announcementContent;
    public String announcementTitle;
    public int version;
    public List<String> addrList;
}
