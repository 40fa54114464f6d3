/*
 * Holds an annual plan's content, keyed by an announcement id.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class AnnualPlanDetailReply extends BaseReplyBean85{
    public String announcementId;
    public String announcementContent;
    /**
     * version is a String here, whereas the announcement replies use int.
     */
    public String version;
}
