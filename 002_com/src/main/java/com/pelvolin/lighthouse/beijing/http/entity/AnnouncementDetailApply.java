/*
 * Holds one announcement id as the only value of an announcement detail lookup.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

public class AnnouncementDetailApply {

    /**
     * 公告id
     */
    public String announcementId;

}
