package com.pelvolin.lighthouse10.gbxx.http.entity;

/**
 * 页面描述: 我的课程-->我的学时 -->本年度学时统计
 */
public class TimesApply {
    /**
     * Request body for the yearly hours statistic, identified by userId and idCardHash.
     */
    public String userId;//用户id
    public String idCardHash;
}
