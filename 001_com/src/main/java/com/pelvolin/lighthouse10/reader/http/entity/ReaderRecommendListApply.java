/*
 * Request body with a resource type and a page string.
 */
package com.pelvolin.lighthouse10.reader.http.entity;

public class ReaderRecommendListApply {
    public int resourceType;
    public String page;
}
