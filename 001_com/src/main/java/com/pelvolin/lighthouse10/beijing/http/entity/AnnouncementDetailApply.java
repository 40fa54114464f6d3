/*
 * Holds one public announcementId string with no behavior; callers set it directly.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class AnnouncementDetailApply {
    public String announcementId;
}
