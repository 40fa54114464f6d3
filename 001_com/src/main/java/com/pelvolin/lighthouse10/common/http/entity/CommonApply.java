/*
 * Abstract holder of the paging values pageNum and pageSize, kept as strings.
 */
package com.pelvolin.lighthouse10.common.http.entity;

public abstract class CommonApply {

    public String pageNum;
    public String pageSize;
}
