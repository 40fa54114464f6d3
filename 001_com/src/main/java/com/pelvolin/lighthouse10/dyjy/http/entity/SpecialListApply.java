/*
 * Holds a paged request for specials filtered by name; pageSize starts at 20.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

public class SpecialListApply {

    public String specialName;
    public int pageNo;
    public int pageSize = 20;
}
