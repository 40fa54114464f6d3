/*
 * Request for a page of resources by type and category; page is an int here.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class ReaderResourceListApply {
    public int page;
    /**
     * 资源类型：0书籍，1期刊
     */
    public int resourceType;
    /**
     * 栏目ID
     */
    public int categoryId;
}
