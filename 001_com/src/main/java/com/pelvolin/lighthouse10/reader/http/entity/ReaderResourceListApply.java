/*
 * Request body with resource type, category id and page, all integers.
 */
package com.pelvolin.lighthouse10.reader.http.entity;

public class ReaderResourceListApply {
    public int resourceType;
    public int categoryId;
    public int page;
}
