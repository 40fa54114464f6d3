/*
 * Minimal notice item that holds only an id and a title.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

public class TabNoticeEntity {


    public String id;
    public String title;
}
