/*
 * Reply with one class announcement's id, name, description text and publish time held as a long.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

/**
 * Description: 班级通知列表-详情请求回复
 * <br/>
 */

public class ClassAnncounceDetailReply extends WebHttpBaseReplyBean {

    public String classAnnounceId;
    public String announceName;
    public String announceDesc;
    public long publishTime;

}
