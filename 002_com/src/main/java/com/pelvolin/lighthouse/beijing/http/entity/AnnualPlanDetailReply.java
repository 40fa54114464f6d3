/*
 * Adds an announcement id, content and a String version to the shared BaseReplyBean85 reply
 * fields.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class AnnualPlanDetailReply extends BaseReplyBean85 {

    public String version;
    public String announcementContent;
    public String announcementId;


}
