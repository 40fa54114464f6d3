/*
 * Request naming by id the announcement whose detail is wanted.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class OrgLogDetailApply {

    public String announcementId;
}
