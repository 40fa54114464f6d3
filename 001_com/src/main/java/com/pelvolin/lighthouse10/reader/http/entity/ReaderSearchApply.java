/*
 * Request body for a search, with a keyword, a resource type and a page string.
 */
package com.pelvolin.lighthouse10.reader.http.entity;

public class ReaderSearchApply {
    public String keyword;
    public int resourceType;
    public String page;//查询页码
}
