/*
 * Asks for one notice by a single string id.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class NoticeDetailApply {

    public String id;
}
