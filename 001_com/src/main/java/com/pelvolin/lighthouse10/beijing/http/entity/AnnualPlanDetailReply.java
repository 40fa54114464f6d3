/*
 * Three string fields over BaseReplyBean85; version is text here, unlike the int version in the
 * announcement replies.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class AnnualPlanDetailReply extends BaseReplyBean85 {

    public String version;
    public String announcementContent;
    public String announcementId;
}
