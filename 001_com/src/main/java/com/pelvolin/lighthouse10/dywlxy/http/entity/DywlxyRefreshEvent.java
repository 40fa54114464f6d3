/*
 * Event object carrying an int code; code stays public and writable.
 */
package com.pelvolin.lighthouse10.dywlxy.http.entity;

public class DywlxyRefreshEvent {
    public int code;

    public DywlxyRefreshEvent(int code) {
        this.code = code;
    }
}
