/*
 * Reply fields for one announcement: its id, its content text and a version string.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

public class AnnualPlanDetailReply extends WebHttpBaseReplyBean {
    public String version;
    public String announcementId;
    public String announcementContent;
}
