/*
 * Holds a request for the banners of one column.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

public class ZaoZhuangBannerListApply {

    public String columnId;
}
