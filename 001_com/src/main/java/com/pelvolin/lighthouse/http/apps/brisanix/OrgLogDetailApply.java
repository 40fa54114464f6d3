/*
 * Holds a single announcementId string, the same shape as AnnouncementDetailApply.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

public class OrgLogDetailApply {
    public String announcementId;
}
