/*
 * Request holder that names one announcement by String id within an organisation.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

/**
 * 获取班级公告详情
 */

public class ClassAnncounceDetailApply {
    public String orgCode;
    public String orgId;
    public String classAnnounceId;
}
