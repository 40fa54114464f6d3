/*
 * Event object holding a single int code, posted through EventBus by the result screen.
 */
package com.pelvolin.lighthouse.dywlxy.http.entity;

/**
 * 描述：退出通知更新试题列表
 */
public class DywlxyRefreshEvent {
    public int code;

    public DywlxyRefreshEvent(int code) {
        this.code = code;
    }
}
