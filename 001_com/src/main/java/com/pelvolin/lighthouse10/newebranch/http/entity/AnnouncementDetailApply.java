/*
 * Holds the single announcement id sent when requesting one announcement's details.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class AnnouncementDetailApply {
    public String announcementId;
}
