/*
 * Holds just an id and a title, both declared on one line.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

public class TabNoticeEntity {

    public String id, title;
}
