/*
 * Search request by keyword and resource type; page is a String.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class ReaderSearchApply {
    public String keyword;
    public String page;
    public int resourceType;
}
