/*
 * Request naming one announcement by announcementId.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class OrgLogDetailApply {

    public String announcementId;
}
