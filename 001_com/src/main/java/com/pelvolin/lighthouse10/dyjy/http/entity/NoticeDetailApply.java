/*
 * Holds a request that carries only the id of the notice whose detail is wanted.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

/**
 * 通知公告详情
 */

public class NoticeDetailApply {
    public String id;
}
