/*
 * Request body holding an integer page number and page size for a list call.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class AnncounceListApply {
    public int pagenum;
    public int pagesize;
}
