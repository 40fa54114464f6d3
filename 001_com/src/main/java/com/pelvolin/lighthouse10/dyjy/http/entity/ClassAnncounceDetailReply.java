/*
 * Reply that adds an announcement's id, name, description and long publishTime to the fields of
 * BaseReplyBean85.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class ClassAnncounceDetailReply extends BaseReplyBean85 {

    public String classAnnounceId;
    public long publishTime;
    public String announceName;
    public String announceDesc;
}
