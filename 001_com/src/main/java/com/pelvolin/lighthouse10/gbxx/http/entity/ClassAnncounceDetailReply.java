/*
 * Reply fields for one announcement: its id, name and description, plus a publishTime kept as a
 * long.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class ClassAnncounceDetailReply extends BaseReplyBean85 {

    public String classAnnounceId;
    public String announceName;
    public String announceDesc;
    public long publishTime;
}
