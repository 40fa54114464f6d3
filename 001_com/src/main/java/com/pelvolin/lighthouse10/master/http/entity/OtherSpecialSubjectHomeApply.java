/*
 * Request for a section's home page, keyed only by channelId.
 */
package com.pelvolin.lighthouse10.master.http.entity;

/**
 * 二级通用界面，特色专题首页
 */
public class OtherSpecialSubjectHomeApply {

    public String channelId;

}
