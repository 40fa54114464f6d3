/*
 * Request for one page of recommendations of one resource type.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class ReaderRecommendListApply {
    public int resourceType;
    public String page;
}
