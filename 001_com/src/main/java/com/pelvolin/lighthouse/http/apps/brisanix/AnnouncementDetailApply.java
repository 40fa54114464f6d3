/*
 * Carries one announcement identifier as a public string field, unchecked and null until assigned.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

public class AnnouncementDetailApply {
    public String announcementId;
}
