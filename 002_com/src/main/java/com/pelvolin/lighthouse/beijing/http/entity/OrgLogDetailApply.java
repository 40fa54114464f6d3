/*
 * Request body naming, by announcementId, the single announcement whose detail is asked for.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

public class OrgLogDetailApply {
    public String announcementId;
}
